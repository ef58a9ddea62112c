/*
 * One row of the student test counts: how many tests the student in createrId took in one book
 * category on one batch date, with the class, school, district and grade the row can be filtered
 * by.
 */
package com.calvevan.reading.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 学生各书种测评次数
 */
@Data
public class TestRecordStaticDto implements Serializable {
    private long id;
    //学生Id
    private long createrId;
    private long appId;
    private Date createTime;
    private Date updateTime;
    private boolean deleteMark;
    private long classId;
    private long schoolId;
    private String districtCode;
    private long grades;
    /**
     * 书籍分类Id
     */
    private long bookCategory;
    /**
     * 测评次数
     */
    private int testNumber;
    /**
     * 批次日期
     */
    private String batchDate;
}
