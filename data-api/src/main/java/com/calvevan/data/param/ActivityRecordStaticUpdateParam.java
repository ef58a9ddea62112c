/*
 * Update request carrying the activity record statistic DTO fields unchanged.
 */
package com.calvevan.data.param;

import com.calvevan.data.dto.ActivityRecordStaticDto;
import lombok.Data;

@Data
public class ActivityRecordStaticUpdateParam extends ActivityRecordStaticDto {
}
