/*
 * Adds no fields to RecordStaticDto; its generated equals ignores superclass fields.
 */
package com.calvevan.data.param;

import com.calvevan.data.dto.RecordStaticDto;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class RecordStaticAddParam extends RecordStaticDto {
}
