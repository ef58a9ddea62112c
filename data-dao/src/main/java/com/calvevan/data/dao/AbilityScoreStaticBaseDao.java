/*
 * Declares MyBatis mapper calls for ability-score statistics rows typed by
 * AbilityScoreStaticEntity. Every call takes the target table name as an argument, and the lookups
 * filter with ActivityRecordStaticSearchParam.
 */
package com.calvevan.data.dao;

import com.calvevan.data.dto.AbilityScoreStaticDto;
import com.calvevan.data.entity.AbilityScoreStaticEntity;
import com.calvevan.data.param.AbilityScoreStaticAddParam;
import com.calvevan.data.param.ActivityRecordStaticSearchParam;
import com.we.core.db.base.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AbilityScoreStaticBaseDao extends BaseMapper<AbilityScoreStaticEntity> {
	/**
	 * Hands the whole list to one mapped statement under the name list; nothing is returned, so
	 * the caller gets no written-row count.
	 */
	public void addBatch(@Param("tableName") String tableName, @Param("list") List<AbilityScoreStaticAddParam> list);

	/**
	 * Single-result query: MyBatis returns null when no row matches and fails when several do.
	 */
	public AbilityScoreStaticDto getByParam(@Param("tableName") String tableName,
			@Param("param") ActivityRecordStaticSearchParam param);

	public List<AbilityScoreStaticDto> listByParam(@Param("tableName") String tableName,
			@Param("param") ActivityRecordStaticSearchParam param);

}
