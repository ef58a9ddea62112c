// Stand-in for the recite system's recitation record (com.calvevan.recite); the stubs.data key "reciteRecords" holds them.
package com.calvevan.recite.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class ReciteRecordDto implements Serializable {

    /** Data of the stand-in: the recitation's id. */
    private long id;

    private int playNumber;

    private int commentNumber;
}
