// Stand-in for the reading system's test-record search (com.calvevan.reading); unset fields (0, null) do not filter.
package com.calvevan.reading.param;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class TestRecordListParam implements Serializable {

    /** "yyyy-MM-dd". */
    private String batchDate;

    private long createrId;

    private long activityId;

    private List<Long> activityIds;
}
