package com.calvevan.data.service;

import com.calvevan.data.dto.ReadingCategoryStaticDto;
import com.calvevan.data.param.ReadingCategoryStaticAddParam;
import com.calvevan.data.param.ReadingCategoryStaticSearchParam;
import com.calvevan.data.param.ReadingCategoryStaticUpdateParam;
import com.calvevan.data.param.ReadingStaticSearchParam;
import com.we.base.common.service.IBaseService;

/**
 * 阅读统计-按分类 Service接口
 * 
 */
public interface IReadingCategoryStaticBaseService extends IBaseService<ReadingCategoryStaticDto, ReadingCategoryStaticAddParam, ReadingCategoryStaticUpdateParam> {
	/**
	 * 根据条件查询总记录数统计
	 * @param searchParam
	 * @return
	 */
	ReadingCategoryStaticDto getByParam(ReadingCategoryStaticSearchParam searchParam);

	/**
	 * 书籍分类统计
	 * @param searchParam
	 * @return
	 */
	int getBookTypeStatic(ReadingStaticSearchParam searchParam);
}
