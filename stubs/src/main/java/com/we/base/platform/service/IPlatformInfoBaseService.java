// Stand-in for the platform system's platform details service (com.we.base); implemented by PlatformBaseService.
package com.we.base.platform.service;

import com.we.base.platform.dto.PlatformInfoDto;

public interface IPlatformInfoBaseService {

    PlatformInfoDto listByPlatform(long platformId);
}
