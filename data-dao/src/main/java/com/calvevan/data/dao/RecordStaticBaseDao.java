/*
 * Mapper for record statistics in a table named per call. It has the same four operations as
 * ActivityRecordStaticBaseDao, typed to RecordStaticEntity with its own search, add and update
 * params.
 */
package com.calvevan.data.dao;

import com.calvevan.data.dto.RecordStaticDto;
import com.calvevan.data.entity.RecordStaticEntity;
import com.calvevan.data.param.RecordStaticAddParam;
import com.calvevan.data.param.RecordStaticSearchParam;
import com.calvevan.data.param.RecordStaticUpdateParam;
import com.we.core.db.base.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface RecordStaticBaseDao extends BaseMapper<RecordStaticEntity> {
	List<RecordStaticDto> listByParam(@Param("tableName") String tableName,
			@Param("param") RecordStaticSearchParam param);

	/**
	 * Passes the whole list to one statement under the name list; void, so no written-row count is
	 * returned.
	 */
	void addBatch(@Param("tableName") String tableName, @Param("list") List<RecordStaticAddParam> list);

	/**
	 * Single-row lookup: no match gives null, several make MyBatis throw.
	 */
	RecordStaticDto getByParam(@Param("tableName") String tableName, @Param("param") RecordStaticSearchParam param);

	/**
	 * The id must come from the update param since there is no id argument; the int is the
	 * affected-row count.
	 */
	int updateById(@Param("tableName") String tableName, @Param("param") RecordStaticUpdateParam param);
}
