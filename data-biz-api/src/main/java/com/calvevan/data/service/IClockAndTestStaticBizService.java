package com.calvevan.data.service;

import com.calvevan.data.param.ClockAndTestStaticSearchParam;

/**
 * Each method returns an untyped Object, so callers must know the concrete shape produced for each
 * chart or list.
 */
public interface IClockAndTestStaticBizService {

    /**打卡与测试数量统计
    * @Param [param]
    */
    Object clockTestNumStatic(ClockAndTestStaticSearchParam param);

    /**打卡测评趋势图数据统计
    * @Param [param]
    */
    Object trendMonthChartStatic(ClockAndTestStaticSearchParam param);

    /**月度活跃度柱状图
    * @Param [param]
    */
    Object monthBarChartStatic(ClockAndTestStaticSearchParam param);

    /**列出所有年级段数据
    * @Param [param]
    */
    Object listSchoolGradesActive(ClockAndTestStaticSearchParam param);

    /**活跃度能力统计数据
    * @Param [param]
    */
    Object everyAbilityChartStatic(ClockAndTestStaticSearchParam param);
}
