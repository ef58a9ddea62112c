package com.calvevan.data.param;

import com.we.base.common.param.BaseParam;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 报告
 **/
@Data
@AllArgsConstructor
@NoArgsConstructor
@ToString
@EqualsAndHashCode
public class ActivityReportStaticSearchParam extends BaseParam {

    /**
     * 学校id
     */
    private long schoolId;

    /**
     * 活动id
     */
    private long activityId;

    /**
     * 年级id
     */
    private long grades;

    /**
     * 班级id
     */
    private long classId;

    /**
     * 能力类型
     */
    private int abilityType;

    /**
     * 学段学年id
     */
    private long termId;
}
