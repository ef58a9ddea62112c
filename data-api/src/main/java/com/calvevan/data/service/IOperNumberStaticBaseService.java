/*
 * Declares the statistics queries for the operations views: home counts, activity and regional
 * figures, hot books, paged rankings, best works and a login count. Most methods take a
 * ReadingStaticSearchParam as the filter, and the ranking ones also take a Page.
 */
package com.calvevan.data.service;

import com.calvevan.data.dto.ActiveAttendStaticDto;
import com.calvevan.data.dto.OperNumberStaticDto;
import com.calvevan.data.param.ReadingStaticSearchParam;
import com.we.core.db.page.Page;

import java.util.List;

/**
 * Several results are typed Object, so a caller must know the concrete shape each implementation
 * returns.
 */
public interface IOperNumberStaticBaseService {

    /**
     * 统计首页数量
     * @param readingParam
     * @return
     */
    OperNumberStaticDto baseDataStatic(ReadingStaticSearchParam readingParam);
    /**
     * 活跃统计值查询
     *
     * @param readingParam
     * @return
     */
    Object activeStatic(ReadingStaticSearchParam readingParam);
    /**
     * 活跃统值查询列表
     * @param readingParam
     * @param page
     * @return
     */
    List<ActiveAttendStaticDto> activeListStatic(ReadingStaticSearchParam readingParam, Page page);
    /**
     * 地区分析查询
     * @return
     */
    Object regionalAnalysisStatic(ReadingStaticSearchParam readingParam, Page page);
    /**
     * 地区数量查询
     * @return
     */
    Object regionalNumberStatic(ReadingStaticSearchParam readingParam);
    /**
     * 热门查询
     * @return page
     */
    Object hotBookStatic(Page page);
    /**
     * 动态统计值(地区)
     *
     * @return page
     */
    Page areaListStatic(ReadingStaticSearchParam readingParam, Page page);
    
    /**
     * Each area ranking takes the same filter and Page and returns a raw Page, so the element type
     * is not checked when compiling.
     */
    Page areaListReadOrder(ReadingStaticSearchParam readingParam, Page page);
    
    Page areaListTestOrder(ReadingStaticSearchParam readingParam, Page page);
    
    Page areaListWorksOrder(ReadingStaticSearchParam readingParam, Page page);
    
    Page areaListTeacherActiveOrder(ReadingStaticSearchParam readingParam, Page page);
    
    /**
     * The teacher and student rankings follow the same filter-plus-Page form as the area rankings.
     */
    Page listTeacherActiveOrder(ReadingStaticSearchParam readingParam, Page page);
    
    Page listTeacherAttendOrder(ReadingStaticSearchParam readingParam, Page page);
    
    Page listStudentActiveOrder(ReadingStaticSearchParam readingParam, Page page);
    
    Page listStudentReadOrder(ReadingStaticSearchParam readingParam, Page page);
    
    Page listStudentWorksOrder(ReadingStaticSearchParam readingParam, Page page);
    
    /**
     * listSchoolActive and listUserActive also take the filter and a Page and return a raw Page.
     */
    Page listSchoolActive(ReadingStaticSearchParam readingParam, Page page);
    
    Page listUserActive(ReadingStaticSearchParam readingParam, Page page);
    
    /**
     * The best works of the area (areaCode), at most number of them.
     */
    Object goodWorks(String areaCode, Long number);
    
    /**
     * Returns the login count as an int, so an implementation has to fit the total into that
     * range.
     */
    int numLogin(ReadingStaticSearchParam readingParam);
}
