// Stand-in for the platform system's school service (com.we.biz); implemented by PlatformSchoolBizService.
package com.we.biz.platform.service;

import com.we.biz.platform.dto.PlatformAndClassParam;

public interface IPlatformSchoolBizService {

    PlatformAndClassParam findBySchoolNumber(long schoolId);
}
