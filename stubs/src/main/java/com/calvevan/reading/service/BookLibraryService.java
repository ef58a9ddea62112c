// Stand-in for the reading system's book services (com.calvevan.reading), over the stubs.data keys "books", "bookCategories", "bookCategoryRelates", "bookStatisticsNums" and "releases".
package com.calvevan.reading.service;

import com.calvevan.reading.dto.BookCategoryDto;
import com.calvevan.reading.dto.BookCategoryRelateDto;
import com.calvevan.reading.dto.BookDto;
import com.calvevan.reading.dto.BookStatisticsNumDto;
import com.calvevan.reading.dto.ReleaseDto;
import com.calvevan.reading.param.bookStatisticsNum.BookStatisticsNumSearchParam;
import com.we.core.db.page.Page;
import com.we.stubdata.StubData;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

@Service
public class BookLibraryService implements IBookBaseService, IBookBizService, IBookCategoryBaseService,
        IBookCategoryRelateBaseService, IBookStatisticsNumBaseService {

    @Autowired
    private StubData stubData;

    @Override
    public BookDto get(long bookId) {
        return stubData.list("books", BookDto.class).stream()
                .filter(book -> book.getId() == bookId).findFirst().orElse(null);
    }

    @Override
    public BookDto getBookDto(long bookId) {
        return get(bookId);
    }

    /** The books named by the release rows of the object (known books only, each once). */
    @Override
    public List<BookDto> getBookDetailBy(long releaseId) {
        return stubData.list("releases", ReleaseDto.class).stream()
                .filter(release -> release.getObjectId() == releaseId && release.getBookIds() != null)
                .flatMap(release -> release.getBookIds().stream()).distinct()
                .map(this::get).filter(Objects::nonNull).collect(Collectors.toList());
    }

    @Override
    public List<BookCategoryDto> list() {
        return stubData.list("bookCategories", BookCategoryDto.class);
    }

    @Override
    public List<BookCategoryRelateDto> list(long bookId) {
        return stubData.list("bookCategoryRelates", BookCategoryRelateDto.class).stream()
                .filter(relate -> relate.getBookId() == bookId).collect(Collectors.toList());
    }

    @Override
    public Page<BookStatisticsNumDto> listByParam(BookStatisticsNumSearchParam searchParam, Page<BookStatisticsNumDto> page) {
        return page.setList(stubData.list("bookStatisticsNums", BookStatisticsNumDto.class).stream()
                .sorted(Comparator.comparingInt(BookStatisticsNumDto::getUserNumber).reversed())
                .skip((long) (page.getCurrentPage() - 1) * page.getPageSize()).limit(page.getPageSize())
                .collect(Collectors.toList()));
    }
}
