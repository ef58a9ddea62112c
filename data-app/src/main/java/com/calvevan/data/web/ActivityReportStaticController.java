/*
 * Serves a community activity report over HTTP. Four endpoints bind request parameters into an
 * ActivityReportStaticSearchParam and return the report service's result as the response body. The
 * export endpoint asks the service for per-class data, writes its test and ability lists into two
 * sheets of one HSSF workbook, and passes the workbook to a download helper under the base name
 * report.
 */
package com.calvevan.data.web;

import com.calvevan.data.param.ActivityReportStaticSearchParam;
import com.calvevan.data.service.IActivityReportStaticBizService;
import com.calvevan.data.utils.ExportExcelUtil;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 社区报告
 */
@Controller
@RequestMapping("/data-analysis/active/report")
public class ActivityReportStaticController {

    @Autowired
    private IActivityReportStaticBizService activityReportStaticBizService;

    /**
     * 测评
     */
    @ResponseBody
    @RequestMapping("/test-score")
    public Object testListStatic(ActivityReportStaticSearchParam searchParam) {
        return activityReportStaticBizService.testListStatic(searchParam);
    }

    /**
     * 能力
     */
    @ResponseBody
    @RequestMapping("/reading-ability")
    public Object abilityListStatic(ActivityReportStaticSearchParam searchParam) {
        return activityReportStaticBizService.abilityListStatic(searchParam);
    }

    /**
     * 判断是否显示
     */
    @ResponseBody
    @RequestMapping("/is-show")
    public Object isShow(ActivityReportStaticSearchParam searchParam) {
        return activityReportStaticBizService.isShow(searchParam);
    }

    /**
     * 年级转换
     */
    @ResponseBody
    @RequestMapping("/school-grades")
    public Object gradesTransform(ActivityReportStaticSearchParam searchParam) {
        return activityReportStaticBizService.gradesTransform(searchParam);
    }

    /**
     * 导出数据
     */
    @ResponseBody
    @RequestMapping("/export-excel")
    public Object exportExcel(ActivityReportStaticSearchParam searchParam,
            HttpServletResponse response) throws Exception {
        // The service returns Object, so the result is cast to a map. The export reads only its
        // "test" and "ability" entries, each a row list for one sheet.
        Map<String, Object> allMap = (Map<String, Object>) activityReportStaticBizService.
                getClassActivityData(searchParam);
        // A null map means the school has no data for this activity, so a text message is returned
        // and no workbook is built.
        if (allMap == null) {
            return "该学校下暂无此活动数据";
        }
        // The test sheet has nine column titles. The ability sheet uses seven: it drops the tested
        // count, passed count and pass rate and adds an ability name column.
        String[] headers1 = {"班级名称", "测评人数", "通过人数", "通过率", "最高值", "最低值", "平均值",
                "中位数", "标准偏差"};
        String[] headers2 = {"班级名称", "能力名称", "最高值", "最低值", "平均值", "中位数", "标准偏差"};

        HSSFWorkbook workbook = new HSSFWorkbook();
        ExportExcelUtil.exportExcel(workbook, 0, "测评", headers1, (List) allMap.get("test"));
        ExportExcelUtil.exportExcel(workbook, 1, "能力", headers2, (List) allMap.get("ability"));
        // Both sheets, at index 0 and 1, are filled before the workbook is handed to the download
        // step.
        ExportExcelUtil.exportExcelByDownload(workbook, response, "report");
        return "更新成功";
    }
}
