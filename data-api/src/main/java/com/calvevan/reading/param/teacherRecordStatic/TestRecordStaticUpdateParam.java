/*
 * The row fields to write, plus the static type that, with student, category and batch date,
 * selects the row.
 */
package com.calvevan.reading.param.teacherRecordStatic;

import com.calvevan.reading.dto.TestRecordStaticDto;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class TestRecordStaticUpdateParam extends TestRecordStaticDto {

    private int staticType;
}
