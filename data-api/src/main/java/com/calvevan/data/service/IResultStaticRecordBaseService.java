/*
 * Service contract for result statistic records: it extends IBaseService typed on the record DTO
 * and its add and update parameters, and adds one criteria lookup.
 */
package com.calvevan.data.service;

import com.calvevan.data.dto.ResultStaticRecordDto;
import com.calvevan.data.param.ResultStaticRecordAddParam;
import com.calvevan.data.param.ResultStaticRecordSearchParam;
import com.calvevan.data.param.ResultStaticRecordUpdateParam;
import com.we.base.common.service.IBaseService;

/**
 * <p>Module:数据收集结果统计服务接口 </p>
 *
 */
public interface IResultStaticRecordBaseService extends IBaseService<ResultStaticRecordDto, ResultStaticRecordAddParam, ResultStaticRecordUpdateParam> {
    /**
     * Yields one DTO, not a list, for the given search criteria.
     */
    ResultStaticRecordDto getByParam(ResultStaticRecordSearchParam param);
}
