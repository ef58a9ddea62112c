/*
 * Update-request variant of the student record DTO that adds a staticType field.
 */
package com.calvevan.reading.param.studentRecordStatic;

import com.calvevan.reading.dto.StudentRecordStaticDto;
import lombok.Data;

@Data
public class StudentRecordStaticUpdateParam extends StudentRecordStaticDto {
    private int staticType;
}
