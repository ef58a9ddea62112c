/*
 * Maps inserts, updates and reads of per-student statistic rows to MyBatis statements. Most
 * methods take the table name as a separate tableName argument, so the caller decides which table
 * each call touches. Written data binds as object or list, filters bind as param, and the list
 * reads come in plain and Page overloads.
 */
package com.calvevan.reading.dao;

import com.calvevan.reading.dto.StudentRecordStaticDto;
import com.calvevan.reading.entity.StudentRecordStaticEntity;
import com.calvevan.reading.param.studentRecordStatic.StudentRecordStaticAddParam;
import com.calvevan.reading.param.studentRecordStatic.StudentRecordStaticSearchParam;
import com.calvevan.reading.param.studentRecordStatic.StudentRecordStaticUpdateParam;
import com.we.core.db.base.BaseMapper;
import com.we.core.db.page.Page;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <b>Description:</b><br>
 *  StudentRecordStaticDao <br>
 * <b>Notice:</b><br>
 * 请不要随意修改此处代码<br>
 */
@SuppressWarnings("unused")
public interface StudentRecordStaticBaseDao extends BaseMapper<StudentRecordStaticEntity> {
    void addOne(@Param("object") StudentRecordStaticAddParam object, @Param("tableName") String tableName);

    /**
     * Binds the whole list under the name list, so one call inserts every row instead of one
     * addOne call per row.
     */
    void addBatch(@Param("list") List<StudentRecordStaticAddParam> list, @Param("tableName") String tableName);

    /**
     * Returns the affected row count, so 0 means nothing matched the update.
     */
    int update(@Param("object") StudentRecordStaticUpdateParam object, @Param("tableName") String tableName);

    /**
     * Like getOneByParam, this single-row read fails in MyBatis if the statement returns more than
     * one row.
     */
    StudentRecordStaticDto getByUserId(@Param("param") StudentRecordStaticSearchParam param, @Param("tableName") String tableName);

    List<StudentRecordStaticDto> listByParam(@Param("param") StudentRecordStaticSearchParam param, @Param("tableName") String tableName);

    List<StudentRecordStaticDto> listByParam(@Param("param") StudentRecordStaticSearchParam param, @Param("tableName") String tableName, @Param("page") Page page);

    List<StudentRecordStaticDto> listSumByParam(@Param("param") StudentRecordStaticSearchParam param, @Param("tableName") String tableName);

    List<StudentRecordStaticDto> listSumByParam(@Param("param") StudentRecordStaticSearchParam param, @Param("tableName") String tableName, @Param("page") Page page);

    List<StudentRecordStaticDto> staticByUserId(@Param("param") StudentRecordStaticSearchParam param, @Param("tableName") String tableName);

    StudentRecordStaticDto getOneByParam(@Param("param") StudentRecordStaticSearchParam param, @Param("tableName") String tableName);

    /**
     * This count and the two after it take no tableName, so their statements fix their own source
     * table.
     */
    int getStudySutdentNumber(@Param("param") StudentRecordStaticSearchParam param);

    int getTestSutdentNumber(@Param("param") StudentRecordStaticSearchParam param);

    /**
     * 获取访问人数
     */
    int getVisitStudentNumber(@Param("param") StudentRecordStaticSearchParam param);
}
