package com.calvevan.reading.service;

import com.calvevan.reading.dto.BookCategoryDto;
import com.calvevan.reading.dto.TestRecordStaticDto;
import com.calvevan.reading.enums.StaticTypeEnum;
import com.calvevan.reading.param.teacherRecordStatic.TestRecordStaticSearchParam;
import com.we.core.common.util.CollectionUtil;
import com.we.core.common.util.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TestRecordStaticBizService implements ITestRecordStaticBizService {

    @Autowired
    private ITestRecordStaticBaseService testRecordStaticBaseService;
    @Autowired
    private IBookCategoryBaseService bookCategoryBaseService;

    /**
     * One entry per book category (bookCategory, bookCategoryName, testNumber), with the tests of
     * the matching rows summed, 0 when there are none. Without a static type the day rows are
     * read, because the month rows are sums of them and would count each test twice.
     */
    @Override
    public Object getBookTestCategory(TestRecordStaticSearchParam searchParam) {
        // The default is written into the caller's param, so the caller sees PERSON_DAY after the
        // call.
        if (Util.isEmpty(searchParam.getStaticType())) {
            searchParam.setStaticType(StaticTypeEnum.PERSON_DAY.intKey());
        }
        // Rows (category 3, 2 tests), (3, 5) and (7, 1) give {3: 7, 7: 1}. A row with a null book
        // category makes groupingBy throw.
        Map<Long, Integer> testNumbers = testRecordStaticBaseService.listByParam(searchParam).stream()
                .collect(Collectors.groupingBy(TestRecordStaticDto::getBookCategory, Collectors.summingInt(TestRecordStaticDto::getTestNumber)));

        List<Map<String, Object>> result = CollectionUtil.list();
        // The category list decides the output: a category with no rows gets 0, and rows of a
        // category missing from the list are dropped.
        List<BookCategoryDto> bookCategoryDtos = bookCategoryBaseService.list();
        if (!Util.isEmpty(bookCategoryDtos)) {
            bookCategoryDtos.forEach(e -> {
                // Keys inside an entry have no fixed order. The entries follow the order of the
                // category list.
                Map<String, Object> map = new HashMap<>();
                map.put("bookCategory", e.getId());
                map.put("bookCategoryName", e.getName());
                // The id is boxed to Long, matching the map's keys. An Integer key would never
                // match and would always give 0.
                map.put("testNumber", testNumbers.getOrDefault(e.getId(), 0));
                result.add(map);
            });
        }
        // An empty list when there are no categories.
        return result;
    }
}
