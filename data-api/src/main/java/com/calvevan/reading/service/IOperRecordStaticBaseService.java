/*
 * Read-only queries over operation statistics. Each query comes as a plain list and as a Page
 * overload, and both take the same search param.
 */
package com.calvevan.reading.service;

import com.calvevan.reading.dto.OperRecordStaticDto;
import com.calvevan.reading.param.OperStaticBaseSearchParam;
import com.we.core.db.page.Page;

import java.util.List;

/**
 * 运营统计接口
 */
public interface IOperRecordStaticBaseService {

    /**
     * @description : 通过param获取运营统计列表
     * @param: searchParam
     */
    List<OperRecordStaticDto> listByParam(OperStaticBaseSearchParam searchParam);

    /**
     * Paged form of the list query above; the given Page carries the paging request.
     */
    Page<OperRecordStaticDto> listByParam(OperStaticBaseSearchParam searchParam, Page page);

    List<OperRecordStaticDto> listSumByParam(OperStaticBaseSearchParam searchParam);

    Page<OperRecordStaticDto> listSumByParam(OperStaticBaseSearchParam searchParam, Page page);

}
