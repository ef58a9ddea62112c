/*
 * Contract for teacher statistic records. It covers single and batch writes, two update entry
 * points, list and paged queries, sum queries, and single-result lookups. Every read and count
 * takes TeacherRecordStaticSearchParam, whose constructors preset common filter combinations.
 */
package com.calvevan.reading.service;

import com.calvevan.reading.dto.TeacherRecordStaticDto;
import com.calvevan.reading.param.teacherRecordStatic.TeacherRecordStaticAddParam;
import com.calvevan.reading.param.teacherRecordStatic.TeacherRecordStaticSearchParam;
import com.calvevan.reading.param.teacherRecordStatic.TeacherRecordStaticUpdateParam;
import com.we.core.db.page.Page;

import java.util.List;

/**
 * Matches the student service in shape, and adds a grade release lookup and a second update
 * method.
 */
public interface ITeacherRecordStaticBaseService {

    //添加
    TeacherRecordStaticDto add(TeacherRecordStaticAddParam addParam);

    //修改
    int update(TeacherRecordStaticUpdateParam updateParam);

    /**
     * Looks up by search param even though named for a user id.
     */
    TeacherRecordStaticDto getByUserId(TeacherRecordStaticSearchParam searchParam);

    /**
     * staticType (a StaticTypeEnum key) is passed along with the batch and picks its table.
     */
    void addBatch(List<TeacherRecordStaticAddParam> recordStaticAddParams,int staticType);

    /**
     * Unpaged list for the given filter.
     */
    List<TeacherRecordStaticDto> listByParam(TeacherRecordStaticSearchParam recordStaticSearchParam);

    /**
     * Paged form of the list query.
     */
    Page<TeacherRecordStaticDto> listByParam(TeacherRecordStaticSearchParam recordStaticSearchParam, Page page);

    /**
     * Returns a list, like listByParam, but is declared as a separate statistics query.
     */
    List<TeacherRecordStaticDto> staticByParam(TeacherRecordStaticSearchParam recordStaticSearchParam);

    List<TeacherRecordStaticDto> listSumByParam(TeacherRecordStaticSearchParam recordStaticSearchParam);

    Page<TeacherRecordStaticDto> listSumByParam(TeacherRecordStaticSearchParam recordStaticSearchParam,Page page);

    /**
     * Returns an int count for the given filter.
     */
    int getVisitTeacherNumber(TeacherRecordStaticSearchParam searchParam);

    /**
     * Returns a single DTO for the filter, for example one built with the school, grade and
     * district constructor.
     */
    TeacherRecordStaticDto getGradeReleaseInfo(TeacherRecordStaticSearchParam searchParam);

    TeacherRecordStaticDto getOneByParam(TeacherRecordStaticSearchParam searchParam);

    /**
     * 更新
     */
    int updateOneBy(TeacherRecordStaticUpdateParam updateParam);
}
