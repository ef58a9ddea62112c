/*
 * Serializable reading statistics for one student record: test counts and score, notes, study
 * sessions, paired total and correct counts for five question categories, total reading time,
 * class, school, district and grade scope, visits, a batch date and an average time;
 * OperRecordStaticDto extends it with operation counts.
 */
package com.calvevan.reading.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class StudentRecordStaticDto implements Serializable {

    /**
     * A primitive long, so an unset id reads as 0 rather than null.
     */
    private long id;

    //一级账号用户Id
    private long createrId;
    //授权方appId
    private long appId;
    //记录创建时间
    private Date createTime;
    //记录更新时间

    private Date updateTime;
    //记录删除标记
    private boolean deleteMark;
    /**
     * 测试次数
     */
    private int testNumber;
    /**
     * 测试分数
     */
    private int testScore;
    //笔记数量
    private int noteNumber;
    //学习次数
    private int studyNumber;

    //----------提取信息---------------
    //提取类总题数
    private  int extractionAllNumber;
    //提取类正确数
    private  int extractionRightNumber;

    //-------归纳信息数--------
    //归纳类总题数
    private  int inductiveAllNumber;
    //归纳类正确数
    private  int inductiveRightNumber;
    //分析类总题数
    private  int anslysisAllNumber;
    //分析类正确数
    private  int anslysisRightNumber;
    //解释评价类总题数
    private  int explainAllNumber;
    //解释评价类正确数
    private  int explainRightNumber;
    //发散创新类总题数
    private  int innovationAllNumber;
    //发散创新类正确数
    private  int innovationRightNumber;

    /**
     * 阅读总时长
     */
    private int allUserTime;

    /**
     * 班级Id
     */
    private long classId;

    /**
     * 学校Id
     */
    private long schoolId;

    /**
     * 区县
     */
    private String districtCode;


    /**
     * 年级Id
     */
    private long grades;
    /**
     * 到访数量
     */
    private int visitNumber;

    /**
     * 批次日期
     */
    private String batchDate;

    /**
     * 平均时间
     */
    private float avgTime;
}
