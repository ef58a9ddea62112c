/*
 * Declares MyBatis queries that read operation-record statistics as OperRecordStaticDto rows from
 * a table the caller names through tableName. Filters come from an OperStaticBaseSearchParam bound
 * as param, and each query has a plain form and a form that also takes a Page.
 */
package com.calvevan.reading.dao;

import com.calvevan.data.entity.OperRecordEntity;
import com.calvevan.reading.dto.OperRecordStaticDto;
import com.calvevan.reading.param.OperStaticBaseSearchParam;
import com.we.core.db.base.BaseMapper;
import com.we.core.db.page.Page;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <b>Description:</b><br>
 * OperRecordStaticDao <br>
 * <b>Notice:</b><br>
 * 请不要随意修改此处代码<br>
 */
public interface OperRecordStaticBaseDao extends BaseMapper<OperRecordEntity> {
    List<OperRecordStaticDto> listByParam(@Param("param") OperStaticBaseSearchParam param, @Param("tableName") String tableName);

    /**
     * Adds a Page bound as page, so callers turn on paging by choosing this overload.
     */
    List<OperRecordStaticDto> listByParam(@Param("param") OperStaticBaseSearchParam param, @Param("tableName") String tableName, @Param("page") Page page);

    List<OperRecordStaticDto> listSumByParam(@Param("param") OperStaticBaseSearchParam param, @Param("tableName") String tableName);

    List<OperRecordStaticDto> listSumByParam(@Param("param") OperStaticBaseSearchParam param, @Param("tableName") String tableName, @Param("page") Page page);
}
