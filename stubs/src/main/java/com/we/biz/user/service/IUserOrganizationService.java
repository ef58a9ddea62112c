// Stand-in for the user system's user-to-school service (com.we.biz); see README.
package com.we.biz.user.service;

import com.we.biz.user.dto.SchoolInfoDto;

public interface IUserOrganizationService {

    /** Null when the user or the school is unknown. */
    SchoolInfoDto getSchoolByUserId(long userId);
}
