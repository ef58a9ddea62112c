// Stand-in for the reading system's book category (com.calvevan.reading); the stubs.data key "bookCategories" holds them.
package com.calvevan.reading.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class BookCategoryDto implements Serializable {

    private long id;

    private String name;
}
