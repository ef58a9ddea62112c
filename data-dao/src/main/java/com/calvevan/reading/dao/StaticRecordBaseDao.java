package com.calvevan.reading.dao;

import com.calvevan.reading.dto.StaticRecordDto;
import com.calvevan.reading.entity.StaticRecordEntity;
import com.we.core.db.base.BaseMapper;

import org.apache.ibatis.annotations.Param;

/**
 * Mapper over rs_static_record. Its batchDate column is a Date, while getOneByParam receives the
 * day as text.
 */
public interface StaticRecordBaseDao extends BaseMapper<StaticRecordEntity> {

    /**
     * The marker of this type whose batch date falls on the given day (yyyy-MM-dd).
     */
    StaticRecordDto getOneByParam(@Param("type") String type, @Param("batchDate") String batchDate);
}
