// Stand-in for the reading system's release of a reading task (com.calvevan.reading); the stubs.data key "releases" holds one row per receiver.
package com.calvevan.reading.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class ReleaseDto implements Serializable {

    private long createrId;

    /** In the per-user counts: the number of objects the user released that day. */
    private int num;

    private long receiverId;

    /** Data of the stand-in: the released object and the books it holds. */
    private long objectId;

    private List<Long> bookIds;
}
