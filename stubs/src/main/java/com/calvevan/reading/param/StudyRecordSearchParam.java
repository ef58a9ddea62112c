// Stand-in for the reading system's sign-in search (com.calvevan.reading).
package com.calvevan.reading.param;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class StudyRecordSearchParam implements Serializable {

    /** "yyyy-MM-dd". */
    private String batchDate;

    /** Null for records of any activity. */
    private List<Long> activityIds;
}
