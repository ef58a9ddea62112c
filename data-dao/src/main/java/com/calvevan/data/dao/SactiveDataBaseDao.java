/*
 * Mapper for school activity data typed to ActivityRecordStaticEntity. Single-row queries return
 * one SactiveDataDto and the ranking and activity queries return lists; most bind the table name
 * as table rather than tableName.
 */
package com.calvevan.data.dao;

import com.calvevan.data.dto.SactiveDataDto;
import com.calvevan.data.entity.ActivityRecordStaticEntity;
import com.calvevan.data.param.SactiveDataSearchParam;
import com.we.core.db.base.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SactiveDataBaseDao extends BaseMapper<ActivityRecordStaticEntity> {
	/**
	 * Single-row query: null when nothing matches, an error when several rows do.
	 */
	SactiveDataDto getBySchool(@Param("param") SactiveDataSearchParam param, @Param("table") String table);

	SactiveDataDto getDayData(@Param("param") SactiveDataSearchParam param, @Param("table") String table);

	SactiveDataDto getRecentData(@Param("param") SactiveDataSearchParam param, @Param("table") String table);

	/**
	 * One of two methods with no table argument, so only the filter reaches the statement.
	 */
	SactiveDataDto getClassOpus(@Param("param") SactiveDataSearchParam param);

	/**
	 * Grade ranking; classRanking below takes the same arguments.
	 */
	List<SactiveDataDto> gradeRanking(@Param("param") SactiveDataSearchParam param, @Param("table") String table);

	List<SactiveDataDto> classRanking(@Param("param") SactiveDataSearchParam param, @Param("table") String table);

	/**
	 * Returns one DTO per row from the given table.
	 */
	List<SactiveDataDto> classActivity(@Param("param") SactiveDataSearchParam param, @Param("table") String table);

	/**
	 * Single DTO result; several matching rows make MyBatis throw.
	 */
	SactiveDataDto getActivityNumber(@Param("param") SactiveDataSearchParam param, @Param("table") String table);

	/**
	 * Like getClassOpus, it takes only the filter and binds no table.
	 */
	SactiveDataDto getActivityParticipation(@Param("param") SactiveDataSearchParam param);

}
