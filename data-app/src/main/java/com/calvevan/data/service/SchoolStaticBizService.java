/*
 * Builds today's reading summary for one school from the per-row daily statistics of students and
 * teachers. The study, test and note counts are summed over student rows only. The visit number
 * counts rows: student rows plus teacher rows. The frequency is the sum of the three student
 * totals. Example: student rows with study 2,1,0, test 1,0,0 and note 0,0,4 give 3, 1 and 4, so
 * frequency 8; with 2 teacher rows the visit number is 3 + 2 = 5.
 */
package com.calvevan.data.service;

import com.calvevan.reading.dto.SchoolStaticBizDto;
import com.calvevan.reading.dto.StudentRecordStaticDto;
import com.calvevan.reading.dto.TeacherRecordStaticDto;
import com.calvevan.reading.param.studentRecordStatic.StudentRecordStaticSearchParam;
import com.calvevan.reading.param.teacherRecordStatic.TeacherRecordStaticSearchParam;
import com.calvevan.reading.service.IStudentRecordStaticBaseService;
import com.calvevan.reading.service.ITeacherRecordStaticBaseService;
import com.we.core.common.util.DateUtil;
import com.we.core.common.util.Util;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 运营首页： 阅读 学校统计 业务
 *
 */
public class SchoolStaticBizService {

    @Autowired
    private IStudentRecordStaticBaseService studentRecordStaticBaseService;
    @Autowired
    private ITeacherRecordStaticBaseService teacherRecordStaticBaseService;

    public SchoolStaticBizDto currentDaySchoolStatic(long schoolId) {
        SchoolStaticBizDto result = new SchoolStaticBizDto();

        StudentRecordStaticSearchParam studentParam = new StudentRecordStaticSearchParam();
        studentParam.setSchoolId(schoolId);
        // Each query calls DateUtil.nowDate() on its own, so the two filters are evaluated
        // separately.
        studentParam.setDate(DateUtil.nowDate());
        List<StudentRecordStaticDto> studentRecordStaticDtos = studentRecordStaticBaseService.listByParam(studentParam);
        if (!Util.isEmpty(studentRecordStaticDtos)) {
            // The lambda can update result through its setters because only the reference has to
            // be effectively final. The totals build up row by row.
            studentRecordStaticDtos.stream().forEach(e -> {
                result.setStuduRecordNum(result.getStuduRecordNum() + e.getStudyNumber());
                result.setTestRecordNum(result.getTestRecordNum() + e.getTestNumber());
                result.setNoteNum(result.getNoteNum() + e.getNoteNumber());
            });
            // Sets the visit count to the number of student rows; it is not a summed field.
            result.setVisitNumber(studentRecordStaticDtos.size());
        }

        TeacherRecordStaticSearchParam teacherParam = new TeacherRecordStaticSearchParam();
        teacherParam.setSchoolId(schoolId);
        teacherParam.setDate(DateUtil.nowDate());
        List<TeacherRecordStaticDto> teacherRecordStaticDtos = teacherRecordStaticBaseService.listByParam(teacherParam);
        if (!Util.isEmpty(teacherRecordStaticDtos)) {
            // Adds the teacher row count onto the value already in visitNumber, so teachers count
            // toward visits but not toward the activity totals.
            result.setVisitNumber(result.getVisitNumber() + teacherRecordStaticDtos.size());
        }

        // Runs after both queries but adds up only the three student-derived totals.
        result.setFrequencyNum(result.getStuduRecordNum() + result.getTestRecordNum() + result.getNoteNum());

        return result;
    }

}
