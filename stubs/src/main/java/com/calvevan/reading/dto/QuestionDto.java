// Stand-in for the reading system's test question (com.calvevan.reading); the stubs.data key "questions" holds them.
package com.calvevan.reading.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class QuestionDto implements Serializable {

    /** Data of the stand-in: the question's id. */
    private long id;

    /** A QuestionAbilityEnum key (1..5). */
    private int ability;
}
