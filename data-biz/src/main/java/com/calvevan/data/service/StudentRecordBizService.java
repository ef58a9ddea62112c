/*
 * Builds a reading summary for a search scope: total and per-student average books and words from
 * per-student statistics rows, plus how many book reads fall into each book category. Search
 * fields are copied onto the reading services' own parameter types with BeanTransferUtil. Category
 * counts start at zero for every listed category and then grow from the reading records, which are
 * counted per book and added to each category the book belongs to.
 */
package com.calvevan.data.service;

import com.calvevan.data.dto.StudentReadStatistic;
import com.calvevan.data.param.StudentReadSearchParam;
import com.calvevan.reading.dto.BookCategoryDto;
import com.calvevan.reading.dto.BookCategoryRelateDto;
import com.calvevan.reading.dto.ReadCategoryStatisticsBizDto;
import com.calvevan.reading.dto.UserReadDto;
import com.calvevan.reading.dto.UserReadStatisticsDto;
import com.calvevan.reading.param.userReadBook.UserReadSearchParam;
import com.calvevan.reading.param.userReadBook.UserReadStatisticsSearchParam;
import com.calvevan.reading.service.IBookCategoryBaseService;
import com.calvevan.reading.service.IBookCategoryRelateBaseService;
import com.calvevan.reading.service.IUserReadBaseService;
import com.calvevan.reading.service.IUserReadStatisticsBaseService;
import com.we.base.utils.bean.BeanTransferUtil;
import com.we.core.common.util.CollectionUtil;
import com.we.core.common.util.Util;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class StudentRecordBizService implements IStudentRecordBizService{

    @Autowired
    private IUserReadBaseService userReadBaseService;
    @Autowired
    private IUserReadStatisticsBaseService userReadStatisticsBaseService;
    @Autowired
    private IBookCategoryBaseService bookCategoryBaseService;
    @Autowired
    private IBookCategoryRelateBaseService bookCategoryRelateBaseService;
    /**
     * Cached under a key built from the parameter's string form, so equal string forms share one
     * result.
     */
    @Cacheable(value = "bookReadStatistics#3600",key = "'bookReadStatistics'+#param")
    @Override
    public StudentReadStatistic bookReadStatistics(StudentReadSearchParam param) {
        StudentReadStatistic result =new StudentReadStatistic();
        UserReadStatisticsSearchParam userReadStatisticsSearchParam = BeanTransferUtil.toObject(param,UserReadStatisticsSearchParam.class);
        // A city code narrows the district to its first four characters and a province code to its
        // first two, so each code must be at least that long. When both are present, the province
        // prefix is set last and wins.
        if(!Util.isEmpty(param.getCityCode())){
            userReadStatisticsSearchParam.setDistrictCode(param.getCityCode().substring(0,4));
        }
        if(!Util.isEmpty(param.getProvinceCode())){
            userReadStatisticsSearchParam.setDistrictCode(param.getProvinceCode().substring(0,2));
        }
        List<UserReadStatisticsDto> userReadStatisticsDtos = userReadStatisticsBaseService.list(userReadStatisticsSearchParam);
        if(!Util.isEmpty(userReadStatisticsDtos)){
            // The row count serves as the student count. Averages use integer division: 10 books
            // over 3 rows gives 3.
            int studentNum= userReadStatisticsDtos.size();
            int bookNumber=userReadStatisticsDtos.stream().mapToInt(e->e.getBookNumber()).sum();
            long wordNumber = userReadStatisticsDtos.stream().mapToLong(e -> e.getWordNumber()).sum();
            result.setBookNum(bookNumber);
            result.setWordNum(wordNumber);
            result.setAvgBookNum(bookNumber/studentNum);
            result.setAvgWordNum(wordNumber/studentNum);
        }
        List<BookCategoryDto> bookCategoryDtos = bookCategoryBaseService.list();
        // Every category starts at 0 so that categories with no reads still appear with a count.
        ConcurrentHashMap<Long,Integer> statistic=new ConcurrentHashMap<>();
        List<ReadCategoryStatisticsBizDto> readCategory= CollectionUtil.list();
        bookCategoryDtos.stream().forEach(e->{
            ReadCategoryStatisticsBizDto readCategoryStatisticsBizDto = new ReadCategoryStatisticsBizDto();
            readCategoryStatisticsBizDto.setCategoryId(e.getId());
            readCategoryStatisticsBizDto.setCategoryName(e.getName());
            statistic.put(e.getId(),0);
            readCategory.add(readCategoryStatisticsBizDto);

        });
        UserReadSearchParam userReadSearchParam = BeanTransferUtil.toObject(param,UserReadSearchParam.class);
        List<UserReadDto> userReadDtos = userReadBaseService.listGroupByUserBook(userReadSearchParam);
        if(!Util.isEmpty(userReadDtos)){
            List<Long> bookIds = userReadDtos.stream().map(e -> e.getBookId()).collect(Collectors.toList());
            // Counts rows per book ID: IDs 5, 5 and 8 give 5→2 and 8→1.
            Map<Long, Long> bookCount = bookIds.stream().collect(Collectors.groupingBy(Function.identity(), Collectors.counting()));
            for (Map.Entry<Long,Long> entry:bookCount.entrySet()){
                Long bookId = entry.getKey();
                Long bookNum = entry.getValue();
                List<BookCategoryRelateDto> bookCategoryRelateDtos = bookCategoryRelateBaseService.list(bookId);
                // Each count is added to every category the book is linked to, so a book in two
                // categories raises both. Links to categories missing from the category list are
                // ignored.
                bookCategoryRelateDtos.stream().forEach(bookCategoryRelateDto -> {
                    if(!Util.isEmpty(statistic.get(bookCategoryRelateDto.getBookCategoryId()))){
                        statistic.put(bookCategoryRelateDto.getBookCategoryId(),statistic.get(bookCategoryRelateDto.getBookCategoryId())+bookNum.intValue());
                    }
                });
            }
        }
        // Copies the final counts back onto the category DTOs in their list order.
        readCategory.stream().forEach(e->{
            e.setBookNumber(statistic.get(e.getCategoryId()));
        });
        result.setReadCategory(readCategory);
        return result;
    }
}
