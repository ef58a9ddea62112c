package com.calvevan.reading.service;

import com.calvevan.reading.dto.StaticRecordDto;
import com.calvevan.reading.param.StaticRecordAddParam;
import com.calvevan.reading.param.StaticRecordUpdateParam;

/**
 * 统计任务标记: one marker per statistics step and day, so a step runs once a day.
 */
public interface IStaticRecordBaseService {

    /**
     * The marker of this type written today, whatever its status; null if there is none.
     */
    StaticRecordDto getOneByParam(String type);

    //添加标记
    StaticRecordDto addOne(StaticRecordAddParam addParam);

    //修改标记状态
    int updateOne(StaticRecordUpdateParam updateParam);
}
