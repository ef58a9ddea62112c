/*
 * Records logins through one POST endpoint. It reads a LoginRecordAddParam from the request body,
 * hands it to the business service, and replies with a fixed text message.
 */
package com.calvevan.data.web;

import com.calvevan.data.param.LoginRecordAddParam;
import com.calvevan.data.service.ILoginRecordBaseService;
import com.calvevan.data.service.ILoginRecordBizService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/data-analysis/login-record")
public class LoginRecordController {

    @Autowired
    private ILoginRecordBaseService loginRecordBaseService;
    @Autowired
    private ILoginRecordBizService loginRecordBizService;

    @ResponseBody
    @PostMapping("/add")
    public Object add(@RequestBody LoginRecordAddParam param) {
        loginRecordBizService.addOne(param);
        return "更新成功";
    }

}
