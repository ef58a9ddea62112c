package com.calvevan.data.service;

import com.calvevan.data.param.ReadingStaticSearchParam;

/**
 * 动态用户统计 Service接口
 */
public interface IDynamicUserStatisticsService {
    //查询登录用户总天数
    long loginRecordDayNumber(ReadingStaticSearchParam searchParam);


}
