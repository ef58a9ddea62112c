// Stand-in for the reading system's sign-in service (com.calvevan.reading); ReadingRecordService implements it.
package com.calvevan.reading.service;

import com.calvevan.reading.dto.StudyRecordDto;
import com.calvevan.reading.param.StudyRecordSearchParam;

import java.util.List;

public interface IStudyRecordBaseService {

    /** One row per user with the number of sign-ins on batchDate. */
    List<StudyRecordDto> countByUserDate(StudyRecordSearchParam param);

    /** One row per user and activity (of activityIds) with the number of sign-ins on batchDate. */
    List<StudyRecordDto> countByActivityUserDate(StudyRecordSearchParam param);
}
