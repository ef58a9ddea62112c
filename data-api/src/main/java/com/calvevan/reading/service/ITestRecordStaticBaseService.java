package com.calvevan.reading.service;

import com.calvevan.reading.dto.TestRecordStaticDto;
import com.calvevan.reading.param.teacherRecordStatic.TestRecordStaticAddParam;
import com.calvevan.reading.param.teacherRecordStatic.TestRecordStaticSearchParam;
import com.calvevan.reading.param.teacherRecordStatic.TestRecordStaticUpdateParam;

import java.util.List;

/**
 * 学生测评次数统计: one row per student, book category, static type and batch date.
 */
public interface ITestRecordStaticBaseService {

    /**
     * The row matching the filters that are set, null if none.
     */
    TestRecordStaticDto getOneByParam(TestRecordStaticSearchParam searchParam);

    //添加
    TestRecordStaticDto add(TestRecordStaticAddParam addParam);

    /**
     * Updates the row of the param's student, book category, static type and batch date.
     */
    int updateByUserId(TestRecordStaticUpdateParam updateParam);

    /**
     * Test counts summed per student and book category over the matching rows.
     */
    List<TestRecordStaticDto> listByParam(TestRecordStaticSearchParam searchParam);
}
