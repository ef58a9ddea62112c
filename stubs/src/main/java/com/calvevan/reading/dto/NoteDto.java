// Stand-in for the reading system's per-user note count (com.calvevan.reading), counted over the stubs.data key "notes".
package com.calvevan.reading.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class NoteDto implements Serializable {

    private long createrId;

    /** The number of notes the user wrote that day. */
    private int num;
}
