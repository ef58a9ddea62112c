package com.calvevan.data.param;

import com.we.base.common.param.BaseParam;
import lombok.Data;

/**
 * Filters of the activity data views; unset ids stay 0 and an unset batchDate null. Its toString
 * carries every field, since the views' cache keys are built from it.
 */
@Data
public class SactiveDataSearchParam extends BaseParam {

    /**
     *学校id
     */
    private long schoolId;

    /**
     *活动id
     */
    private long activityId;

    /**
     *班级id
     */
    private long classId;

    /**
     *统计批次日期
     */
    private String batchDate;
}
