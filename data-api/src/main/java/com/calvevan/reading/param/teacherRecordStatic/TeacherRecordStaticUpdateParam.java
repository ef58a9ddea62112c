/*
 * Request object for updating a teacher statistic record: the shared DTO plus an int staticType.
 */
package com.calvevan.reading.param.teacherRecordStatic;

import com.calvevan.reading.dto.TeacherRecordStaticDto;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Equality looks only at staticType; the inherited DTO fields do not count.
 */
@ToString
@EqualsAndHashCode(callSuper = false)
public class TeacherRecordStaticUpdateParam extends TeacherRecordStaticDto {

    private int staticType;

    public int getStaticType() {
        return staticType;
    }

    public void setStaticType(int staticType) {
        this.staticType = staticType;
    }
}
