/*
 * Serves reading-effect report charts and rankings under /data-analysis/static/report. Each
 * handler binds the request into a ReadingStaticSearchParam and returns whatever
 * IReadingReportStaticBaseService builds as the response body. The class holds only the injected
 * service. The chart and count endpoints pass the filter alone, while the four ranking endpoints
 * also bind a Page and pass both. No mapping names an HTTP method, so every handler accepts any
 * method.
 */
package com.calvevan.data.web;

import com.calvevan.data.param.ReadingStaticSearchParam;
import com.calvevan.data.service.IReadingReportStaticBaseService;
import com.we.core.db.page.Page;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
* 阅读效果报告  contrpller
*
*/
 @Controller
@RequestMapping("/data-analysis/static/report")
public class ReadingReportStaticController {

    /**
     * Sole dependency; every handler in this class delegates to it and does no work of its own.
     */
    @Autowired
    private IReadingReportStaticBaseService readingReportStaticBaseService;


    /**
     * @Description:     阅读能力折线图
     * @return data object
     */
    @ResponseBody
    @RequestMapping("/reading-ability")
    public Object abilityChartStatic(ReadingStaticSearchParam searchParam){
        return readingReportStaticBaseService.abilityChartStatic(searchParam);
    }

    /**
     * @Description:     阅读习惯饼图
     * @return data object
     */
    @ResponseBody
    @RequestMapping("/reading-habit")
    public Object habitChartStatic(ReadingStaticSearchParam searchParam){
            return readingReportStaticBaseService.habitChartStatic(searchParam);
    }

    /**
     * @Description:      阅读排名  数据为： 按班级- 平均阅读成绩阅读排名
     *
     * @return data object
     */
    @ResponseBody
    @RequestMapping("/ranking-list-grades-class")
    public Object readRankingAvgReadOrder(ReadingStaticSearchParam searchParam, Page page){
        // The Page is bound from request parameters alongside the filter and handed to the service
        // unchanged.
        return readingReportStaticBaseService.readRankingAvgReadOrder(searchParam,page);
    }


    /**
     * @Description:      阅读排名  数据为： 按班级- 完成作品数量阅读排名
     *
     * @return data object
     */
    @ResponseBody
    @RequestMapping("/ranking-list-works-order")
    public Object readRankingWorksOrder(ReadingStaticSearchParam searchParam, Page page){
        return readingReportStaticBaseService.readRankingWorksOrder(searchParam,page);
    }

    /**
     * @Description:      阅读排名  数据为： 按达人- 平均阅读成绩排名
     *
     * @return data object
     */
    @ResponseBody
    @RequestMapping("/ranking-list-expert")
    public Object readRankingOwner(ReadingStaticSearchParam searchParam, Page page){
        // Ranks by 达人 rather than by class, per the endpoint description; it binds the same
        // arguments as the class rankings.
        return readingReportStaticBaseService.readRankingOwner(searchParam,page);
    }

    /**
     * @Description:      阅读排名  数据为： 按达人- 完成作品数量阅读排名
     *
     * @return data object
     */
    @ResponseBody
    @RequestMapping("/ranking-expert-works-order")
    public Object readRankingOwnerWorksOrder(ReadingStaticSearchParam searchParam, Page page){
        return readingReportStaticBaseService.readRankingOwnerWorksOrder(searchParam,page);
    }



    /**
     * @Description:     阅读数量统计
     *
     * @return data object
     */
    @ResponseBody
    @RequestMapping("/reading-number-static")
    public Object readingNumberStatic(ReadingStaticSearchParam searchParam){
        // The count endpoints take only the filter, with no paging.
        return readingReportStaticBaseService.readingNumberStatic(searchParam);
    }

    /**
     * @Description:      作品数量统计
     *
     * @return data object
     */
    @ResponseBody
    @RequestMapping("/test-number-static")
    public Object testNumberStatic(ReadingStaticSearchParam searchParam){
        // Counts completed works for the filter and pairs with reading-number-static, which counts
        // reading instead.
        return readingReportStaticBaseService.testNumberStatic(searchParam);
    }

    /**
     * @Description:      完成作品数量-按天
     *
     * @return data object
     */
    @ResponseBody
    @RequestMapping("/test-trend-day-static")
    public Object testTrendDayStatic(ReadingStaticSearchParam searchParam){
        // Day granularity. The week variants below take the same filter, so the grouping is chosen
        // by which service method the endpoint calls, not by a parameter.
        return readingReportStaticBaseService.testTrendDayStatic(searchParam);
    }


    /**
     * @Description:     阅读动态 -按周
     * @return data object
     */
    @ResponseBody
    @RequestMapping("/dynamic-trend-week-static")
    public Object dynamicTrendWeekStatic(ReadingStaticSearchParam searchParam){
        // Weekly reading activity, kept apart from the weekly completed-works trend below even
        // though both receive the identical filter.
        return readingReportStaticBaseService.dynamicTrendWeekStatic(searchParam);
    }

    /**
     * @Description:     完成作品 -按周
     * @return data object
     */
    @ResponseBody
    @RequestMapping("/test-trend-week-static")
    public Object testTrendWeekStatic(ReadingStaticSearchParam searchParam){
        return readingReportStaticBaseService.testTrendWeekStatic(searchParam);
    }


}
