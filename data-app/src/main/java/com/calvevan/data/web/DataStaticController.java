/*
 * Starts statistics runs on demand over HTTP. The single-date endpoints parse the batch date text
 * with DateUtil.string2Date and pass a Date to the service. The range endpoints pass the start and
 * end text unparsed. Each endpoint returns a fixed text message once the service call returns, so
 * the work runs inside the request.
 */
package com.calvevan.data.web;

import com.calvevan.data.service.ActivityDataStatisticsService;
import com.calvevan.data.service.DataStatisticsService;
import com.we.core.common.util.DateUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 数据统计
 */
@Controller
@RequestMapping("/data-analysis")
public class DataStaticController {

    @Autowired
    private DataStatisticsService dataStatisticsService;
    @Autowired
    private ActivityDataStatisticsService activityDataStatisticsService;

    /**
     * 统计指定日期的数据
     */
    @ResponseBody
    @RequestMapping("/static-date")
    public Object staticDate(String batchDate) {
        // General statistics for one day go through DataStatisticsService; the activity endpoints
        // below use ActivityDataStatisticsService instead.
        dataStatisticsService.dataStatistics(DateUtil.string2Date(batchDate));
        return "更新成功";
    }

    /**
     * 统计指定时间段的数据
     */
    @ResponseBody
    @RequestMapping("/static-between-date")
    public Object staticBetweenDate(String startDate, String endDate) {
        dataStatisticsService.staticBetweenDate(startDate, endDate);
        return "更新成功";
    }

    /**
     * 统计指定日期的活动用户数据
     */
    @ResponseBody
    @RequestMapping("/static-activity-date")
    public Object staticActivityDate(String batchDate) {
        activityDataStatisticsService.activityUserDataStatistics(DateUtil.string2Date(batchDate));
        return "更新成功";
    }

    /**
     * 统计指定时间段的活动数据
     */
    @ResponseBody
    @RequestMapping("/static-between-activity-date")
    public Object staticBetweenActivityDate(String startDate, String endDate) {
        // The range bounds arrive here as plain strings, so parsing and checking them is left to
        // the service.
        activityDataStatisticsService.staticBetweenDate(startDate, endDate);
        return "更新成功";
    }

}
