/*
 * Service contract for valid-reading statistics: besides the IBaseService operations it offers
 * queries driven by ReadingStaticSearchParam that return per-type lists, a summed count and paged
 * results, plus one single-record lookup.
 */
package com.calvevan.data.service;

import com.calvevan.data.dto.RecordNumStaticDto;
import com.calvevan.data.dto.ValidReadingStaticDto;
import com.calvevan.data.param.ReadingStaticSearchParam;
import com.calvevan.data.param.ValidReadingStaticAddParam;
import com.calvevan.data.param.ValidReadingStaticSearchParam;
import com.calvevan.data.param.ValidReadingStaticUpdateParam;
import com.we.base.common.service.IBaseService;
import com.we.core.db.page.Page;

import java.util.List;

/**
 * <p>Module:有效阅读统计服务接口 </p>
 *
 */
public interface IValidReadingStaticBaseService extends IBaseService<ValidReadingStaticDto, ValidReadingStaticAddParam, ValidReadingStaticUpdateParam> {


    /**
     * 获取各种类型有效阅读统计
     */
    List<ValidReadingStaticDto> getValidReadStatic(ReadingStaticSearchParam param);

    /**
     * Takes ValidReadingStaticSearchParam, unlike the other queries here.
     */
    ValidReadingStaticDto getByParam(ValidReadingStaticSearchParam param);

    List<ValidReadingStaticDto> listByParam(ReadingStaticSearchParam param);

    /**
     * Each paged method takes a Page along with the criteria and returns a Page.
     */
    Page<ValidReadingStaticDto> pageValidReadOwnerStatic(ReadingStaticSearchParam param, Page page);

    /**
     * Returns a plain int total.
     */
    int getValidReadStaticSum(ReadingStaticSearchParam param);

    Page<RecordNumStaticDto> pageValidReadNumStatic(ReadingStaticSearchParam param, Page page);

    Page<RecordNumStaticDto> pageValidReadAllNumStatic(ReadingStaticSearchParam param, Page page);
}
