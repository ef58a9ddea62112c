/*
 * Moves the statistics task marker with this id to a new status, such as 2 for done.
 */
package com.calvevan.reading.param;

import lombok.Data;

import java.io.Serializable;

@Data
public class StaticRecordUpdateParam implements Serializable {
    private long id;
    private int status;

    public StaticRecordUpdateParam(long id, int status) {
        this.id = id;
        this.status = status;
    }
}
