// Stand-in for the reading system's book service (com.calvevan.reading); BookLibraryService implements it.
package com.calvevan.reading.service;

import com.calvevan.reading.dto.BookDto;

import java.util.List;

public interface IBookBaseService {

    /** Null for an unknown book. */
    BookDto get(long bookId);

    /** The books of a released object. */
    List<BookDto> getBookDetailBy(long releaseId);
}
