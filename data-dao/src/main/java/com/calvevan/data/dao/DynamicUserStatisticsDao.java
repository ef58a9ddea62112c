package com.calvevan.data.dao;

import com.calvevan.data.param.ReadingStaticSearchParam;

import org.apache.ibatis.annotations.Param;

/**
 * A single counting query over login records that returns a long and reuses
 * ReadingStaticSearchParam as its filter.
 */
public interface DynamicUserStatisticsDao {
    /**
     * 某天内的登录记录数
     */
    long loginRecordDayNumber(@Param("param") ReadingStaticSearchParam searchParam);
}
