// Stand-in for the reading system's book business service (com.calvevan.reading); BookLibraryService implements it.
package com.calvevan.reading.service;

import com.calvevan.reading.dto.BookDto;

public interface IBookBizService {

    /** Null for an unknown book. */
    BookDto getBookDto(long bookId);
}
