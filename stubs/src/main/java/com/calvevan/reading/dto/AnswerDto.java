// Stand-in for the reading system's answer to a test question (com.calvevan.reading); the stubs.data key "answers" holds them.
package com.calvevan.reading.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class AnswerDto implements Serializable {

    /** Data of the stand-in: the test record the answer belongs to. */
    private long testRecordId;

    private long questionId;

    /** An AnswerCorrectEnum key. */
    private int correctFlag;
}
