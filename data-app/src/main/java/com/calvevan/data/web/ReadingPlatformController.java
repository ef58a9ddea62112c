/*
 * Looks up reading-platform records by area code, URL or numeric id under /data-analysis/platform.
 * Each handler passes its single request parameter to ReadingPlatformService and returns the
 * result as the body.
 */
package com.calvevan.data.web;

import com.calvevan.data.service.ReadingPlatformService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
* 平台节点 contrpller
*
*/
 @Controller
@RequestMapping("/data-analysis/platform")
public class ReadingPlatformController {

    @Autowired
    private ReadingPlatformService readingPlatformService;

    /**
     * 根据区域编码区分平台
     *
     * @param areaCode
     * @return
     */
    @ResponseBody
    @RequestMapping("/platform-by-code")
    public Object platformByCode(String areaCode) {
        return readingPlatformService.platformByCode(areaCode);
    }

    @ResponseBody
    @RequestMapping("/platform-by-url")
    public Object platformByUrl(String url) {
        return readingPlatformService.platformByUrl(url);
    }

    @ResponseBody
    @RequestMapping("/detail-info")
    public Object getPlatformInfoById(long id) {
        // id is a primitive long, so a missing or non-numeric id parameter makes Spring reject the
        // request before the service is called, rather than passing null.
        return readingPlatformService.getPlatformInfoById(id);
    }

}
