/*
 * MyBatis mapper for TestRecordStaticEntity rows that adds a single-row lookup, a list lookup with
 * the same search param and an update with its own param to the BaseMapper operations.
 */
package com.calvevan.reading.dao;

import com.calvevan.reading.dto.TestRecordStaticDto;
import com.calvevan.reading.entity.TestRecordStaticEntity;
import com.calvevan.reading.param.teacherRecordStatic.TestRecordStaticSearchParam;
import com.calvevan.reading.param.teacherRecordStatic.TestRecordStaticUpdateParam;
import com.we.core.db.base.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TestRecordStaticBaseDao extends BaseMapper<TestRecordStaticEntity> {

    /**
     * Returns one DTO, and MyBatis throws if the search matches more than one row.
     */
    TestRecordStaticDto getOneByParam(@Param("param") TestRecordStaticSearchParam param);

    /**
     * Returns the affected row count.
     */
    int updateByUserId(@Param("object") TestRecordStaticUpdateParam object);

    List<TestRecordStaticDto> listByParam(@Param("param") TestRecordStaticSearchParam param);
}
