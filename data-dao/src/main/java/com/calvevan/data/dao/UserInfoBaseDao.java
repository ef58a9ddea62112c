/*
 * Mapper for user information typed to UserInfoEntity.
 */
package com.calvevan.data.dao;

import com.calvevan.data.dto.UserInfoDto;
import com.calvevan.data.entity.UserInfoEntity;
import com.we.core.db.base.BaseMapper;

import org.apache.ibatis.annotations.Param;

public interface UserInfoBaseDao extends BaseMapper<UserInfoEntity> {
    /**
     * The primitive long argument can never be null, so the caller must always supply an id.
     */
    UserInfoDto getByUserId(@Param("userId") long userId);
}
