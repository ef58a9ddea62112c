package com.calvevan.reading.entity;

import com.we.core.db.entity.BaseEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <b>Description:</b><br>
 * TeacherRecordStaticEntity <br>
 * <b>Notice:</b><br>
 * 请不要随意修改此处代码<br>
 */
@Entity
@Table(name = "rs_teacher_record_person_day_static")
@Data
@EqualsAndHashCode(callSuper = true)
public class TeacherRecordStaticEntity extends BaseEntity {

    /**
     * 教师发布数
     */
    @Column
    private int releaseNumber;

    /**
     * 教师查看报告数量
     */
    @Column
    private int viewStudentReportNumber;

    /**
     * 班级报告查看数量
     */
    @Column
    private int viewClassReportNumber;

    /**
     * 学校ID
     */
    @Column
    private long schoolId;

    /**
     * 区域编码
     */
    @Column
    private String districtCode;

    /**
     * 来访数量*/
    @Column
    private int visitNumber;
    /**
     * 获取发布图书总量
     */
    @Column
    private int releaseBookNumber;

    /**
     * 每日标注
     */
    @Column
    private String batchDate;
}
