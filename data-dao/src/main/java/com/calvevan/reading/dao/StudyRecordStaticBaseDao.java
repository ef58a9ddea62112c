/*
 * MyBatis mapper for StudyRecordStaticEntity rows that adds one query returning a single DTO to
 * the BaseMapper operations.
 */
package com.calvevan.reading.dao;

import com.calvevan.reading.dto.StudyRecordStaticDto;
import com.calvevan.reading.entity.StudyRecordStaticEntity;
import com.calvevan.reading.param.studyRecordStatic.StudyRecordStaticSearchParam;
import com.we.core.db.base.BaseMapper;

import org.apache.ibatis.annotations.Param;

public interface StudyRecordStaticBaseDao extends BaseMapper<StudyRecordStaticEntity> {

    /**
     * MyBatis throws if this query yields more than one row.
     */
    StudyRecordStaticDto listSumByParam(@Param("param") StudyRecordStaticSearchParam param);
}
