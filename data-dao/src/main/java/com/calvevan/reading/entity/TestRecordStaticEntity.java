/*
 * Maps a row of rs_test_record_static, a test count for one book category, class, school, district
 * and grades on a batch date, with staticType telling the day rows from the roll-up rows.
 */
package com.calvevan.reading.entity;

import com.we.core.db.entity.BaseEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 学生各书种测评次数
 */
@Entity
@Table(name = "rs_test_record_static")
@Data
@EqualsAndHashCode(callSuper = true)
public class TestRecordStaticEntity extends BaseEntity {

    @Column
    private long classId;

    @Column
    private long schoolId;

    @Column
    private String districtCode;

    /**
     * TestRecordStaticBizService sums testNumber per bookCategory and ignores these location keys.
     */
    @Column
    private long grades;

    /**
     * 书籍分类Id
     */
    @Column
    private long bookCategory;

    /**
     * 统计类型
     */
    @Column
    private int staticType;

    /**
     * 测评次数
     */
    @Column
    private int testNumber;

    /**
     * 每日标注
     */
    @Column
    private String batchDate;
}
