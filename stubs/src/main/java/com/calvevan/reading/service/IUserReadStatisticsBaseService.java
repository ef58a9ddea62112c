// Stand-in for the reading system's reading-totals service (com.calvevan.reading); UserReadService implements it.
package com.calvevan.reading.service;

import com.calvevan.reading.dto.UserReadStatisticsDto;
import com.calvevan.reading.param.userReadBook.UserReadStatisticsSearchParam;

import java.util.List;

public interface IUserReadStatisticsBaseService {

    /** The totals of the students of the param's school and region. */
    List<UserReadStatisticsDto> list(UserReadStatisticsSearchParam param);
}
