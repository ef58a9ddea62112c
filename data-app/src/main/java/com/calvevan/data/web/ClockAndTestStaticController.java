/*
 * Serves clock-in and assessment statistics under /data-analysis/static. Each of the five
 * endpoints binds request parameters into a ClockAndTestStaticSearchParam and returns the matching
 * service result unchanged as the response body, so all filtering and aggregation happen in the
 * service.
 */
package com.calvevan.data.web;

import com.calvevan.data.param.ClockAndTestStaticSearchParam;
import com.calvevan.data.service.IClockAndTestStaticBizService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 打卡&测评数据统计
 */
@Controller
@RequestMapping("/data-analysis/static")
public class ClockAndTestStaticController {

    /**
     * One service backs every endpoint here, and the controller keeps no per-request state of its
     * own.
     */
    @Autowired
    private IClockAndTestStaticBizService clockAndTestStaticBizService;

    /**
     * 统计数量
     */
    @ResponseBody
    @RequestMapping("/clock-test-num-static")
    public Object clockTestNumStatic(ClockAndTestStaticSearchParam searchParam) {
        return clockAndTestStaticBizService.clockTestNumStatic(searchParam);
    }

    /**
     * 动向趋势
     */
    @ResponseBody
    @RequestMapping("/dynamic-trend-month-static")
    public Object trendMonthChartStatic(ClockAndTestStaticSearchParam searchParam) {
        // The trend and bar-chart endpoints take the same parameter type; which chart data comes
        // back depends only on the service method called.
        return clockAndTestStaticBizService.trendMonthChartStatic(searchParam);
    }

    /**
     * 月活跃测评打卡曲线图
     */
    @ResponseBody
    @RequestMapping("/month-static-bar-charts")
    public Object monthBarChartStatic(ClockAndTestStaticSearchParam searchParam) {
        return clockAndTestStaticBizService.monthBarChartStatic(searchParam);
    }

    /**
     * 学校年级活跃数据
     */
    @ResponseBody
    @RequestMapping("/list-school-grades-active")
    public Object listSchoolGradesActive(ClockAndTestStaticSearchParam searchParam) {
        return clockAndTestStaticBizService.listSchoolGradesActive(searchParam);
    }

    /**
     * 每个能力
     */
    @ResponseBody
    @RequestMapping("/every-reading-ability")
    public Object everyAbilityChartStatic(ClockAndTestStaticSearchParam searchParam) {
        return clockAndTestStaticBizService.everyAbilityChartStatic(searchParam);
    }

}
