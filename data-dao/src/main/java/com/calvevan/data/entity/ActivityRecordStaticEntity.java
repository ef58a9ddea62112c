/*
 * JPA entity mapped to table ds_sign_record_static, holding one statistics count per user, located
 * by class, school, region codes, term, grade and activity, and tagged with a batch date. Lombok
 * generates accessors and equals/hashCode including BaseEntity fields.
 */
package com.calvevan.data.entity;

import com.we.core.db.entity.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * @description: 参加活动人数统计
 **/
@Entity
@Table(name = "ds_sign_record_static")
@Data
@EqualsAndHashCode(callSuper = true)
public class ActivityRecordStaticEntity extends BaseEntity {

    @Column
    private long userId;

    @Column
    private long classId;

    @Column
    private long schoolId;

    @Column
    private String provinceCode;

    @Column
    private String cityCode;

    @Column
    private String districtCode;

    /**
     * The id fields are primitive long, so an unset value reads 0 rather than null.
     */
    @Column
    private long termId;

    @Column
    private long grades;


    // 活动Id
    @Column
    private long activityId;


    // 统计的结果
    @Column
    private int statistics;

    @Column
    private String batchDate;
}
