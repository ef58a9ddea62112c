package com.calvevan.reading.dto;

import lombok.Data;

/**
 * 用户操作记录统计
 */
@Data
public class OperRecordStaticDto extends StudentRecordStaticDto {


    /**
     * 学生发布数量
     */
    private int releaseNumber;


    /**
     * 查看学生报告数量
     */
    private int viewStudentReportNumber;


    /**
     * 查看班级报告数量
     */
    private int viewClassReportNumber;


    /**
     * 友伴到访数量
     */
    private int teacherVisitNumber;

    /**
     * 绘本发布数量
     */
    private int releaseBookNumber;
}
