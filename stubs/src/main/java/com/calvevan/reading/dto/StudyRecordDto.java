// Stand-in for the reading system's per-user sign-in count (com.calvevan.reading), counted over the stubs.data key "studyRecords".
package com.calvevan.reading.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class StudyRecordDto implements Serializable {

    private long createrId;

    private long activityId;

    /** The number of sign-ins that day. */
    private int num;
}
