/*
 * Answers student book-reading queries under /data-analysis/student-read/book-read for any HTTP
 * method. The handler binds the request into a StudentReadSearchParam and returns the result of
 * IStudentRecordBizService.bookReadStatistics as the body.
 */
package com.calvevan.data.web;

import com.calvevan.data.param.StudentReadSearchParam;
import com.calvevan.data.service.IStudentRecordBizService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
* 学生阅读数据查询  contrpller
*
*/
 @Controller
@RequestMapping("/data-analysis/student-read")
public class StudentReadController {

    @Autowired
    private IStudentRecordBizService studentRecordBizService;

    @ResponseBody
    @RequestMapping("/book-read")
    public Object bookRead(StudentReadSearchParam param) {
        return studentRecordBizService.bookReadStatistics(param);
    }

}
