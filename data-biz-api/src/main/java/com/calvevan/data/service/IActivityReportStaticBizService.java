package com.calvevan.data.service;

import com.calvevan.data.param.ActivityReportStaticSearchParam;

/**
 * @Desc 活动评测数据统计
 */
public interface IActivityReportStaticBizService {

    /**评论考测试发布数量统计list
    * @Param [param]
    */
    Object testListStatic(ActivityReportStaticSearchParam param);

    /**能力统计list
    * @Param [param]
    */
    Object abilityListStatic(ActivityReportStaticSearchParam param);

    /**文采统计与超脱统计图
    * @Param [param]
    */
    Object isShow(ActivityReportStaticSearchParam param);

    /**年级转换
    * @Param [param]
    */
    Object gradesTransform(ActivityReportStaticSearchParam param);

    /**活动名称，日期,数量
    @Param [param]
    */
    Object getClassActivityData(ActivityReportStaticSearchParam param);
}
