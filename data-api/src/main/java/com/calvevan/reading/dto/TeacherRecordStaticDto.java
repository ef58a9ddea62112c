/*
 * Serializable data holder for one teacher record row of counters tagged with a batchDate string;
 * Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package com.calvevan.reading.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class TeacherRecordStaticDto implements Serializable {
    /**
     * Primitive ids and counters default to 0 or false when unset, so an absent value cannot be
     * told apart from zero.
     */
    private long id;
    private long createrId;

    private long appId;
    private Date createTime;
    private Date updateTime;
    private boolean deleteMark;
    private int releaseNumber;
    private int viewStudentReportNumber;
    private int viewClassReportNumber;
    private long schoolId;
    private String districtCode;
    private int visitNumber;
    private int releaseBookNumber;
    private int teacherOperNumber;
    private String batchDate;
}
