// Stand-in for the platform system's platform services (com.we.base), over the stubs.data keys "platforms" and "platformInfos".
package com.we.base.platform.service;

import com.we.base.platform.dto.PlatformInfoDto;
import com.we.base.platform.dto.ReadingPlatformDto;
import com.we.base.platform.param.ReadingPlatformSearchParam;
import com.we.stubdata.StubData;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PlatformBaseService implements IReadingPlatformBaseService, IPlatformInfoBaseService {

    @Autowired
    private StubData stubData;

    /** The first platform matching every set field of the param; null when none does. */
    @Override
    public ReadingPlatformDto getByParam(ReadingPlatformSearchParam param) {
        return stubData.list("platforms", ReadingPlatformDto.class).stream()
                .filter(platform -> param.getScope() == null || param.getScope().equals(platform.getScope()))
                .filter(platform -> param.getAddress() == null || param.getAddress().equals(platform.getAddress()))
                .filter(platform -> param.getState() == 0 || param.getState() == platform.getState())
                .findFirst().orElse(null);
    }

    /** The details of the platform; null when it has none. */
    @Override
    public PlatformInfoDto listByPlatform(long platformId) {
        return stubData.list("platformInfos", PlatformInfoDto.class).stream()
                .filter(info -> info.getPlatformId() == platformId).findFirst().orElse(null);
    }
}
