// Stand-in for the reading system's read-book services (com.calvevan.reading), over the stubs.data keys "userReads" and "userReadStatistics"; each reader's school and region come from the directory.
package com.calvevan.reading.service;

import com.calvevan.reading.dto.UserReadDto;
import com.calvevan.reading.dto.UserReadStatisticsDto;
import com.calvevan.reading.param.userReadBook.UserReadSearchParam;
import com.calvevan.reading.param.userReadBook.UserReadStatisticsSearchParam;
import com.we.biz.user.dto.SchoolInfoDto;
import com.we.core.common.util.Util;
import com.we.service.UserCacheService;
import com.we.stubdata.StubData;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

@Service
public class UserReadService implements IUserReadBaseService, IUserReadStatisticsBaseService {

    @Autowired
    private StubData stubData;

    @Autowired
    private UserCacheService userCacheService;

    @Override
    public List<UserReadDto> listGroupByUserBook(UserReadSearchParam param) {
        Set<List<Long>> userBooks = new HashSet<>();
        return stubData.list("userReads", UserReadDto.class).stream().filter(read -> {
            SchoolInfoDto school = schoolOf(read.getUserId());
            return (param.getSchoolId() == 0 || school.getId() == param.getSchoolId())
                    && is(param.getDistrictCode(), school.getAreaCode())
                    && is(param.getProvinceCode(), school.getProvinceCode())
                    && is(param.getCityCode(), school.getCityCode());
        }).filter(read -> userBooks.add(Arrays.asList(read.getUserId(), read.getBookId()))).collect(Collectors.toList());
    }

    /** districtCode matches as a prefix of the school's district code. */
    @Override
    public List<UserReadStatisticsDto> list(UserReadStatisticsSearchParam param) {
        return stubData.list("userReadStatistics", UserReadStatisticsDto.class).stream().filter(statistics -> {
            SchoolInfoDto school = schoolOf(statistics.getUserId());
            return (param.getSchoolId() == 0 || school.getId() == param.getSchoolId())
                    && (Util.isEmpty(param.getDistrictCode())
                    || school.getAreaCode() != null && school.getAreaCode().startsWith(param.getDistrictCode()));
        }).collect(Collectors.toList());
    }

    /** An unknown school reads as an empty one. */
    private SchoolInfoDto schoolOf(long userId) {
        return Optional.ofNullable(userCacheService.getSchoolInfo(userId)).orElseGet(SchoolInfoDto::new);
    }

    private static boolean is(String wanted, String actual) {
        return Util.isEmpty(wanted) || wanted.equals(actual);
    }
}
