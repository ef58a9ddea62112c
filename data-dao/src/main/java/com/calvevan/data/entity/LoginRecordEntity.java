/*
 * JPA entity mapped to table bs_login_record. Each row holds the user, class, school, district and
 * city, plus int server and client type codes. Lombok @Data supplies accessors, and
 * equals/hashCode include BaseEntity state.
 */
package com.calvevan.data.entity;

import com.we.core.db.entity.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "bs_login_record")
@Data
@EqualsAndHashCode(callSuper = true)
public class LoginRecordEntity extends BaseEntity {

    @Column
    private long userId;

    @Column
    private long classId;

    @Column
    private long schoolId;

    @Column
    private String districtCode;

    @Column
    private String cityCode;

    @Column
    private int serverType;

    @Column
    private int clientType;
}
