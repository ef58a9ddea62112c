/*
 * Mapper for result statistics records, typed to ResultStaticRecordEntity.
 */
package com.calvevan.data.dao;

import com.calvevan.data.dto.ResultStaticRecordDto;
import com.calvevan.data.entity.ResultStaticRecordEntity;
import com.calvevan.data.param.ResultStaticRecordSearchParam;
import com.we.core.db.base.BaseMapper;

import org.apache.ibatis.annotations.Param;

public interface ResultStaticRecordBaseDao extends BaseMapper<ResultStaticRecordEntity> {

	/**
	 * One-row lookup: no match gives null, and several matches make MyBatis fail.
	 */
	ResultStaticRecordDto getByParam(@Param("param")ResultStaticRecordSearchParam param);

}
