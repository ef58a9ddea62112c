package com.calvevan.reading.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * Number of books a student has read in one book category.
 */
@Data
public class ReadCategoryStatisticsBizDto implements Serializable {
    private long categoryId;
    private String categoryName;
    /**
     * An int, so a category with no books counted reads as 0.
     */
    private int bookNumber;
}
