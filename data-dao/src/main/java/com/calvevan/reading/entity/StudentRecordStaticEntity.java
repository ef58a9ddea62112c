package com.calvevan.reading.entity;

import com.we.core.db.entity.BaseEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <b>Description:</b><br>
 * StudentRecordStaticEntity <br>
 * <b>Notice:</b><br>
 * 请不要随意修改此处代码<br>
 */
@Entity
@Table(name = "rs_student_record_person_day_static")
@Data
@EqualsAndHashCode(callSuper = true)
public class StudentRecordStaticEntity extends BaseEntity {

    /**
     * 测评到数量
     */
    @Column
    private int testNumber;

    /**
     * 测评总得分
     */
    @Column
    private int testScore;

    /**
     * 笔记数量
     */
    @Column
    private int noteNumber;

    /**
     * 学习文章数量
     */
    @Column
    private int studyNumber;

    /**
     * 抽取总题数
     */
    @Column
    private int extractionAllNumber;

    /**
     * 抽取做对题数
     */
    @Column
    private int extractionRightNumber;

    /**
     * 归纳总题数
     */
    @Column
    private int inductiveAllNumber;

    /**
     * 归纳做对题数
     */
    @Column
    private int inductiveRightNumber;

    /**
     * 分析总题数
     */
    @Column
    private int anslysisAllNumber;

    /**
     * 分析做对题数
     */
    @Column
    private int anslysisRightNumber;

    /**
     * 解释总题数
     */
    @Column
    private int explainAllNumber;

    /**
     * 解释做对题数
     */
    @Column
    private int explainRightNumber;

    /**
     * 创新评价总题数
     */
    @Column
    private int innovationAllNumber;

    /**
     * 创新评价做对总题数
     */
    @Column
    private int innovationRightNumber;

    /**
     * 来访时间
     */
    @Column
    private int allUserTime;

    /**
     * 班级ID
     */
    @Column
    private long classId;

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
     * 年级
     */
    @Column
    private long grades;
    /**
     * 访问数量
     */
    @Column
    private int visitNumber;

    /**
     * 每日标注
     */
    @Column
    private String batchDate;

    /**
     * 平均访问时间
     */
    @Column
    private float avgTime;

}
