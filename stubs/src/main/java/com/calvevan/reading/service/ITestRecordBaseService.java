// Stand-in for the reading system's test-record service (com.calvevan.reading); ReadingRecordService implements it.
package com.calvevan.reading.service;

import com.calvevan.reading.dto.TestRecordDto;
import com.calvevan.reading.param.TestRecordListParam;

import java.util.List;

public interface ITestRecordBaseService {

    /** Null for an unknown test record. */
    TestRecordDto get(long testRecordId);

    /** The tests matching the set fields of the param. */
    List<TestRecordDto> list(TestRecordListParam param);

    /** One row per user with the number of tests on batchDate. */
    List<TestRecordDto> countByUserDate(TestRecordListParam param);

    /** One row per user and activity (of activityIds) with the number of tests on batchDate. */
    List<TestRecordDto> countByActivityUserDate(TestRecordListParam param);

    /** Per user and activity (of activityIds), the test of batchDate with the highest gainScore. */
    List<TestRecordDto> getActivityMaxGainScore(TestRecordListParam param);
}
