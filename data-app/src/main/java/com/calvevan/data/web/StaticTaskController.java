/*
 * Triggers recalculation of student, teacher and per-person test statistics for a given date
 * through plain GET requests under /data-analysis/static-task. Each handler converts the date
 * request parameter with DateUtil.string2Date, runs the matching service task in the request
 * thread, and then replies with a fixed success message. Student tasks go to
 * StudentStaticBizService; teacher and person-test tasks go to TeacherRecordStaticBizService.
 */
package com.calvevan.data.web;

import com.calvevan.data.service.StudentStaticBizService;
import com.calvevan.data.service.TeacherRecordStaticBizService;
import com.we.core.common.util.DateUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Description：统计任务 controller
 *
 */
@Controller
@RequestMapping("/data-analysis/static-task")
public class StaticTaskController {

    @Autowired
    private StudentStaticBizService studentStaticBizService;

    @Autowired
    private TeacherRecordStaticBizService teacherRecordStaticBizService;


    /**
     * 学生统计 day
     */
    @ResponseBody
    @GetMapping("/student-day")
    public Object taskStudentDayStatic(String date) {
        // A missing date parameter reaches string2Date as null, and its handling is then up to
        // DateUtil and the service.
        studentStaticBizService.taskStudentDayStatic(DateUtil.string2Date(date));
        // The fixed text is returned only after the task call returns without throwing; an
        // exception skips it and reaches Spring instead.
        return "更新成功";
    }

    /**
     * 学生统计 week
     */
    @ResponseBody
    @GetMapping("/student-week")
    public Object taskStudentWeekStatic(String date) {
        studentStaticBizService.taskStudentWeekStatic(DateUtil.string2Date(date));
        return "更新成功";
    }

    /**
     * 学生统计 month
     */
    @ResponseBody
    @GetMapping("/student-month")
    public Object taskPersonMonthStatic(String date) {
        // Maps /student-month to the service's taskPersonMonthStatic, the only student task whose
        // name says Person.
        studentStaticBizService.taskPersonMonthStatic(DateUtil.string2Date(date));
        return "更新成功";
    }

    /**
     * 教师统计
     */
    @ResponseBody
    @GetMapping("/teacher-day")
    public Object taskTeacherDayStatic(String date) {
        teacherRecordStaticBizService.taskTeacherDayStatic(DateUtil.string2Date(date));
        return "更新成功";
    }

    @ResponseBody
    @GetMapping("/teacher-week")
    public Object taskTeacherWeekStatic(String date) {
        teacherRecordStaticBizService.taskTeacherWeekStatic(DateUtil.string2Date(date));
        return "更新成功";
    }

    @ResponseBody
    @GetMapping("/teacher-month")
    public Object taskTeacherMonthStatic(String date) {
        teacherRecordStaticBizService.taskTeacherMonthStatic(DateUtil.string2Date(date));
        return "更新成功";
    }

    @ResponseBody
    @GetMapping("/person-test-day")
    public Object taskPersonTestDayStatic(String date) {
        // Person-test tasks run on the teacher-record service even though the path does not say
        // teacher.
        teacherRecordStaticBizService.taskPersonTestDayStatic(DateUtil.string2Date(date));
        return "更新成功";
    }

    @ResponseBody
    @GetMapping("/person-test-month")
    public Object taskPersonTestMonthStatic(String date) {
        teacherRecordStaticBizService.taskPersonTestMonthStatic(DateUtil.string2Date(date));
        return "更新成功";
    }



}
