/*
 * Search filter adding class and activity ids to the inherited record statistic search fields.
 */
package com.calvevan.data.param;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode
public class ActivityRecordStaticSearchParam extends RecordStaticSearchParam {

    /**
     *班级id
     */
    private long classId;

    /**
     *活动id
     */
    private long activityId;

}
