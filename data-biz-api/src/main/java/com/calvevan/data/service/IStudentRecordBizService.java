/*
 * Returns a single student's reading counts and class averages for the platform, selected by
 * school and region codes.
 */
package com.calvevan.data.service;

import com.calvevan.data.dto.StudentReadStatistic;
import com.calvevan.data.param.StudentReadSearchParam;

public interface IStudentRecordBizService {


    /**
     * 平台-学生阅读情况统计
     */
    StudentReadStatistic bookReadStatistics(StudentReadSearchParam studentReadSearchParam);

}
