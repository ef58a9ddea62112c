/*
 * Maps a row of data_user_info, one user's id, user and full names, avatar, role and the school
 * and class names, with Lombok-generated accessors and an equality that includes the BaseEntity
 * fields.
 */
package com.calvevan.data.entity;

import com.we.core.db.entity.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Maps one user's names and role as the login statistics first saw them.
 */
@Entity
@Table(name = "data_user_info")
@Data
@EqualsAndHashCode(callSuper = true)
public class UserInfoEntity extends BaseEntity {

    @Column
    private long userId;

    @Column
    private String userName;

    @Column
    private String fullName;

    @Column
    private String avatar;

    @Column
    private int roleId;

    /**
     * School and class are kept as names here, while the statistics tables key on schoolId and
     * classId.
     */
    @Column
    private String schoolName;

    @Column
    private String className;
}
