/*
 * Runs the aggregation jobs of /data-analysis/static-task through MockMvc over raw operation
 * records seeded into rs_oper_record, then reads the resulting summary rows back with
 * JdbcTemplate. Day jobs turn one date's records into person, class, grade, school and district
 * rows and also add them to the cumulative all tables. Week and month jobs sum the day rows
 * already written, so runBothDays must come first. Each step of a job leaves a marker in
 * rs_static_record, and a step whose marker for the day is finished is skipped. That is why the
 * markers are wiped before every test and between the two days. Book categories, scores and times
 * come from the stub data file.
 */
package com.calvevan.data.web;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The student, teacher and per-category statistics of /static-task over the operation records of
 * student 6001 (two tests of one book category, two sign-ins, a note and a review), student 6003
 * (a sign-in), teacher 6002 (a release of two books to class 6200, two student and one class report
 * views) and teacher 6004 (a class report view and a release of one book to classes 6201 and 6202)
 * on 2025-06-10, and a sign-in of 6001, a student report view of 6002 and his release of one book to
 * class 6200 on 2025-06-11; all in school 6100, district 376006. Classes 6200 and 6202 are grade
 * 2021. On 2025-06-11 student 6005 of school 6101 (district 376007), also grade 2021, signs in.
 */
@SpringBootTest(properties = "stubs.data=classpath:stubs/static-task.json")
@AutoConfigureMockMvc
class StaticTaskControllerTest {

    /**
     * Together with PERIODS, names the 40 summary tables the setup clears: 2 roles × 5 levels × 4
     * periods.
     */
    private static final String[] LEVELS = {"person", "class", "grades", "school", "district"};

    private static final String[] PERIODS = {"day", "week", "month", "all"};

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @BeforeEach
    void records() {
        // Every marker is removed, not just this test's, so no job step is skipped as already
        // done.
        jdbcTemplate.update("DELETE FROM rs_static_record");
        jdbcTemplate.update("DELETE FROM rs_oper_record WHERE id BETWEEN 6000 AND 6999");
        for (String role : new String[] {"student", "teacher"}) {
            for (String level : LEVELS) {
                for (String period : PERIODS) {
                    // Group rows carry a class id or an intake year in creater_id, so they are
                    // caught by school or district instead.
                    jdbcTemplate.update("DELETE FROM rs_" + role + "_record_" + level + "_" + period + "_static WHERE creater_id"
                            + " BETWEEN 6000 AND 6999 OR school_id BETWEEN 6000 AND 6999 OR district_code = '376006'");
                }
            }
        }
        jdbcTemplate.update("DELETE FROM rs_study_record_period_static WHERE creater_id BETWEEN 6000 AND 6999");
        jdbcTemplate.update("DELETE FROM rs_test_record_static WHERE creater_id BETWEEN 6000 AND 6999");
        // In these records, role_id 1 marks students and 2 teachers. Type 1 is a test of the book
        // in source_id, 2 a sign-in, 3 a note and 9 a review. Type 4 is a release of source_id, 12
        // a student report view and 11 a class report view.
        jdbcTemplate.update("INSERT INTO rs_oper_record (id, creater_id, source_id, type, school_id, class_id, grades,"
                + " district_code, role_id, create_time) VALUES"
                + " (6801, 6001, 6301, 1, 6100, 6200, '2021', '376006', 1, '2025-06-10 09:10:00'),"
                + " (6802, 6001, 6302, 1, 6100, 6200, '2021', '376006', 1, '2025-06-10 15:00:00'),"
                + " (6803, 6001, 0, 2, 6100, 6200, '2021', '376006', 1, '2025-06-10 07:30:00'),"
                + " (6804, 6001, 0, 2, 6100, 6200, '2021', '376006', 1, '2025-06-10 08:00:00'),"
                + " (6805, 6001, 0, 3, 6100, 6200, '2021', '376006', 1, '2025-06-10 10:00:00'),"
                + " (6806, 6001, 0, 9, 6100, 6200, '2021', '376006', 1, '2025-06-10 11:00:00'),"
                + " (6807, 6003, 0, 2, 6100, 6200, '2021', '376006', 1, '2025-06-10 19:00:00'),"
                + " (6811, 6002, 6701, 4, 6100, 0, '', '376006', 2, '2025-06-10 08:00:00'),"
                + " (6812, 6002, 0, 12, 6100, 0, '', '376006', 2, '2025-06-10 09:00:00'),"
                + " (6813, 6002, 0, 12, 6100, 0, '', '376006', 2, '2025-06-10 09:30:00'),"
                + " (6814, 6002, 0, 11, 6100, 0, '', '376006', 2, '2025-06-10 10:00:00'),"
                + " (6815, 6004, 0, 11, 6100, 0, '', '376006', 2, '2025-06-10 11:00:00'),"
                + " (6816, 6004, 6702, 4, 6100, 0, '', '376006', 2, '2025-06-10 12:00:00'),"
                + " (6821, 6001, 0, 2, 6100, 6200, '2021', '376006', 1, '2025-06-11 07:30:00'),"
                + " (6822, 6002, 0, 12, 6100, 0, '', '376006', 2, '2025-06-11 09:00:00'),"
                + " (6823, 6002, 6703, 4, 6100, 0, '', '376006', 2, '2025-06-11 10:00:00'),"
                + " (6824, 6005, 0, 2, 6101, 6203, '2021', '376007', 1, '2025-06-11 20:00:00')");
    }

    /**
     * Each job answers 200 with the text 更新成功 when it succeeds.
     */
    private void run(String task, String date) throws Exception {
        mockMvc.perform(get("/data-analysis/static-task/" + task).param("date", date))
                .andExpect(status().isOk()).andExpect(content().string("更新成功"));
    }

    /** The three day jobs for 2025-06-10 and 2025-06-11; the markers of a day's run are dropped after it. */
    private void runBothDays() throws Exception {
        for (String date : new String[] {"2025-06-10", "2025-06-11"}) {
            run("student-day", date);
            run("teacher-day", date);
            run("person-test-day", date);
            // Both dates run on the same real day. Markers left by the first date would make the
            // second date's steps skip, as the unfinished-marker test shows for markers dated
            // NOW().
            jdbcTemplate.update("DELETE FROM rs_static_record");
        }
    }

    /**
     * queryForMap demands exactly one matching row, so each call also checks that a job wrote no
     * duplicate rows for that key.
     */
    private Map<String, Object> row(String table, String where) {
        return jdbcTemplate.queryForMap("SELECT * FROM " + table + " WHERE " + where);
    }

    @Test
    void studentDayFillsEveryLevelFromTheDaysTestsSignInsAndNotesAndRunsOnceADay() throws Exception {
        // Same date twice: the second run must find the day's markers and change nothing.
        run("student-day", "2025-06-10");
        run("student-day", "2025-06-10");

        Map<String, Object> person = row("rs_student_record_person_day_static", "creater_id = 6001");
        assertEquals(2, person.get("test_number"));
        assertEquals(85, person.get("test_score"));
        assertEquals(500, person.get("all_user_time"));
        // Average time is total time over tests: 500 / 2 = 250.
        assertEquals(250f, person.get("avg_time"));
        // study_number is 6001's two sign-ins that day, 07:30 and 08:00.
        assertEquals(2, person.get("study_number"));
        assertEquals(1, person.get("note_number"));
        assertEquals(2, person.get("extraction_all_number"));
        assertEquals(2, person.get("extraction_right_number"));
        assertEquals(1, person.get("anslysis_all_number"));
        assertEquals(0, person.get("anslysis_right_number"));
        assertEquals("2025-06-10", person.get("batch_date"));
        // All the day's students share one class, grade, school and district, so each group level
        // holds the same sums. There are 2 visitors (6001 and 6003) and 3 studies (2 + 1).
        for (String level : new String[] {"class", "grades", "school", "district"}) {
            Map<String, Object> group = row("rs_student_record_" + level + "_day_static", "district_code = '376006'");
            assertEquals(2, group.get("visit_number"), level);
            assertEquals(2, group.get("test_number"), level);
            assertEquals(85, group.get("test_score"), level);
            assertEquals(3, group.get("study_number"), level);
        }
        // The grade key is written as a number (2021L), though the records hold it as the string
        // 2021.
        assertEquals(2021L, row("rs_student_record_grades_day_static", "school_id = 6100").get("grades"));
        // the second run of the day is skipped by its markers, so the totals hold the day once
        Map<String, Object> total = row("rs_student_record_person_all_static", "creater_id = 6001");
        assertEquals(2, total.get("test_number"));
        assertEquals("0", total.get("batch_date"));
        assertEquals(3, row("rs_student_record_school_all_static", "school_id = 6100").get("study_number"));
        // The slot figures come from the stub data's time-slot rules applied to the sign-in times.
        assertEquals(1, row("rs_study_record_period_static", "creater_id = 6001").get("period4"));
    }

    @Test
    void teacherDayFillsPersonClassGradeSchoolAndDistrictRowsAddingUpTheTeachers() throws Exception {
        // Covers teachers 6002 and 6004 on 2025-06-10.
        run("teacher-day", "2025-06-10");

        Map<String, Object> person = row("rs_teacher_record_person_day_static", "creater_id = 6002");
        assertEquals(1, person.get("release_number"));
        assertEquals(2, person.get("release_book_number"));
        assertEquals(2, person.get("view_student_report_number"));
        assertEquals(1, person.get("view_class_report_number"));
        assertEquals(2, row("rs_teacher_record_class_day_static", "creater_id = 6200").get("release_book_number"));
        // classes 6200 and 6202
        assertEquals(3, row("rs_teacher_record_grades_day_static", "creater_id = 2021 AND school_id = 6100").get("release_book_number"));
        Map<String, Object> school = row("rs_teacher_record_school_day_static", "school_id = 6100");
        // Each teacher released once. 6004's one book went to two classes, yet the school counts
        // it once: 2 + 1 = 3 books.
        assertEquals(2, school.get("release_number"));
        assertEquals(3, school.get("release_book_number"));
        assertEquals(2, school.get("view_student_report_number"));
        assertEquals(2, school.get("view_class_report_number"));
        assertEquals(2, school.get("visit_number"));
        Map<String, Object> district = row("rs_teacher_record_district_day_static", "district_code = '376006'");
        assertEquals(2, district.get("view_class_report_number"));
        assertEquals(3, district.get("release_book_number"));
        // the school row's two teachers
        assertEquals(2, district.get("visit_number"));
        // The day job also fills the cumulative school row.
        assertEquals(2, row("rs_teacher_record_school_all_static", "school_id = 6100").get("view_student_report_number"));
    }

    @Test
    void personTestDayCountsASecondTestOfTheSameBookCategoryOnOneDay() throws Exception {
        run("person-test-day", "2025-06-10");

        Map<String, Object> tests = row("rs_test_record_static", "creater_id = 6001 AND static_type = 1");
        // Tests 6801 and 6802 have different sources of the same category, so one row for that
        // category holds both.
        assertEquals(6601L, tests.get("book_category"));
        assertEquals(2, tests.get("test_number"));
        assertEquals("2025-06-10", tests.get("batch_date"));
    }

    @Test
    void weekRollUpsSumTheDayRowsOfTheWeek() throws Exception {
        runBothDays();
        // The week starting 2025-06-09 contains both seeded days.
        run("student-week", "2025-06-09");
        run("teacher-week", "2025-06-09");

        Map<String, Object> student = row("rs_student_record_person_week_static", "creater_id = 6001");
        // 2 sign-ins on the 10th + 1 on the 11th = 3.
        assertEquals(3, student.get("study_number"));
        assertEquals(2, student.get("test_number"));
        assertEquals("2025-06-09", student.get("batch_date"));
        // 3 on the 10th + 1 on the 11th = 4. Student 6005 belongs to school 6101, so it stays out
        // of school 6100 and district 376006.
        assertEquals(4, row("rs_student_record_school_week_static", "school_id = 6100").get("study_number"));
        assertEquals(4, row("rs_student_record_district_week_static", "district_code = '376006'").get("study_number"));
        // 2 views on the 10th + 1 on the 11th = 3.
        assertEquals(3, row("rs_teacher_record_person_week_static", "creater_id = 6002").get("view_student_report_number"));
        Map<String, Object> school = row("rs_teacher_record_school_week_static", "school_id = 6100");
        assertEquals(3, school.get("view_student_report_number"));
        assertEquals(2, school.get("view_class_report_number"));
        // 2 books on the 10th + 1 on the 11th = 3.
        assertEquals(3, row("rs_teacher_record_class_week_static", "creater_id = 6200").get("release_book_number"));
    }

    @Test
    void totalsAddUpTheDaysPerClassAndPerGradeOfEachSchool() throws Exception {
        runBothDays();

        // The two grade 2021 rows are kept apart by school: 6100 has 3 + 1 studies, and 6101 has
        // student 6005's single sign-in.
        assertEquals(4, row("rs_student_record_grades_all_static", "grades = 2021 AND school_id = 6100").get("study_number"));
        assertEquals(1, row("rs_student_record_grades_all_static", "grades = 2021 AND school_id = 6101").get("study_number"));
        // Class 6200 gets one day row for each of the two days, not one merged row.
        assertEquals(2, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM rs_teacher_record_class_day_static WHERE creater_id = 6200",
                Integer.class));
        assertEquals(3, row("rs_teacher_record_class_all_static", "creater_id = 6200").get("release_book_number"));
        // On the 10th, 2 books went to 6200 and 1 to 6202; on the 11th, 1 book went to 6200. That
        // makes 4.
        assertEquals(4, row("rs_teacher_record_grades_all_static", "creater_id = 2021 AND school_id = 6100").get("release_book_number"));
    }

    @Test
    void aStepWhoseMarkerWasLeftUnfinishedRunsAgainFromTheDaysRecords() throws Exception {
        // the person steps finished today, the student class and teacher school steps did not
        jdbcTemplate.update("INSERT INTO rs_static_record (id, type, status, batch_date) VALUES"
                + " (6901, '1-1', 2, NOW()), (6902, '1-5', 0, NOW()), (6903, '2-1', 2, NOW()), (6904, '2-13', 0, NOW())");
        run("student-day", "2025-06-10");
        run("teacher-day", "2025-06-10");

        // The finished person step is skipped entirely, so no person row is written.
        assertEquals(0, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM rs_student_record_person_day_static WHERE creater_id = 6001",
                Integer.class));
        // The unfinished class step runs again and rebuilds the class row from the day's records.
        assertEquals(3, row("rs_student_record_class_day_static", "district_code = '376006'").get("study_number"));
        assertEquals(2, row("rs_teacher_record_school_day_static", "school_id = 6100").get("release_number"));
    }

    @Test
    void monthRollUpsSumTheDayRowsFromTheFirstOfTheMonth() throws Exception {
        runBothDays();
        // The month job is given the month's last day and writes its rows under the first,
        // 2025-06-01.
        run("student-month", "2025-06-30");
        run("teacher-month", "2025-06-30");
        run("person-test-month", "2025-06-30");

        Map<String, Object> student = row("rs_student_record_person_month_static", "creater_id = 6001");
        assertEquals(3, student.get("study_number"));
        assertEquals("2025-06-01", student.get("batch_date"));
        assertEquals(4, row("rs_student_record_school_month_static", "school_id = 6100").get("study_number"));
        // 6002's student report views: 2 on the 10th + 1 on the 11th = 3.
        assertEquals(3, row("rs_teacher_record_district_month_static", "district_code = '376006'").get("view_student_report_number"));
        // static_type 3 holds the month rows; 6001's two tests of one category, both on the 10th,
        // give 2.
        Map<String, Object> tests = row("rs_test_record_static", "creater_id = 6001 AND static_type = 3");
        assertEquals(2, tests.get("test_number"));
        assertEquals("2025-06-01", tests.get("batch_date"));
    }
}
