// Stand-in for the reading system's note search (com.calvevan.reading).
package com.calvevan.reading.param;

import lombok.Data;

import java.io.Serializable;

@Data
public class NoteSearchParam implements Serializable {

    /** "yyyy-MM-dd". */
    private String batchDate;
}
