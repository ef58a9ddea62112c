/*
 * Serves operational statistics under /data-analysis/static: base counts, activity totals,
 * regional analysis, good works, hot books, and ranked lists of districts, schools, teachers and
 * students. Most endpoints bind a ReadingStaticSearchParam, often with a Page, and return the
 * service result as the response body. The three download endpoints call the same list methods
 * with a 10000-row page, write the rows to an Excel file by column key, and stream that file into
 * the response.
 */
package com.calvevan.data.web;

import com.calvevan.data.enums.StaticRangeEnum;
import com.calvevan.data.param.ReadingStaticSearchParam;
import com.calvevan.data.service.IOperNumberStaticBaseService;
import com.calvevan.data.utils.ExportExcelUtil;
import com.we.core.db.page.Page;

import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 数据统计
 */
@Controller
@RequestMapping("/data-analysis/static")
public class OperNumberStaticController {

    /**
     * One injected service backs every endpoint, both the JSON lists and the downloads, so
     * changing a list method also changes the matching export.
     */
    @Autowired
    private IOperNumberStaticBaseService operNumberStaticBaseService;

    /**
     * 基础数据
     */
    @ResponseBody
    @RequestMapping("/base-data")
    public Object testNumStatic(ReadingStaticSearchParam searchParam) {
        return operNumberStaticBaseService.baseDataStatic(searchParam);
    }

    /**
     * 活跃量统计
     */
    @ResponseBody
    @RequestMapping("/active-number")
    public Object activeStatic(ReadingStaticSearchParam searchParam) {
        return operNumberStaticBaseService.activeStatic(searchParam);
    }

    /**
     * 活跃量排行榜
     */
    @ResponseBody
    @RequestMapping("/active-list")
    public Object activeListStatic(ReadingStaticSearchParam searchParam, Page page) {
        // Paged endpoints take the Page bound from the request, so the paging values come from the
        // caller's request parameters.
        return operNumberStaticBaseService.activeListStatic(searchParam, page);
    }

    /**
     * 区域分析-图表形式
     */
    @ResponseBody
    @RequestMapping("/regional-analysis-chart")
    public Object regionalAnalysisStatic(ReadingStaticSearchParam searchParam, Page page) {
        // Both regional endpoints share the search parameter, but only the chart form is paged.
        return operNumberStaticBaseService.regionalAnalysisStatic(searchParam, page);
    }

    /**
     * 区域分析-数字形式
     */
    @ResponseBody
    @RequestMapping("/regional-analysis-number")
    public Object regionalNumberStatic(ReadingStaticSearchParam searchParam) {
        return operNumberStaticBaseService.regionalNumberStatic(searchParam);
    }

    /**
     * 优秀作品数量列表
     */
    @ResponseBody
    @RequestMapping("/good-works")
    public Object goodWorks(String areaCode, Long number) {
        // Unlike the other endpoints, this one takes areaCode and a Long named number directly as
        // request parameters instead of a search parameter object.
        return operNumberStaticBaseService.goodWorks(areaCode, number);
    }

    /**
     * 热门图书分析
     */
    @ResponseBody
    @RequestMapping("/hot-book")
    public Object hotBookStatic(Page page) {
        // Hot books are paged but take no search filters.
        return operNumberStaticBaseService.hotBookStatic(page);
    }

    /*--------------------------  下面按各项数量从多到少列表  --------------------------*/

    /**
     * 按活动量，从多到少的列表
     */
    @ResponseBody
    @RequestMapping("/district-list-active-order")
    public Object areaListStatic(ReadingStaticSearchParam searchParam, Page page) {
        return operNumberStaticBaseService.areaListStatic(searchParam, page);
    }

    @RequestMapping("/district-list-active-order-download")
    public Object areaListStaticDownload(ReadingStaticSearchParam searchParam,
            HttpServletResponse response) throws Exception {
        String[] headerColumns = null;
        List<String> columnKey = null;
        // The static type picks the first column. DISTRICT_STATIC lists districts by districtName,
        // and any other value lists schools by schoolName. The five per-capita columns are the
        // same in both cases.
        if (StaticRangeEnum.DISTRICT_STATIC.intKey() == searchParam.getStaticType()) {
            headerColumns = new String[]{"区/县", "人均活跃量", "学生人均阅读量", "学生人均评测量", "学生人均作品量", "教师人均活跃量"};
            // Keys line up with headers by position, six each, so the first header labels each
            // row's districtName value.
            columnKey = Arrays.asList(new String[]{"districtName", "activeNum", "readNum", "testNum", "worksNum",
                    "teacherActiveNum"});
        } else {
            headerColumns = new String[]{"学校名称", "人均活跃量", "学生人均阅读量", "学生人均评测量", "学生人均作品量", "教师人均活跃量"};
            columnKey = Arrays.asList(new String[]{"schoolName", "activeNum", "readNum", "testNum", "worksNum",
                    "teacherActiveNum"});
        }
        // A fresh Page with size 10000 replaces the request's paging. The export therefore holds
        // whatever that single 10000-row page returns, in the same order as the on-screen list.
        Page searchPage = new Page();
        searchPage.setPageSize(10000);
        Page page = operNumberStaticBaseService.areaListStatic(searchParam, searchPage);
        // Rows from page.getList are written under the given headers by looking up each column
        // key. The returned path names the file that is then streamed.
        String filePath = ExportExcelUtil.createExcel("report.xls", headerColumns, page.getList(), columnKey);
        ExportExcelUtil.setInputStream(filePath, response);
        // The response object itself is returned after the streaming call.
        return response;
    }

    /**
     * 按阅读量，从多到少的列表
     */
    @ResponseBody
    @RequestMapping("/district-list-read-order")
    public Object areaListReadOrder(ReadingStaticSearchParam searchParam, Page page) {
        // The four district ordering endpoints below differ only in which service method they
        // call, one for each measure.
        return operNumberStaticBaseService.areaListReadOrder(searchParam, page);
    }

    /**
     * 按评测量，从多到少的列表
     */
    @ResponseBody
    @RequestMapping("/district-list-test-order")
    public Object areaListTestOrder(ReadingStaticSearchParam searchParam, Page page) {
        return operNumberStaticBaseService.areaListTestOrder(searchParam, page);
    }

    /**
     * 按作品量，从多到少的列表
     */
    @ResponseBody
    @RequestMapping("/district-list-works-order")
    public Object areaListWorksOrder(ReadingStaticSearchParam searchParam, Page page) {
        return operNumberStaticBaseService.areaListWorksOrder(searchParam, page);
    }

    /**
     * 按教师活跃量，从多到少的列表
     */
    @ResponseBody
    @RequestMapping("/district-list-teacher-active-order")
    public Object areaListTeacherActiveOrder(ReadingStaticSearchParam searchParam, Page page) {
        return operNumberStaticBaseService.areaListTeacherActiveOrder(searchParam, page);
    }

    /**
     * 教师活跃量排行榜
     */
    @ResponseBody
    @RequestMapping("/list-teacher-active-order")
    public Object listTeacherActiveOrder(ReadingStaticSearchParam searchParam, Page page) {
        // This teacher activity ranking is also what the download below exports.
        return operNumberStaticBaseService.listTeacherActiveOrder(searchParam, page);
    }

    @RequestMapping("/list-teacher-active-order-download")
    public Object listTeacherActiveOrderDownload(ReadingStaticSearchParam searchParam,
            HttpServletResponse response) throws Exception {
        // Four headers map by position to the four keys on the next line, from userName through
        // attendNum.
        String[] headerColumns = {"姓名", "学校", "活跃量", "活动参与量"};
        List<String> columnKey = Arrays.asList(new String[]{"userName", "schoolName", "activeNum", "attendNum"});
        Page searchPage = new Page();
        // This uses the same single 10000-row page as the district export, so the file matches the
        // first page of this ranking at that size.
        searchPage.setPageSize(10000);
        Page page = operNumberStaticBaseService.listTeacherActiveOrder(searchParam, searchPage);
        String filePath = ExportExcelUtil.createExcel("report.xls", headerColumns, page.getList(), columnKey);
        ExportExcelUtil.setInputStream(filePath, response);
        return response;
    }

    /**
     * 教师活动参与量排行榜
     */
    @ResponseBody
    @RequestMapping("/list-teacher-attend-order")
    public Object listTeacherAttendOrder(ReadingStaticSearchParam searchParam, Page page) {
        return operNumberStaticBaseService.listTeacherAttendOrder(searchParam, page);
    }

    /**
     * 学生活跃量排行
     */
    @ResponseBody
    @RequestMapping("/list-student-active-order")
    public Object listStudentActiveOrder(ReadingStaticSearchParam searchParam, Page page) {
        return operNumberStaticBaseService.listStudentActiveOrder(searchParam, page);
    }

    @RequestMapping("/list-student-active-order-download")
    public Object listStudentActiveOrderDownload(ReadingStaticSearchParam searchParam,
            HttpServletResponse response) throws Exception {
        // Seven headers map by position to seven keys; for example, 年级 maps to grades and 班级 maps
        // to className.
        String[] headerColumns = {"姓名", "学校", "年级", "班级", "活跃量", "阅读量", "作品量"};
        List<String> columnKey = Arrays.asList(new String[]{"userName", "schoolName", "grades", "className",
                "activeNum", "readNum", "worksNum"});
        Page searchPage = new Page();
        searchPage.setPageSize(10000);
        // The student activity ranking is fetched with the fixed 10000-row page before the file is
        // written and streamed.
        Page page = operNumberStaticBaseService.listStudentActiveOrder(searchParam, searchPage);
        String filePath = ExportExcelUtil.createExcel("report.xls", headerColumns, page.getList(), columnKey);
        ExportExcelUtil.setInputStream(filePath, response);
        return response;
    }

    /**
     * 学生阅读量排行
     */
    @ResponseBody
    @RequestMapping("/list-student-read-order")
    public Object listStudentReadOrder(ReadingStaticSearchParam searchParam, Page page) {
        return operNumberStaticBaseService.listStudentReadOrder(searchParam, page);
    }

    /**
     * 学生作品量排行
     */
    @ResponseBody
    @RequestMapping("/list-student-works-order")
    public Object listStudentWorksOrder(ReadingStaticSearchParam searchParam, Page page) {
        return operNumberStaticBaseService.listStudentWorksOrder(searchParam, page);
    }

    /**
     * 学校活跃量排行榜
     */
    @ResponseBody
    @RequestMapping("/list-school-active")
    public Object listSchoolActive(ReadingStaticSearchParam searchParam, Page page) {
        // School and user rankings are paged like the lists above and return the service page as
        // it is.
        return operNumberStaticBaseService.listSchoolActive(searchParam, page);
    }

    /**
     * 用户活跃量排行榜
     */
    @ResponseBody
    @RequestMapping("/list-user-active")
    public Object listUserActive(ReadingStaticSearchParam searchParam, Page page) {
        return operNumberStaticBaseService.listUserActive(searchParam, page);
    }

    /**
     * 登录数量统计
     */
    @ResponseBody
    @RequestMapping("/num-login")
    public Object numLogin(ReadingStaticSearchParam searchParam) {
        // Login counts take only the search parameter, with no paging.
        return operNumberStaticBaseService.numLogin(searchParam);
    }

}
