/*
 * Maps a row of rs_study_record_period_static, with twelve period counters for one batch date
 * keyed by role, school, class, district code and grades, plus Lombok accessors and an equality
 * that includes the BaseEntity fields.
 */
package com.calvevan.reading.entity;

import com.we.core.db.entity.BaseEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 学生打卡时段统计
 */
@Entity
@Table(name = "rs_study_record_period_static")
@Data
@EqualsAndHashCode(callSuper = true)
public class StudyRecordStaticEntity extends BaseEntity {

    /**
     * Held as a long here, while UserInfoEntity stores roleId as an int.
     */
    @Column
    private long roleId;

    @Column
    private long schoolId;

    @Column
    private long classId;

    @Column
    private String districtCode;

    @Column
    private long grades;

    /**
     * 每日标注
     */
    @Column
    private String batchDate;

    /**
     * period1 to period12 are separate int columns.
     */
    @Column
    private int period1;

    @Column
    private int period2;

    @Column
    private int period3;

    @Column
    private int period4;

    @Column
    private int period5;

    @Column
    private int period6;

    @Column
    private int period7;

    @Column
    private int period8;

    @Column
    private int period9;

    @Column
    private int period10;

    @Column
    private int period11;

    @Column
    private int period12;
}
