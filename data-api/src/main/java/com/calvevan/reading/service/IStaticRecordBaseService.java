package com.calvevan.reading.service;

import com.calvevan.reading.dto.StaticRecordDto;
import com.calvevan.reading.param.StaticRecordAddParam;
import com.calvevan.reading.param.StaticRecordUpdateParam;

/**
 * 统计任务标记: one finished marker per statistics step and day, so a step is done once a day.
 */
public interface IStaticRecordBaseService {

    /**
     * The finished marker (status 2) of this type written today; null if there is none, so a
     * step whose marker was left unfinished runs again.
     */
    StaticRecordDto getOneByParam(String type);

    //添加标记
    StaticRecordDto addOne(StaticRecordAddParam addParam);

    //修改标记状态
    int updateOne(StaticRecordUpdateParam updateParam);
}
