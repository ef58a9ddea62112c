/*
 * Service contract for per-user statistics records, built on IBaseService and adding lookup by
 * user id and batch insertion.
 */
package com.calvevan.data.service;

import com.calvevan.data.dto.UserInfoDto;
import com.calvevan.data.param.UserInfoAddParam;
import com.calvevan.data.param.UserInfoUpdateParam;
import com.we.base.common.service.IBaseService;

import java.util.List;

/**
 * <p>Module:用户统计信息表服务接口 </p>
 *
 */
public interface IUserInfoBaseService extends IBaseService<UserInfoDto, UserInfoAddParam, UserInfoUpdateParam> {
    UserInfoDto getByUserId(long userId);

    /**
     * Takes the whole batch as a list and returns the DTOs as a list.
     */
    List<UserInfoDto> addBatch(List<UserInfoAddParam> objectAddList);
}
