/*
 * Serves login counts under /data-analysis/login-static. It binds request parameters into a
 * ReadingStaticSearchParam and returns the login record service's result as the response body.
 */
package com.calvevan.data.web;

import com.calvevan.data.param.ReadingStaticSearchParam;
import com.calvevan.data.service.ILoginRecordBizService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/data-analysis/login-static")
public class DynamicUserStatisticsController {

    @Autowired
    private ILoginRecordBizService loginRecordBizService;

    /*-----user统计-----*/

    /**
     * 用户登录统计
     */
    @RequestMapping("/login-record-num")
    @ResponseBody
    public Object LoginRecordNumber(ReadingStaticSearchParam searchParam) {
        // The search parameter is passed through unchanged, so any filtering happens in the
        // service.
        return loginRecordBizService.loginRecordNumber(searchParam);
    }
}
