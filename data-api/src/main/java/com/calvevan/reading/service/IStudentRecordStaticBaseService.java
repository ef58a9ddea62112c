/*
 * Contract for storing and querying student statistic records: single add, batch add and update,
 * then lookups and counts. All lookups and counts are filtered by one search param type.
 */
package com.calvevan.reading.service;

import com.calvevan.reading.dto.StudentRecordStaticDto;
import com.calvevan.reading.param.studentRecordStatic.StudentRecordStaticAddParam;
import com.calvevan.reading.param.studentRecordStatic.StudentRecordStaticSearchParam;
import com.calvevan.reading.param.studentRecordStatic.StudentRecordStaticUpdateParam;
import com.we.core.db.page.Page;

import java.util.List;

/**
 * Implementations are reached only through these signatures; no behaviour is defined here.
 */
public interface IStudentRecordStaticBaseService {

    //添加
    StudentRecordStaticDto add(StudentRecordStaticAddParam addParam);

    //批量添加
    void addBatch(List<StudentRecordStaticAddParam> addParams, int type);

    //修改
    int update(StudentRecordStaticUpdateParam updateParam);

    //根据userId
    StudentRecordStaticDto getByUserId(StudentRecordStaticSearchParam searchParam);

    /**
     * Returns every matching row as a list, with no paging.
     */
    List<StudentRecordStaticDto> listByParam(StudentRecordStaticSearchParam searchParam);

    /**
     * Same filter as the list overload, restricted to the window the given Page describes.
     */
    Page<StudentRecordStaticDto> listByParam(StudentRecordStaticSearchParam searchParam, Page page);

    /**
     * The sum variant comes in the same list and paged pair as listByParam.
     */
    List<StudentRecordStaticDto> listSumByParam(StudentRecordStaticSearchParam searchParam);

    Page<StudentRecordStaticDto> listSumByParam(StudentRecordStaticSearchParam searchParam, Page page);

    /**
     * 按学生统计
     * @param searchParam
     * @return list
     */
    List<StudentRecordStaticDto> staticByUserId(StudentRecordStaticSearchParam searchParam);

    /**
     * Returns a single DTO rather than a list for the given filter.
     */
    StudentRecordStaticDto getOneByParam(StudentRecordStaticSearchParam searchParam);

    /**
     * 根据staticType、districtCode 查询区域在统计时间中有详细阅读记录的学生
     * @param searchParam
     * @return Integer
     */
    int getStudySutdentNumber(StudentRecordStaticSearchParam searchParam);

    /**
     * 统计共测阅次数
     */
    int getTestSutdentNumber(StudentRecordStaticSearchParam searchParam);

    /**
     * 访问学生总人数
     * @param searchParam
     */
    int getVisitStudentNumber(StudentRecordStaticSearchParam searchParam);

}
