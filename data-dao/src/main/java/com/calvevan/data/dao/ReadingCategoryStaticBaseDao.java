/*
 * Mapper for reading-category statistics typed to ReadingCategoryStaticEntity.
 */
package com.calvevan.data.dao;

import com.calvevan.data.dto.ReadingCategoryStaticDto;
import com.calvevan.data.entity.ReadingCategoryStaticEntity;
import com.calvevan.data.param.ReadingCategoryStaticSearchParam;
import com.calvevan.data.param.ReadingStaticSearchParam;
import com.we.core.db.base.BaseMapper;

import org.apache.ibatis.annotations.Param;

public interface ReadingCategoryStaticBaseDao extends BaseMapper<ReadingCategoryStaticEntity> {
	/**
	 * Filters with the shared ReadingStaticSearchParam and returns an int, while getByParam uses
	 * the category-specific search param.
	 */
	int getBookTypeStaticBy(@Param("param") ReadingStaticSearchParam param);
	
	/**
	 * One-row lookup: no match gives null, and several matches make MyBatis fail.
	 */
	ReadingCategoryStaticDto getByParam(@Param("param")ReadingCategoryStaticSearchParam readingCategoryStaticSearchParam);
}
