// Stand-in for the reading system's test record (com.calvevan.reading); the stubs.data key "testRecords" holds them.
package com.calvevan.reading.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class TestRecordDto implements Serializable {

    private long id;

    private long createrId;

    private long bookId;

    /** 0 for a test outside any activity. */
    private long activityId;

    private int questionNumber;

    private int correctNumber;

    private int gainScore;

    private int useTime;

    /** In the per-user counts: the number of tests that day. */
    private int num;

    /** Data of the stand-in: when the test was handed in. */
    private Date createTime;
}
