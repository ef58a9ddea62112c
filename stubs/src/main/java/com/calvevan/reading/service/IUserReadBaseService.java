// Stand-in for the reading system's read-book service (com.calvevan.reading); UserReadService implements it.
package com.calvevan.reading.service;

import com.calvevan.reading.dto.UserReadDto;
import com.calvevan.reading.param.userReadBook.UserReadSearchParam;

import java.util.List;

public interface IUserReadBaseService {

    /** One row per user and book read, for the readers of the param's school and region. */
    List<UserReadDto> listGroupByUserBook(UserReadSearchParam param);
}
