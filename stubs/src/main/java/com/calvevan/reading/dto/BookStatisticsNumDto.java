// Stand-in for the reading system's per-book reader and test counts (com.calvevan.reading); the stubs.data key "bookStatisticsNums" holds them.
package com.calvevan.reading.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class BookStatisticsNumDto implements Serializable {

    private long bookId;

    /** The number of users who read the book. */
    private int userNumber;

    private int testRecordNumber;
}
