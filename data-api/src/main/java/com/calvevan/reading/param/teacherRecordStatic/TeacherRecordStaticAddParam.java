/*
 * Request object for adding one teacher statistic record: the shared DTO fields plus an int
 * staticType.
 */
package com.calvevan.reading.param.teacherRecordStatic;

import com.calvevan.reading.dto.TeacherRecordStaticDto;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * With callSuper false, equals and hashCode compare only staticType and ignore every inherited DTO
 * field.
 */
@ToString
@EqualsAndHashCode(callSuper = false)
public class TeacherRecordStaticAddParam extends TeacherRecordStaticDto {

    private int staticType;

    public int getStaticType() {
        return staticType;
    }

    public void setStaticType(int staticType) {
        this.staticType = staticType;
    }
}
