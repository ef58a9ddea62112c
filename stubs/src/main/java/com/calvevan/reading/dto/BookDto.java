// Stand-in for the reading system's book (com.calvevan.reading); the stubs.data key "books" holds them.
package com.calvevan.reading.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class BookDto implements Serializable {

    private long id;

    private String name;

    private String coverUrl;

    private long wordNumber;
}
