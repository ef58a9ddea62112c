/*
 * Carries the filters for a search over operation records. Single values such as type, school,
 * class, role, source object, user and activity ids sit beside list forms for several types,
 * district codes and user ids, plus a date.
 */
package com.calvevan.data.param;

import com.we.base.common.param.BaseParam;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * Lombok generates accessors, equals, hashCode and toString for every field, including the
 * package-private district list.
 */
@Data
public class OperRecordSearchParam extends BaseParam {

    /**
     * 操作类型
     */
    private int type;

    /**
     * 学校id
     */
    private long schoolId;

    /**
     * 班级id
     */
    private long classId;

    /**
     * 学段
     */
    private String grades;

    /**
     * 区域code
     */
    private String districtCode;

    /**
     * 角色ID
     */
    private long roleId;

    /**
     * 操作对象Id
     */
    private long sourceId;

    /**
     * 操作类型list
     */
    private List<Integer> types;

    /**
     * 日期
     */
    private Date date;

    /**
     * 操作人ID
     */
    private long userId;

    /**
     * 区域list
     */
    List<String> districtCodes;

    /**
     * 活动id
     */
    private long activityId;

    /**
     * 用户List
     */
    private List<Long> userIds;
}
