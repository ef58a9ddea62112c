/*
 * Queries activity data with one search parameter type: totals and day figures come back as
 * string-to-count maps, while recent data and grade and class rankings come back as lists grouped
 * under string keys.
 */
package com.calvevan.data.service;

import com.calvevan.data.dto.SactiveDataDto;
import com.calvevan.data.param.SactiveDataSearchParam;

import java.util.List;
import java.util.Map;

public interface ISactiveDataBizService {

    Map<String,Integer> getAll(SactiveDataSearchParam param);

    Map<String,Integer> getDayData(SactiveDataSearchParam param);

    /**
     * This is the only method here declared to throw a checked exception.
     */
    Map<String,List<SactiveDataDto>> getRecentData(SactiveDataSearchParam param) throws Exception;

    Map<String,List<SactiveDataDto>> gradeRanking(SactiveDataSearchParam param);

    Map<String,List<SactiveDataDto>> classRanking(SactiveDataSearchParam param);

    List<SactiveDataDto> takeActivitClass(SactiveDataSearchParam param);

    List<SactiveDataDto> getActivityNumber(SactiveDataSearchParam param);
}
