// Stand-in for the platform system's reading platform service (com.we.base); implemented by PlatformBaseService.
package com.we.base.platform.service;

import com.we.base.platform.dto.ReadingPlatformDto;
import com.we.base.platform.param.ReadingPlatformSearchParam;

public interface IReadingPlatformBaseService {

    ReadingPlatformDto getByParam(ReadingPlatformSearchParam param);
}
