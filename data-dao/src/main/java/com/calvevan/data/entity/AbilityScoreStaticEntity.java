/*
 * JPA entity mapped to table ds_ability_score_all_static, one row per user, activity and batch
 * date, located by class, school, region codes, term and grade. Lombok @Data generates the
 * accessors, and equals/hashCode also compare the BaseEntity fields.
 */
package com.calvevan.data.entity;

import com.we.core.db.entity.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * @description: 能力统计表
 **/
@Entity
@Table(name = "ds_ability_score_all_static")
@Data
@EqualsAndHashCode(callSuper = true)
public class AbilityScoreStaticEntity extends BaseEntity {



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

    @Column
    private long termId;

    @Column
    private long grades;

    // 活动Id
    @Column
    private long activityId;

    /**
     * These five int counters hold one ability each. They default to 0 when unset, so a missing
     * count cannot be told apart from a real zero.
     */
    @Column
    private int extractionNumber;

    @Column
    private  int inductiveNumber;

    @Column
    private int analysisNumber;

    @Column
    private int explainNumber;

    @Column
    private int innovationNumber;

    @Column
    private String batchDate;


}
