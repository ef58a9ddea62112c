package com.calvevan.reading.service;

import com.calvevan.reading.dto.StudyRecordStaticDto;
import com.calvevan.reading.param.studyRecordStatic.StudyRecordStaticAddParam;
import com.calvevan.reading.param.studyRecordStatic.StudyRecordStaticSearchParam;

import java.util.List;

/**
 * 学生打卡时段统计: per student and day, the sign-ins in each two-hour slot.
 */
public interface IStudyRecordStaticBaseService {

    //批量添加
    void addBatch(List<StudyRecordStaticAddParam> addParams);

    /**
     * Sums period1..period12 over the rows matching the filters that are set.
     */
    StudyRecordStaticDto listSumByParam(StudyRecordStaticSearchParam searchParam);
}
