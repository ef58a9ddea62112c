/*
 * Declares the book ability-level statistics service, adding a filtered lookup and a batch insert
 * to the generic IBaseService operations for its Dto and param types.
 */
package com.calvevan.data.service;

import com.calvevan.data.dto.ReadingAbilityStaticDto;
import com.calvevan.data.param.ReadingAbilityStaticAddParam;
import com.calvevan.data.param.ReadingAbilityStaticUpdateParam;
import com.calvevan.data.param.ReadingStaticSearchParam;
import com.we.base.common.service.IBaseService;

import java.util.List;

/**
 * 书籍能力值程度表 Service接口
 */
public interface IReadingAbilityStaticBaseService extends IBaseService<ReadingAbilityStaticDto, ReadingAbilityStaticAddParam, ReadingAbilityStaticUpdateParam> {
    /**
     * 根据查询条件返回记录列表。
     *
     * @param searchParam ReadingStaticSearchParam
     * @return List
     */

    List<ReadingAbilityStaticDto> getbookAbilityStatic(ReadingStaticSearchParam searchParam);

    /**
     * Takes a list of add params and returns a list of Dtos instead of a row count.
     */
    List<ReadingAbilityStaticDto> addBatch(List<ReadingAbilityStaticAddParam> objectAddList);

}
