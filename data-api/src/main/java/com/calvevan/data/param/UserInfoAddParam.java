/*
 * Carries the values of a new user statistics row; unlike UserInfoDto it has no id, create or
 * update time, or delete mark.
 */
package com.calvevan.data.param;

import com.we.base.common.param.BaseParam;
import lombok.Data;

/**
 * Unset names stay null and unset ids 0.
 */
@Data
public class UserInfoAddParam extends BaseParam {
    private long userId;
    private String userName;
    private String fullName;
    private String avatar;
    private int roleId;
    private String schoolName;
    private String className;
    private long createrId;
    private long appId;
}
