/*
 * Serves active-user data under /data-analysis/active as GET-only endpoints. Each handler binds a
 * SactiveDataSearchParam and returns the result of the matching ISactiveDataBizService method as
 * the response body. The class keeps no state beyond the injected services.
 */
package com.calvevan.data.web;

import com.calvevan.data.param.SactiveDataSearchParam;
import com.calvevan.data.service.ISactiveDataBaseService;
import com.calvevan.data.service.ISactiveDataBizService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
* 活跃数据  contrpller
*
*/
 @Controller
@RequestMapping("/data-analysis/active")
public class SactiveDataBaseController {

    @Autowired
    private ISactiveDataBizService sactiveDataBizService;
    @Autowired
    private ISactiveDataBaseService sactiveDataBaseService;
    @GetMapping("/data-all")
    @ResponseBody
    public Object dataAll(SactiveDataSearchParam param) {
        return sactiveDataBizService.getAll(param);
    }

    @GetMapping("/day-data")
    @ResponseBody
    public Object getDayData(SactiveDataSearchParam param) {
        return sactiveDataBizService.getDayData(param);
    }

    @GetMapping("/recent-data")
    @ResponseBody
    public Object getRecentData(SactiveDataSearchParam param) throws Exception {
        // Declares throws Exception, so any failure in the recent-data query propagates to
        // Spring's exception handling instead of being turned into a body here.
        return sactiveDataBizService.getRecentData(param);
    }

    /**
     * The path spells gread while the service method is gradeRanking; clients must use the path as
     * written.
     */
    @GetMapping("/gread-ranking")
    @ResponseBody
    public Object greadRanking(SactiveDataSearchParam param) {
        return sactiveDataBizService.gradeRanking(param);
    }

    /**
     * The path lacks a leading slash; Spring joins it to the class path with a separator, so it
     * still maps to /data-analysis/active/class-ranking.
     */
    @GetMapping("class-ranking")
    @ResponseBody
    public Object classRanking(SactiveDataSearchParam param) {
        return sactiveDataBizService.classRanking(param);
    }
    @GetMapping("/take-activit-Class")
    @ResponseBody
    public Object takeActivitClass(SactiveDataSearchParam param) {
        return sactiveDataBizService.takeActivitClass(param);
    }

    @GetMapping("/active-data")
    @ResponseBody
    public Object activeData(SactiveDataSearchParam param) {
        return sactiveDataBizService.getActivityNumber(param);
    }

}
