/*
 * Mapper returning reading-ability statistics rows, typed to ReadingAbilityStaticEntity.
 */
package com.calvevan.data.dao;

import com.calvevan.data.dto.ReadingAbilityStaticDto;
import com.calvevan.data.entity.ReadingAbilityStaticEntity;
import com.calvevan.data.param.ReadingStaticSearchParam;
import com.we.core.db.base.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ReadingAbilityStaticBaseDao extends BaseMapper<ReadingAbilityStaticEntity> {
	/**
	 * Takes only the search filter and has no table-name argument, unlike most mappers here.
	 */
	List<ReadingAbilityStaticDto> getbookAbilityStatic(@Param("param") ReadingStaticSearchParam param);
}
