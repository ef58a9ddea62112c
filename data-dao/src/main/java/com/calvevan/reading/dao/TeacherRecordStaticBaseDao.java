/*
 * Maps inserts, updates and reads of per-teacher statistic rows to MyBatis statements. On most
 * methods the caller passes the target table as tableName. Written data binds as object or list,
 * filters bind as param, and list reads come in plain and Page overloads.
 */
package com.calvevan.reading.dao;

import com.calvevan.reading.dto.TeacherRecordStaticDto;
import com.calvevan.reading.entity.TeacherRecordStaticEntity;
import com.calvevan.reading.param.teacherRecordStatic.TeacherRecordStaticAddParam;
import com.calvevan.reading.param.teacherRecordStatic.TeacherRecordStaticSearchParam;
import com.calvevan.reading.param.teacherRecordStatic.TeacherRecordStaticUpdateParam;
import com.we.core.db.base.BaseMapper;
import com.we.core.db.page.Page;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <b>Description:</b><br>
 * TeacherRecordStaticDao <br>
 * <b>Notice:</b><br>
 * 请不要随意修改此处代码<br>
 */
public interface TeacherRecordStaticBaseDao extends BaseMapper<TeacherRecordStaticEntity> {
    void addOne(@Param("object") TeacherRecordStaticAddParam object, @Param("tableName") String tableName);

    /**
     * Returns the affected row count; 0 means no row matched.
     */
    int update(@Param("object") TeacherRecordStaticUpdateParam object, @Param("tableName") String tableName);

    /**
     * MyBatis throws if this statement yields more than one row, and returns null when none match.
     */
    TeacherRecordStaticDto getByUserId(@Param("param") TeacherRecordStaticSearchParam param, @Param("tableName") String tableName);

    /**
     * Binds all add params as list, so one call inserts the whole batch.
     */
    void addBatch(@Param("list") List<TeacherRecordStaticAddParam> list, @Param("tableName") String tableName);

    List<TeacherRecordStaticDto> listByParam(@Param("param") TeacherRecordStaticSearchParam param, @Param("tableName") String tableName);

    List<TeacherRecordStaticDto> listByParam(@Param("param") TeacherRecordStaticSearchParam param, @Param("tableName") String tableName, @Param("page") Page page);

    List<TeacherRecordStaticDto> staticByParam(@Param("param") TeacherRecordStaticSearchParam param, @Param("tableName") String tableName);

    List<TeacherRecordStaticDto> listSumByParam(@Param("param") TeacherRecordStaticSearchParam param, @Param("tableName") String tableName);

    List<TeacherRecordStaticDto> listSumByParam(@Param("param") TeacherRecordStaticSearchParam param, @Param("tableName") String tableName, @Param("page") Page page);

    /**
     * Neither this count nor getGradeReleaseInfo takes a tableName, so their statements name their
     * own tables.
     */
    int getVisitTeacherNumber(@Param("param") TeacherRecordStaticSearchParam param);

    TeacherRecordStaticDto getGradeReleaseInfo(@Param("param") TeacherRecordStaticSearchParam param);

    TeacherRecordStaticDto getOneByParam(@Param("param") TeacherRecordStaticSearchParam param, @Param("tableName") String tableName);

    /**
     * A second update entry point with the same bindings as update; how it differs is set in its
     * mapped statement.
     */
    int updateOneBy(@Param("object") TeacherRecordStaticUpdateParam object, @Param("tableName") String tableName);
}
