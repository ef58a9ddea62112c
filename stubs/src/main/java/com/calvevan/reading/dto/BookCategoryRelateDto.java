// Stand-in for the reading system's book-to-category link (com.calvevan.reading); the stubs.data key "bookCategoryRelates" holds them.
package com.calvevan.reading.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class BookCategoryRelateDto implements Serializable {

    /** Data of the stand-in: the linked book. */
    private long bookId;

    private long bookCategoryId;
}
