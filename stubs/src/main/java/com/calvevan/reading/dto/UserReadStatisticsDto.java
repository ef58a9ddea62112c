// Stand-in for the reading system's per-student reading totals (com.calvevan.reading); the stubs.data key "userReadStatistics" holds them.
package com.calvevan.reading.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class UserReadStatisticsDto implements Serializable {

    /** Data of the stand-in: the student, whose school comes from the directory. */
    private long userId;

    private int bookNumber;

    private long wordNumber;
}
