/*
 * Mapper for activity-report records typed to ActivityRecordStaticEntity, where each call names
 * its table.
 */
package com.calvevan.data.dao;

import com.calvevan.data.dto.ActivityRecordStaticDto;
import com.calvevan.data.entity.ActivityRecordStaticEntity;
import com.calvevan.data.param.ActivityReportStaticSearchParam;
import com.we.core.db.base.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ReadingActivityStaticBaseDao extends BaseMapper<ActivityRecordStaticEntity> {
	List<ActivityRecordStaticDto> listByParam(@Param("param") ActivityReportStaticSearchParam param, @Param("tableName") String tableName);

	/**
	 * Takes the same filter and table as listByParam but returns one int; the Java name dbTable is
	 * bound as tableName, matching listByParam.
	 */
	int getListSize(@Param("param") ActivityReportStaticSearchParam param, @Param("tableName") String dbTable);

}
