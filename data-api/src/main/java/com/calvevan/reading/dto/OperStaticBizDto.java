package com.calvevan.reading.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * Operation summary of one scope for the latest finished period; counters are primitives, so an
 * unset count reads as 0.
 */
@Data
public class OperStaticBizDto implements Serializable {
    //学生访问量
    private int studentVisitNumber;
    //教师访问量
    private int teacherVisitNumber;
    //总访问量
    private int allVisitNumber;
    //使用频次
    private int frequencyNumber;
    //学习次数
    private int studyNumber;
    //测评次数
    private int testNumber;
    //笔记数量
    private int noteNumber;
    //发布图书数量
    private int releaseBookNumber;
    //班级报告查看数量
    private int viewClassReportNumber;
    //学生报告查看数量
    private int viewStudentReportNumber;
    //活跃度
    private int activeNumber;
    //发布数量
    private int releaseNumber;
}
