package com.calvevan.data.entity;

import com.we.core.db.entity.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Maps the outcome of one statistics task for one batch date (status 1 running, 2 success,
 * 3 failure).
 */
@Entity
@Table(name = "result_static_record")
@Data
@EqualsAndHashCode(callSuper = true)
public class ResultStaticRecordEntity extends BaseEntity {

    /**
     * batchDate is stored as text, so sorting and comparison follow string order rather than date
     * order.
     */
    @Column
    private String batchDate;

    @Column
    private int taskType;

    @Column
    private int status;

    @Column
    private int statistics;

    @Column
    private String info;
}
