/*
 * Serializable filter set for student record queries. It covers user, class, school, grades,
 * districtCode, a single batchDate, and batchDateStart and batchDateEnd fields. Three constructors
 * fill overlapping subsets of these fields, and the rest stay 0 or null.
 */
package com.calvevan.reading.param.studentRecordStatic;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.Date;

@Data
@NoArgsConstructor
public class StudentRecordStaticSearchParam implements Serializable {
    private long userId;
    private Date date;
    private int staticType;
    private long classId;
    private long schoolId;
    private long grades;
    private String districtCode;
    private String  batchDate;
    private String batchDateStart;
    private String batchDateEnd;
    private String orderByName;


    /**
     * Matches the next constructor but leaves orderByName null. userId, classId and both
     * batchDateStart and batchDateEnd are also left unset.
     */
    public StudentRecordStaticSearchParam(String batchDate,int staticType,long schoolId,long grades,String districtCode){
        this.batchDate=batchDate;
        this.staticType=staticType;
        this.schoolId=schoolId;
        this.grades=grades;
        this.districtCode=districtCode;
    }

    public StudentRecordStaticSearchParam(String batchDate,int staticType,long schoolId,long grades,String districtCode,String orderByName){
        this.batchDate=batchDate;
        this.staticType=staticType;
        this.schoolId=schoolId;
        this.grades=grades;
        this.districtCode=districtCode;
        this.orderByName=orderByName;
    }

    /**
     * Sets only schoolId, grades and districtCode, leaving staticType at 0 and batchDate null.
     */
    public StudentRecordStaticSearchParam(long schoolId,long grades,String districtCode){
        this.schoolId=schoolId;
        this.grades=grades;
        this.districtCode=districtCode;
    }

}
