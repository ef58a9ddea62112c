/*
 * Mapper for activity-record statistics in a table whose name each call supplies. It covers
 * listing, batch add, single lookup and update, with a separate param class for search, add and
 * update.
 */
package com.calvevan.data.dao;

import com.calvevan.data.dto.ActivityRecordStaticDto;
import com.calvevan.data.entity.ActivityRecordStaticEntity;
import com.calvevan.data.param.ActivityRecordStaticAddParam;
import com.calvevan.data.param.ActivityRecordStaticSearchParam;
import com.calvevan.data.param.ActivityRecordStaticUpdateParam;
import com.we.core.db.base.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ActivityRecordStaticBaseDao extends BaseMapper<ActivityRecordStaticEntity> {
	List<ActivityRecordStaticDto> listByParam(@Param("tableName") String tableName,
			@Param("param") ActivityRecordStaticSearchParam param);

	/**
	 * Returns void, so callers cannot learn from this call how many rows were written.
	 */
	void addBatch(@Param("tableName") String tableName, @Param("list") List<ActivityRecordStaticAddParam> list);

	/**
	 * One-row lookup: no match gives null, and several matches make MyBatis throw.
	 */
	ActivityRecordStaticDto getByParam(@Param("tableName") String tableName,
			@Param("param") ActivityRecordStaticSearchParam param);

	/**
	 * There is no separate id argument, so the statement must read the id from the update param;
	 * the int is the row count MyBatis reports.
	 */
	int updateById(@Param("tableName") String tableName, @Param("param") ActivityRecordStaticUpdateParam param);
}
