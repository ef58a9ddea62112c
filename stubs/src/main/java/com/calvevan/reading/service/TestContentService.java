// Stand-in for the reading system's answer and question services (com.calvevan.reading), over the stubs.data keys "answers" and "questions".
package com.calvevan.reading.service;

import com.calvevan.reading.dto.AnswerDto;
import com.calvevan.reading.dto.QuestionDto;
import com.calvevan.reading.param.QuestionListParam;
import com.we.stubdata.StubData;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.List;
import java.util.stream.Collectors;

@Service
public class TestContentService implements IAnswerBaseService, IQuestionBaseService {

    @Autowired
    private StubData stubData;

    @Override
    public List<AnswerDto> list(long testRecordId) {
        return stubData.list("answers", AnswerDto.class).stream()
                .filter(answer -> answer.getTestRecordId() == testRecordId).collect(Collectors.toList());
    }

    @Override
    public QuestionDto get(long questionId) {
        return stubData.list("questions", QuestionDto.class).stream()
                .filter(question -> question.getId() == questionId).findFirst().orElse(null);
    }

    @Override
    public int getListSize(QuestionListParam param) {
        return stubData.list("questions", QuestionDto.class).size();
    }
}
