/*
 * Exposes operation-record and test-record statistics as HTTP endpoints under
 * /data-analysis/operrecord/statistic. Each handler binds request parameters into a search object
 * and returns the service result as the response body. The class keeps no state beyond its two
 * injected services: the book-type count goes to the test-record service, and every other handler
 * goes to the operation-statistics service. Handlers that take a Page also carry the Pagination
 * annotation and hand the Page to the service together with the search object. The mappings use
 * RequestMapping without naming a method, so each path answers any HTTP method.
 */
package com.calvevan.data.web;

import com.calvevan.data.service.OperStaticBizService;
import com.calvevan.data.param.OperBizSearchParam;
import com.calvevan.reading.param.SchoolHankParam;
import com.calvevan.reading.param.teacherRecordStatic.TestRecordStaticSearchParam;
import com.calvevan.reading.service.ITestRecordStaticBizService;
import com.we.core.db.page.Page;
import com.we.core.web.annotation.Pagination;
import com.we.sso.client.annotation.NotSSo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
* 操作记录统计 contrpller
*
*/
 @Controller
@RequestMapping("/data-analysis/operrecord/statistic")
@NotSSo
public class OperRecordStatisticController {
    /**
     * Serves every handler below except the book-type count.
     */
    @Autowired
    private OperStaticBizService operStaticBizService;
    /**
     * Used only by bookTypeStatic.
     */
    @Autowired
    private ITestRecordStaticBizService testRecordStaticBizService;

    /**
     * 获取各书种的测试次数
     * @param dataSearchParam
     * @return
     */
    @ResponseBody
    @RequestMapping("/book-type")
    public Object bookTypeStatic(TestRecordStaticSearchParam dataSearchParam) {
        // This endpoint binds TestRecordStaticSearchParam instead of OperBizSearchParam, so it
        // accepts that type's fields as filters.
        return testRecordStaticBizService.getBookTestCategory(dataSearchParam);
    }

    /**
     * Returns the aggregate statistic for the filter in one call; the trend variants below also
     * take a Page.
     */
    @ResponseBody
    @RequestMapping("/generaic")
    public Object getOperStatistic(OperBizSearchParam searchParam) {
        return operStaticBizService.getOperStatistic(searchParam);
    }

    @ResponseBody
    @RequestMapping("/generaic-trend")
    @Pagination
    public Object getOperStatisticTrend(OperBizSearchParam searchParam, Page page) {
        // Page is bound from the same request as the filter and passed through; the controller
        // never reads its values.
        return operStaticBizService.getOperStatisticTrend(searchParam, page);
    }

    @ResponseBody
    @RequestMapping("/student-generaic-trend")
    @Pagination
    public Object getStudentOperStatisticTrend(OperBizSearchParam searchParam, Page page) {
        return operStaticBizService.getStudentOperStatisticTrend(searchParam, page);
    }

    /**
     * The path is matched literally as written, so clients must call this exact string.
     */
    @ResponseBody
    @RequestMapping("/teacher-generaic-rend")
    @Pagination
    public Object getTeacherOperStatisticTrend(OperBizSearchParam searchParam, Page page) {
        return operStaticBizService.getTeacherOperStatisticTrend(searchParam, page);
    }

    @ResponseBody
    @RequestMapping("/ability")
    public Object getAbilityStatistic(OperBizSearchParam searchParam) {
        return operStaticBizService.getAbilityStatistic(searchParam);
    }

    @ResponseBody
    @RequestMapping("/school-month-trend")
    public Object getSchoolMonthTrend(SchoolHankParam searchParam) {
        // Takes SchoolHankParam instead of OperBizSearchParam, so its filter fields differ from
        // those of the neighbouring handlers.
        return operStaticBizService.getSchoolMonthTrend(searchParam);
    }

    // 分页所用

    /**
     * 班级日志统计 分布
     * @param searchParam
     * @param page
     * @return
     */
    @ResponseBody
    @RequestMapping("/class-oper-hank")
    @Pagination
    public Object getClassStatisticHank(OperBizSearchParam searchParam, Page page) {
        return operStaticBizService.getClassStatisticHank(searchParam, page);
    }

    /**
     * 按学生统计 分类
     * @param searchParam
     * @param page
     * @return
     */
    @ResponseBody
    @RequestMapping("/student-oper-hank")
    @Pagination
    public Object getStudentOperStatisticHank(OperBizSearchParam searchParam, Page page) {
        return operStaticBizService.getStudentOperStatisticHank(searchParam, page);
    }

    /**
     * 按老师统计 日志
     * @param searchParam
     * @param page
     * @return
     */
    @ResponseBody
    @RequestMapping("/teacher-oper-hank")
    @Pagination
    public Object getTeacherOperStatisticHank(OperBizSearchParam searchParam, Page page) {
        return operStaticBizService.getTeacherOperStatisticHank(searchParam, page);
    }

    @ResponseBody
    @RequestMapping("/school-hank-with-stu-oper")
    @Pagination
    public Object getSchoolStudentOperStatisticHank(OperBizSearchParam searchParam, Page page) {
        return operStaticBizService.getSchoolStudentOperStatisticHank(searchParam, page);
    }

    /**
     * districtCode is bound from the request parameter of that name; when the parameter is
     * missing, Spring passes null to the service. No Page is involved here.
     */
    @ResponseBody
    @RequestMapping("/school-hank-with-all")
    public Object getSchoolOperStatisticHank(String districtCode) {
        return operStaticBizService.getSchoolOperStatisticHank(districtCode);
    }

    // 年级活跃度
    @ResponseBody
    @RequestMapping("/grade-active")
    public Object getGradeActiveStatistic(OperBizSearchParam searchParam) {
        return operStaticBizService.getGradeActiveStatistic(searchParam);
    }

    @ResponseBody
    @RequestMapping("/teacher-visit")
    public Object getTeacherVistStatistic(OperBizSearchParam searchParam) {
        return operStaticBizService.getTeacherVistStatistic(searchParam);
    }

    @ResponseBody
    @RequestMapping("/student-study")
    public Object getStudentStudyStatistic(OperBizSearchParam searchParam) {
        return operStaticBizService.getStudentStudyStatistic(searchParam);
    }

    @ResponseBody
    @RequestMapping("/student-test")
    public Object getStudentTestStatistic(OperBizSearchParam searchParam) {
        return operStaticBizService.getStudentTestStatistic(searchParam);
    }

    @ResponseBody
    @RequestMapping("/study-period")
    public Object getStudyRecordPeriodStatistic(OperBizSearchParam searchParam) {
        return operStaticBizService.getStudyRecordPeriodStatistic(searchParam);
    }

    /**
     * Shares its Java name with the study-period handler but is an overload with a Page parameter.
     * The URL selects the handler, and this one calls getVisitSchoolList, not the study-period
     * statistic.
     */
    @ResponseBody
    @RequestMapping("/visit-school")
    @Pagination
    public Object getStudyRecordPeriodStatistic(OperBizSearchParam searchParam, Page page) {
        return operStaticBizService.getVisitSchoolList(searchParam, page);
    }

    /**
     * Unlike visit-school, this list is not paged: no Page is bound, and the service receives only
     * the filter.
     */
    @ResponseBody
    @RequestMapping("/current-visit-school")
    public Object getCurrentVisitSchoolList(OperBizSearchParam searchParam) {
        return operStaticBizService.getCurrentVisitSchoolList(searchParam);
    }




}
