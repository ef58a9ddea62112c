package com.calvevan.reading.service;

import com.calvevan.reading.param.teacherRecordStatic.TestRecordStaticSearchParam;

/**
 * 测评次数统计业务
 */
public interface ITestRecordStaticBizService {

    /**
     * 获取各书种的测试次数
     */
    Object getBookTestCategory(TestRecordStaticSearchParam searchParam);
}
