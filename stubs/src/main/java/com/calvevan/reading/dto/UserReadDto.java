// Stand-in for the reading system's book read by a user (com.calvevan.reading); the stubs.data key "userReads" holds them.
package com.calvevan.reading.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class UserReadDto implements Serializable {

    /** Data of the stand-in: the reader, whose school comes from the directory. */
    private long userId;

    private long bookId;
}
