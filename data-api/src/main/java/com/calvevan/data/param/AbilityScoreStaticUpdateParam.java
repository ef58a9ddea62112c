/*
 * Update request carrying the ability score statistic DTO fields unchanged.
 */
package com.calvevan.data.param;

import com.calvevan.data.dto.AbilityScoreStaticDto;
import lombok.Data;

@Data
public class AbilityScoreStaticUpdateParam extends AbilityScoreStaticDto {
}
