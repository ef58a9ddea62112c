/*
 * Mapper for operation records typed to OperRecordEntity: listing, per-user date counts, deletion
 * and a date count.
 */
package com.calvevan.data.dao;

import com.calvevan.data.dto.OperRecordDto;
import com.calvevan.data.entity.OperRecordEntity;
import com.calvevan.data.param.OperRecordSearchParam;
import com.we.core.db.base.BaseMapper;
import com.we.core.db.page.Page;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OperRecordBaseDao extends BaseMapper<OperRecordEntity> {

    /**
     * The two listByParams overloads differ only by the Page argument and bind the filter as
     * searchParam, unlike the other methods, which use param.
     */
    List<OperRecordDto> listByParams(@Param("searchParam") OperRecordSearchParam param, @Param("page") Page page);

    List<OperRecordDto> listByParams(@Param("searchParam") OperRecordSearchParam param);

    List<OperRecordDto> countByUserDate(@Param("param") OperRecordSearchParam param);

    /**
     * Returns the row count MyBatis reports for the delete, which is zero when the filter matches
     * nothing.
     */
    int deleteByParam(@Param("param") OperRecordSearchParam param);

    /**
     * Returns one int for the filter, whereas countByUserDate returns DTO rows.
     */
    int staticCountByDate(@Param("param") OperRecordSearchParam param);

}
