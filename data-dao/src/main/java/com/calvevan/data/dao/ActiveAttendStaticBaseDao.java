/*
 * Mapper for an attendance ranking, typed to RecordStaticEntity but returning
 * ActiveAttendStaticDto rows.
 */
package com.calvevan.data.dao;

import com.calvevan.data.dto.ActiveAttendStaticDto;
import com.calvevan.data.entity.RecordStaticEntity;
import com.calvevan.data.param.ReadingStaticSearchParam;
import com.we.core.db.base.BaseMapper;
import com.we.core.db.page.Page;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ActiveAttendStaticBaseDao extends BaseMapper<RecordStaticEntity> {
	/**
	 * The Page argument, bound as page, limits the ranking to one page; the table is chosen per
	 * call.
	 */
	List<ActiveAttendStaticDto> attendRankingList(@Param("param") ReadingStaticSearchParam param,
			@Param("tableName") String tableName, @Param("page") Page page);
}
