package com.calvevan.data.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * One ability's share of right answers: key and value are the QuestionAbilityEnum key and label,
 * percent is text such as "67%".
 */
@Data
public class ReadingAbilityStaticBizDto implements Serializable {
    private int key;
    private String value;
    /**
     * Held as text, so string order puts "9%" after "67%".
     */
    private String percent;
}
