// Stand-in for the reading system's release search (com.calvevan.reading).
package com.calvevan.reading.param;

import lombok.Data;

import java.io.Serializable;

@Data
public class ReleaseSearchParam implements Serializable {

    /** "yyyy-MM-dd". */
    private String batchDate;

    /** The released object. */
    private long objectId;
}
