/*
 * Serializable pairing of a book category id and name with two counts.
 */
package com.calvevan.data.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class BookCategoryStaticDto implements Serializable{
    private long bookCategory;
    private String bookCategoryName;
    private int statistics;
    private int typeNumer;
}
