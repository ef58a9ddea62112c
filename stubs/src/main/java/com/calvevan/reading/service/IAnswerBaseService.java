// Stand-in for the reading system's answer service (com.calvevan.reading); TestContentService implements it.
package com.calvevan.reading.service;

import com.calvevan.reading.dto.AnswerDto;

import java.util.List;

public interface IAnswerBaseService {

    /** The answers of one test record. */
    List<AnswerDto> list(long testRecordId);
}
