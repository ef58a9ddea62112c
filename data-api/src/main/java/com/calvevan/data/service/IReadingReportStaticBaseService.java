package com.calvevan.data.service;

import com.calvevan.data.param.ReadingStaticSearchParam;
import com.we.core.db.page.Page;

import java.util.Map;

/**
 * 阅读报表数据统计 Service接口
 */
public interface IReadingReportStaticBaseService {


    /**
     * 能力图表数据
     * @param queryParams
     * @return
     */
    Object abilityChartStatic(ReadingStaticSearchParam queryParams);

    /**
     * 习惯图表数据
     * @param queryParams
     * @return
     */
    Object habitChartStatic(ReadingStaticSearchParam queryParams);

    /**
     * 阅读报表数据排行统计
     * @param readingParam
     * @param page
     * @return
     */
    Page readRankingAvgReadOrder(ReadingStaticSearchParam readingParam, Page page);

    /**
     * 阅读报表班级查询
     */
    Page readRankingOwner(ReadingStaticSearchParam readingParam, Page page);
    
    /**
     * 阅读量统计
     * @param readingParam
     * @return
     */
    Object readingNumberStatic(ReadingStaticSearchParam readingParam);
    
    /**
     * Returns a raw Map, so callers must know the keys the implementation puts in.
     */
    Map testNumberStatic(ReadingStaticSearchParam readingParam);
    
    /**
     * 每日阅读量统计
     * @param readingParam
     * @return
     */
    Object testTrendDayStatic(ReadingStaticSearchParam readingParam);
    /**
     * 动态按周统计值
     * @return
     */
    Object dynamicTrendWeekStatic(ReadingStaticSearchParam readingParam);
    
    /**
     * Weekly test trend, the test counterpart of dynamicTrendWeekStatic; like most chart methods
     * it returns Object, leaving the shape to the implementation.
     */
    Object testTrendWeekStatic(ReadingStaticSearchParam readingParam);

    /**
     * 阅读量排行
     * @param readingParam
     * @param page
     * @return
     */
    Page readRankingWorksOrder(ReadingStaticSearchParam readingParam, Page page);
    /**
     * 班级阅读量排行
     * @param readingParam
     * @param page
     * @return
     */
    Page readRankingOwnerWorksOrder(ReadingStaticSearchParam readingParam, Page page);
}
