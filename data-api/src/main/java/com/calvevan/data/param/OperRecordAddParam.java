/*
 * Carries the values for adding one operation record, with Lombok supplying accessors and
 * toString.
 */
package com.calvevan.data.param;

import com.we.base.common.param.BaseParam;

import lombok.Data;

/**
 * Lombok's generated equals and hashCode leave out BaseParam fields, since callSuper defaults to
 * false.
 */
@Data
public class OperRecordAddParam extends BaseParam {

    private long id;
    private long sourceId;
    private int type;

    private long schoolId;
    private long classId;

    private String userName;
    private String grades;
    private String districtCode;
    private long roleId;
    private String otherInfo;
    private long createrId;
    private long appId;

    private String avatar;
    private String fullName;

    private String schoolName;
    private String className;
}
