/*
 * JPA entity mapped to table rs_oper_record, with one operation row keyed by sourceId and an int
 * type. It holds a school, class, role and district, plus display text such as names and avatar.
 * Lombok generates accessors and equals/hashCode including BaseEntity fields.
 */
package com.calvevan.data.entity;

import com.we.core.db.entity.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "rs_oper_record")
@Data
@EqualsAndHashCode(callSuper = true)
public class OperRecordEntity extends BaseEntity {
    @Column
    private long sourceId;

    @Column
    private int type;

    @Column
    private long schoolId;

    @Column
    private long classId;

    @Column
    private String userName;

    /**
     * grades is a String here, unlike the long grades field in the statistics entities.
     */
    @Column
    private String grades;

    @Column
    private String districtCode;

    @Column
    private long roleId;

    @Column
    private String otherInfo;

    @Column
    private String avatar;

    @Column
    private String fullName;

    @Column
    private String schoolName;

    @Column
    private String className;


}
