// Stand-in for the reading system's question service (com.calvevan.reading); TestContentService implements it.
package com.calvevan.reading.service;

import com.calvevan.reading.dto.QuestionDto;
import com.calvevan.reading.param.QuestionListParam;

public interface IQuestionBaseService {

    /** Null for an unknown question. */
    QuestionDto get(long questionId);

    /** The size of the question bank. */
    int getListSize(QuestionListParam param);
}
