package com.calvevan.data.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户统计信息表 (data_user_info): the names of a user as first seen by the login statistics.
 */
@Data
public class UserInfoDto implements Serializable {

    /**
     * 主键ID
     */
    private long id;
    /**
     * 用户id
     */
    private long userId;
    /**
     * 登录账号
     */
    private String userName;
    /**
     * 姓名
     */
    private String fullName;
    /**
     * 头像
     */
    private String avatar;
    /**
     * 角色id
     */
    private int roleId;
    /**
     * 学校名称
     */
    private String schoolName;
    /**
     * 班级名称
     */
    private String className;
    /**
     * 创建人ID
     */
    private long createrId;
    /**
     * app-创建appID
     */
    private long appId;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 修改时间
     */
    private Date updateTime;
    /**
     * 删除标识
     */
    private boolean deleteMark;
}
