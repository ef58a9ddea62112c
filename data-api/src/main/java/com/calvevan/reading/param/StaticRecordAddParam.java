/*
 * Values of a new statistics task marker: the day it belongs to, its "<role>-<static type>" type,
 * and its status (0 started, 2 done).
 */
package com.calvevan.reading.param;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class StaticRecordAddParam implements Serializable {
    private Date batchDate;
    private String type;
    private int status;

    public StaticRecordAddParam(Date batchDate, String type, int status) {
        this.batchDate = batchDate;
        this.type = type;
        this.status = status;
    }
}
