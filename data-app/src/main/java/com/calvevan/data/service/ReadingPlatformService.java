/*
 * Resolves a reading platform by area code or by address, limited to state 2. When nothing
 * matches, it retries with scope "9999" and the same state. It also passes platform-info lookups
 * by platform id through to the base service.
 */
package com.calvevan.data.service;

import com.we.base.platform.dto.PlatformInfoDto;
import com.we.base.platform.dto.ReadingPlatformDto;
import com.we.base.platform.param.ReadingPlatformSearchParam;
import com.we.base.platform.service.IPlatformInfoBaseService;
import com.we.base.platform.service.IReadingPlatformBaseService;
import com.we.core.common.util.Util;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ReadingPlatformService {
    @Autowired
    private IReadingPlatformBaseService readingPlatformBaseService;

    @Autowired
    private IPlatformInfoBaseService platformInfoBaseService;

    /**
     * 根据区号查询阅读平台信息
     * @param areaCode
     * @return
     */
    public ReadingPlatformDto platformByCode(String areaCode){
        ReadingPlatformSearchParam searchParam = new ReadingPlatformSearchParam();
        searchParam.setScope(areaCode);
        // Both the first query and the fallback keep this state filter.
        searchParam.setState(2);
        ReadingPlatformDto readingPlatformDto = readingPlatformBaseService.getByParam(searchParam);
        if(Util.isEmpty(readingPlatformDto)){
            //查询默认
            searchParam.setScope("9999");
            // If this fallback query also finds nothing, its empty result is returned as is.
            readingPlatformDto = readingPlatformBaseService.getByParam(searchParam);
        }
        return readingPlatformDto;
    }

    /**
     * 根据url查询阅读平台信息
     * @param url
     * @return
     */
    public ReadingPlatformDto platformByUrl(String url){
        ReadingPlatformSearchParam searchParam = new ReadingPlatformSearchParam();
        searchParam.setAddress(url);
        searchParam.setState(2);
        ReadingPlatformDto readingPlatformDto = readingPlatformBaseService.getByParam(searchParam);
        if(Util.isEmpty(readingPlatformDto)){
            //查询默认
            searchParam.setAddress(null);
            searchParam.setScope("9999");
            readingPlatformDto = readingPlatformBaseService.getByParam(searchParam);
        }
        // Returns the address match when one exists, otherwise the scope "9999" result.
        return readingPlatformDto;
    }
    public PlatformInfoDto getPlatformInfoById(long id){
        // Passes the id straight to listByPlatform and returns its result.
        return  platformInfoBaseService.listByPlatform( id);
    }
}
