package com.calvevan.reading.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * Sign-ins per two-hour slot of the day: period1 is 00:00-02:00, period12 is 22:00-24:00.
 */
@Data
public class StudyRecordStaticDto implements Serializable {
    /**
     * Each slot is two hours wide, so slot n covers hours 2(n-1) to 2n; period7 is 12:00-14:00.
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
