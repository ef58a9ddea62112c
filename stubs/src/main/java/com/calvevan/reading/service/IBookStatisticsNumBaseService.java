// Stand-in for the reading system's hot-book service (com.calvevan.reading); BookLibraryService implements it.
package com.calvevan.reading.service;

import com.calvevan.reading.dto.BookStatisticsNumDto;
import com.calvevan.reading.param.bookStatisticsNum.BookStatisticsNumSearchParam;
import com.we.core.db.page.Page;

public interface IBookStatisticsNumBaseService {

    /** One page of the books, most readers first. */
    Page<BookStatisticsNumDto> listByParam(BookStatisticsNumSearchParam searchParam, Page<BookStatisticsNumDto> page);
}
