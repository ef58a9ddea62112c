// Stand-in for the reading system's book-category service (com.calvevan.reading); BookLibraryService implements it.
package com.calvevan.reading.service;

import com.calvevan.reading.dto.BookCategoryDto;

import java.util.List;

public interface IBookCategoryBaseService {

    /** All categories. */
    List<BookCategoryDto> list();
}
