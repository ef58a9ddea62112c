/*
 * Filters of the summed sign-in slots; the explicit constructor means there is no no-args
 * constructor, so all four filters are given together.
 */
package com.calvevan.reading.param.studyRecordStatic;

import lombok.Data;

import java.io.Serializable;

/**
 * 0 and null (or "") leave a filter unset.
 */
@Data
public class StudyRecordStaticSearchParam implements Serializable {
    private long schoolId;
    private String districtCode;
    private long grades;
    private String batchDate;

    /**
     * Argument order is schoolId, districtCode, grades, batchDate, so two of the longs sit apart.
     */
    public StudyRecordStaticSearchParam(long schoolId, String districtCode, long grades, String batchDate) {
        this.schoolId = schoolId;
        this.districtCode = districtCode;
        this.grades = grades;
        this.batchDate = batchDate;
    }
}
