// Stand-in for the platform framework's entity base (com.we.core): the columns every table shares.
package com.we.core.db.entity;

import lombok.Data;

import javax.persistence.Column;
import javax.persistence.Id;
import java.io.Serializable;
import java.util.Date;

@Data
public class BaseEntity implements Serializable {

    @Id
    @Column
    private long id;

    @Column
    private long createrId;

    @Column
    private long appId;

    @Column
    private Date createTime;

    @Column
    private Date updateTime;

    @Column
    private boolean deleteMark;
}
