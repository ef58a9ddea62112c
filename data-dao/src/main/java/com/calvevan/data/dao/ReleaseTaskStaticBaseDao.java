/*
 * Mapper returning release-task statistics rows, typed to RecordStaticEntity.
 */
package com.calvevan.data.dao;

import com.calvevan.data.dto.ReleaseTaskStaticDto;
import com.calvevan.data.entity.RecordStaticEntity;
import com.calvevan.data.param.ReadingStaticSearchParam;
import com.we.core.db.base.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ReleaseTaskStaticBaseDao  extends BaseMapper<RecordStaticEntity>{
    /**
     * The Java names searchParam and dbTable are bound as param and tableName, which the statement
     * must use.
     */
    List<ReleaseTaskStaticDto> listByParam(@Param("param") ReadingStaticSearchParam searchParam, @Param("tableName") String dbTable);
}
