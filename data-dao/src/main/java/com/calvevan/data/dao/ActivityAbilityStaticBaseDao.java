/*
 * Mapper for ability-score statistics used by activity reports, typed to AbilityScoreStaticEntity.
 */
package com.calvevan.data.dao;

import com.calvevan.data.dto.AbilityScoreStaticDto;
import com.calvevan.data.entity.AbilityScoreStaticEntity;
import com.calvevan.data.param.ActivityReportStaticSearchParam;
import com.we.core.db.base.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ActivityAbilityStaticBaseDao extends BaseMapper<AbilityScoreStaticEntity> {
    List<AbilityScoreStaticDto> listByParam(@Param("param") ActivityReportStaticSearchParam param, @Param("tableName") String dbTable);
}
