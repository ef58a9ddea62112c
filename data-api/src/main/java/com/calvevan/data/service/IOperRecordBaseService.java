package com.calvevan.data.service;

import com.calvevan.data.dto.OperRecordDto;
import com.calvevan.data.param.OperRecordAddParam;
import com.calvevan.data.param.OperRecordSearchParam;
import com.calvevan.data.param.OperRecordUpdateParam;
import com.we.base.common.service.IBaseService;
import com.we.core.db.page.Page;

import java.util.List;

/**
 * <p>
 * 操作记录表，每个应用为一个含义业务的子表 Service接口
 * </p>
 */
public interface IOperRecordBaseService extends IBaseService<OperRecordDto, OperRecordAddParam, OperRecordUpdateParam> {

    /**
     * 分页列表查詢
     *
     * @param searchParam
     * @param page
     * @return
     */
    Page<OperRecordDto> listByParams(OperRecordSearchParam searchParam, Page page);
    /**
     * 条件列表查詢
     *
     * @param searchParam
     * @return
     */
    List<OperRecordDto> listByParams(OperRecordSearchParam searchParam);
    /**
     * 按用户和日期统计
     *
     * @param searchParam
     * @return
     */
    List<OperRecordDto> countByUserDate(OperRecordSearchParam searchParam);
    /**
     * 阅读列表
     *
     * @param searchParam
     * @param page
     * @return
     */
    Page<OperRecordDto> readingOperRecordList(OperRecordSearchParam searchParam, Page page);
    /**
     * 根据条件删除记录
     *
     * @param param OperRecordSearchParam
     */
    int deleteByParam(OperRecordSearchParam param);
    
    /**
     * Returns an int count of operation records grouped or filtered by date from the search param.
     */
    int staticCountByDate(OperRecordSearchParam param);

}
