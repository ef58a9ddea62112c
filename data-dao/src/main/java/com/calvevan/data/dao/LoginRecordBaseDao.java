/*
 * Mapper for login records typed to LoginRecordEntity, with both queries filtered by
 * LoginRecordSearchParam bound as param.
 */
package com.calvevan.data.dao;

import com.calvevan.data.dto.LoginRecordDto;
import com.calvevan.data.entity.LoginRecordEntity;
import com.calvevan.data.param.LoginRecordSearchParam;
import com.we.core.db.base.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface LoginRecordBaseDao extends BaseMapper<LoginRecordEntity> {
	List<LoginRecordDto> listByParam(@Param("param") LoginRecordSearchParam param);
	/**
	 * Returns a list of LoginRecordDto rather than a number, so any count arrives inside the DTO
	 * rows.
	 */
	List<LoginRecordDto> countByParam(@Param("param") LoginRecordSearchParam param);
}
