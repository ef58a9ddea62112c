package com.calvevan.reading.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 统计任务标记
 */
@Data
public class StaticRecordDto implements Serializable {
    /**
     * Row id of the marker; StaticRecordUpdateParam takes it to change the marker's status.
     */
    private long id;
    /**
     * 统计类型, e.g. "<role>-<static type>"
     */
    private String type;
    /**
     * 状态: 0 started, 2 done
     */
    private int status;
    /**
     * 统计时间
     */
    private Date batchDate;
}
