/*
 * Mapper for valid-reading statistics typed to ValidReadingStaticEntity. No call takes a table
 * name; all filter with ReadingStaticSearchParam except getByParam.
 */
package com.calvevan.data.dao;

import com.calvevan.data.dto.RecordNumStaticDto;
import com.calvevan.data.dto.ValidReadingStaticDto;
import com.calvevan.data.entity.ValidReadingStaticEntity;
import com.calvevan.data.param.ReadingStaticSearchParam;
import com.calvevan.data.param.ValidReadingStaticSearchParam;
import com.we.core.db.base.BaseMapper;
import com.we.core.db.page.Page;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ValidReadingStaticBaseDao extends BaseMapper<ValidReadingStaticEntity> {
	/**
	 * Returns rows for the filter with no paging.
	 */
	List<ValidReadingStaticDto> getValidReadStatic(@Param("param") ReadingStaticSearchParam param);
	/**
	 * The only method using ValidReadingStaticSearchParam; it returns null on no match and fails
	 * on several.
	 */
	ValidReadingStaticDto getByParam(@Param("param") ValidReadingStaticSearchParam param);
	List<ValidReadingStaticDto> listByParam(@Param("param") ReadingStaticSearchParam param);
	/**
	 * Paged via the Page argument bound as page.
	 */
	List<ValidReadingStaticDto> getValidReadOwnerStatic(@Param("param") ReadingStaticSearchParam param, @Param("page") Page page);
	/**
	 * Returns one int for the filter instead of rows.
	 */
	int getValidReadStaticSum(@Param("param") ReadingStaticSearchParam param);
	/**
	 * Returns RecordNumStaticDto rows one page at a time.
	 */
	List<RecordNumStaticDto> validReadNumStatic(@Param("param") ReadingStaticSearchParam param, @Param("page") Page page);
	/**
	 * Same arguments and row type as validReadNumStatic, as a separate mapped statement.
	 */
	List<RecordNumStaticDto> validReadAllNumStatic(@Param("param") ReadingStaticSearchParam param, @Param("page") Page page);

}
