package com.calvevan.data.param;

import com.we.base.common.param.BaseParam;
import lombok.Data;

/**
 * Same fields as the add param plus the row id.
 */
@Data
public class UserInfoUpdateParam extends BaseParam {
    /**
     * Row id; unlike the add param, this class has no createrId or appId.
     */
    private long id;
    private long userId;
    private String userName;
    private String fullName;
    private String avatar;
    private int roleId;
    private String schoolName;
    private String className;
}
