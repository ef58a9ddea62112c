/*
 * Add-request variant of the student record DTO that carries an extra staticType.
 */
package com.calvevan.reading.param.studentRecordStatic;

import com.calvevan.reading.dto.StudentRecordStaticDto;
import lombok.Data;

@Data
public class StudentRecordStaticAddParam extends StudentRecordStaticDto {

    private int staticType;

    /**
     * Joins grades and schoolId with an underscore, so grades 3 and schoolId 12 give "3_12".
     */
    public String getGradesAndSchool(){
        return  this.getGrades()+"_"+this.getSchoolId();
    }
}
