package com.calvevan.reading.entity;

import com.we.core.db.entity.BaseEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 统计任务标记
 */
@Entity
@Table(name = "rs_static_record")
@Data
@EqualsAndHashCode(callSuper = true)
public class StaticRecordEntity extends BaseEntity {

    /**
     * 统计类型
     */
    @Column
    private String type;

    /**
     * 状态: 0 started, 2 done
     */
    @Column
    private int status;

    /**
     * 统计时间
     */
    @Column
    private Date batchDate;
}
