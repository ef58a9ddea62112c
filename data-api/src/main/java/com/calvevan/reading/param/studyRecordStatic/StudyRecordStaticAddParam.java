package com.calvevan.reading.param.studyRecordStatic;

import lombok.Data;

import java.io.Serializable;

/**
 * Filled from a student's operation record, so it has no id or times of its own: the insert gives
 * the row a new id.
 */
@Data
public class StudyRecordStaticAddParam implements Serializable {
    private long createrId;
    private long appId;
    private long roleId;
    private long schoolId;
    private long classId;
    private String districtCode;
    private long grades;
    /**
     * 批次日期 yyyy-MM-dd
     */
    private String batchDate;
    /**
     * Sign-in counts for the twelve two-hour slots, period1 00:00-02:00 through period12
     * 22:00-24:00, as in StudyRecordStaticDto.
     */
    private int period1;
    private int period2;
    private int period3;
    private int period4;
    private int period5;
    private int period6;
    private int period7;
    private int period8;
    private int period9;
    private int period10;
    private int period11;
    private int period12;
}
