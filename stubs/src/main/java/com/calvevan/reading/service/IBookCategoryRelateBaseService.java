// Stand-in for the reading system's book-to-category service (com.calvevan.reading); BookLibraryService implements it.
package com.calvevan.reading.service;

import com.calvevan.reading.dto.BookCategoryRelateDto;

import java.util.List;

public interface IBookCategoryRelateBaseService {

    /** The category links of one book. */
    List<BookCategoryRelateDto> list(long bookId);
}
