/*
 * Checks the read side of the operation statistics. Each test seeds the role, level and period
 * summary tables through JdbcTemplate, using ids 11000 to 11999, schools 11100 and 11101 and
 * district 371101. It then calls one /data-analysis/operrecord/statistic endpoint through MockMvc
 * and compares the JSON it returns. School, class, person and book category names come from the
 * stub data file named in the test properties. All dates are computed from today, so the seeded
 * rows fall on the same relative days whenever the suite runs. The @BeforeEach cleanup removes
 * those id, school and district ranges from every table, so tests do not see each other's rows.
 */
package com.calvevan.data.web;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

import java.time.LocalDate;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The operation statistics of /operrecord/statistic over the rows /static-task writes, inserted here for school 11100
 * (and 11101) of district 371101: day rows of yesterday (Y) and the two days before, month rows of last month, the
 * cumulative rows (batch "0"), the sign-in time slots and the per-category test counts.
 */
@SpringBootTest(properties = "stubs.data=classpath:stubs/oper-record-statistic.json")
@AutoConfigureMockMvc
class OperRecordStatisticControllerTest {

    /**
     * Together with PERIODS, builds the 40 table names rs_<role>_record_<level>_<period>_static (2
     * roles × 5 levels × 4 periods) that clean() empties.
     */
    private static final String[] LEVELS = {"person", "class", "grades", "school", "district"};

    private static final String[] PERIODS = {"day", "week", "month", "all"};

    /**
     * LocalDate.toString gives the yyyy-MM-dd form that the batch_date column receives, so these
     * strings can be both inserted and sent as the batchDate parameter.
     */
    private static final String Y = LocalDate.now().minusDays(1).toString();

    private static final String Y1 = LocalDate.now().minusDays(2).toString();

    private static final String Y2 = LocalDate.now().minusDays(3).toString();

    /**
     * Setting the day to 1 before subtracting a month keeps the result on the first of the month,
     * whatever the length of the current or previous month.
     */
    private static final LocalDate LAST_MONTH = LocalDate.now().withDayOfMonth(1).minusMonths(1);

    /** The intake year of this school year's first grade, as the code reckons it (the year starts in September). */
    private static final int COME_YEAR = LocalDate.now().getMonthValue() < 9 ? LocalDate.now().getYear() - 1 : LocalDate.now().getYear();

    @Autowired
    private MockMvc mockMvc;

    /**
     * Writes and deletes the summary rows directly, so the endpoints are tested without running
     * the jobs that normally fill these tables.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    @BeforeEach
    void clean() {
        // Runs before every test: a table left with rows from an earlier test would change every
        // count and order asserted below.
        for (String role : new String[] {"student", "teacher"}) {
            for (String level : LEVELS) {
                for (String period : PERIODS) {
                    // Group rows are seeded with creater_id or class_id 0, so matching by id,
                    // school or district is what catches every seeded row.
                    jdbcTemplate.update("DELETE FROM rs_" + role + "_record_" + level + "_" + period + "_static WHERE id BETWEEN 11000"
                            + " AND 11999 OR school_id BETWEEN 11000 AND 11999 OR district_code = '371101'");
                }
            }
        }
        // These two tables are cleared by id alone, so any row seeded into them must keep its id
        // inside 11000 to 11999.
        jdbcTemplate.update("DELETE FROM rs_study_record_period_static WHERE id BETWEEN 11000 AND 11999");
        jdbcTemplate.update("DELETE FROM rs_test_record_static WHERE id BETWEEN 11000 AND 11999");
    }

    /** A student row as the student jobs write it (creater_id: the student, 0 for a group). */
    private void student(String table, long id, long createrId, long classId, long schoolId, long grades, String date,
                         int visit, int study, int test, int note, float avgTime) {
        // district_code is fixed to 371101, so every student row lies in the district the cleanup
        // removes; table is the level_period suffix, such as school_day or person_all.
        jdbcTemplate.update("INSERT INTO rs_student_record_" + table + "_static (id, creater_id, class_id, school_id, grades,"
                + " district_code, batch_date, visit_number, study_number, test_number, note_number, avg_time)"
                + " VALUES (?, ?, ?, ?, ?, '371101', ?, ?, ?, ?, ?, ?)",
                id, createrId, classId, schoolId, grades, date, visit, study, test, note, avgTime);
    }

    /** A teacher row as the teacher jobs write it (creater_id: the teacher, class id, intake year or 0). */
    private void teacher(String table, long id, long createrId, long schoolId, String date, int visit, int release,
                         int releaseBook, int viewStudent, int viewClass) {
        // No class or grades column is written: grade rows carry their key in creater_id, as the
        // grades_all row keyed by COME_YEAR shows.
        jdbcTemplate.update("INSERT INTO rs_teacher_record_" + table + "_static (id, creater_id, school_id, district_code,"
                + " batch_date, visit_number, release_number, release_book_number, view_student_report_number,"
                + " view_class_report_number) VALUES (?, ?, ?, '371101', ?, ?, ?, ?, ?, ?)",
                id, createrId, schoolId, date, visit, release, releaseBook, viewStudent, viewClass);
    }

    /**
     * params are read two at a time as name then value; an odd count has no value for its last
     * name and throws.
     */
    private ResultActions call(String path, String... params) throws Exception {
        var request = get("/data-analysis/operrecord/statistic/" + path);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return mockMvc.perform(request);
    }

    /**
     * School 11100 gets student rows on Y and Y1 and teacher rows on Y and Y2. School 11101 gets
     * only a student row on Y, so queries must filter by school to get the expected figures.
     */
    private void schoolDays() {
        student("school_day", 11301, 0, 0, 11100, 0, Y, 2, 3, 2, 1, 5.5f);
        // student() does not write the answer columns, so they are set afterwards on the same row;
        // here 3 of 4 analysis answers and 1 of 2 extraction answers are right.
        jdbcTemplate.update("UPDATE rs_student_record_school_day_static SET anslysis_all_number = 4, anslysis_right_number = 3,"
                + " extraction_all_number = 2, extraction_right_number = 1 WHERE id = 11301");
        student("school_day", 11302, 0, 0, 11100, 0, Y1, 1, 1, 0, 0, 0);
        student("school_day", 11303, 0, 0, 11101, 0, Y, 1, 1, 0, 0, 0);
        teacher("school_day", 11401, 0, 11100, Y, 1, 1, 2, 2, 1);
        teacher("school_day", 11402, 0, 11100, Y2, 1, 0, 0, 1, 0);
    }

    @Test
    void summaryOfYesterdayAddsStudentAndTeacherRowsNotesIncluded() throws Exception {
        schoolDays();
        // Only the Y rows of school 11100 count: 2 student visits + 1 teacher visit = 3. The Y1
        // row, the Y2 teacher row and school 11101's row stay out.
        call("generaic", "schoolId", "11100", "staticType", "13").andExpect(status().isOk())
                .andExpect(jsonPath("$.studentVisitNumber").value(2)).andExpect(jsonPath("$.teacherVisitNumber").value(1))
                .andExpect(jsonPath("$.allVisitNumber").value(3)).andExpect(jsonPath("$.noteNumber").value(1))
                .andExpect(jsonPath("$.releaseBookNumber").value(2)).andExpect(jsonPath("$.activeNumber").value(5))
                // study 3 + test 2 + note 1 + books 2 + class reports 1 + student reports 2
                .andExpect(jsonPath("$.frequencyNumber").value(11));
        // The expected 75% and 50% equal the 3/4 and 1/2 answer counts set on row 11301.
        call("ability", "schoolId", "11100", "staticType", "13", "batchDate", Y).andExpect(status().isOk())
                .andExpect(jsonPath("$[*].percent", contains("75%", "0%", "50%", "0%", "0%")));
        // Without staticType the request is rejected with 400 and this validation message in the
        // body.
        call("generaic", "schoolId", "11100").andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value("staticType不能没有值"));
    }

    @Test
    void trendListsEachDayOfTheSchoolWithItsStudentAndTeacherSideNewestFirst() throws Exception {
        schoolDays();
        // One entry for each of Y, Y1 and Y2, newest first. Y1 has only a student study (frequency
        // 1), and Y2 has only a teacher student-report view (student visits 0, frequency 1).
        call("generaic-trend", "schoolId", "11100", "staticType", "13").andExpect(status().isOk())
                .andExpect(jsonPath("$.list[*].studentVisitNumber", contains(2, 1, 0)))
                .andExpect(jsonPath("$.list[*].teacherVisitNumber", contains(1, 0, 1)))
                .andExpect(jsonPath("$.list[*].frequencyNumber", contains(11, 1, 1)));
    }

    @Test
    void rankingsOrderTeachersByOperationsAndNameClassesAndStudents() throws Exception {
        // The expected totals 5 for 11011 (row 11412) and 2 for 11012 (row 11411) equal releases +
        // student report views + class report views: 2+2+1 and 1+1+0.
        teacher("person_all", 11411, 11012, 11100, "0", 0, 1, 0, 1, 0);
        teacher("person_all", 11412, 11011, 11100, "0", 0, 2, 4, 2, 1);
        student("class_all", 11311, 0, 11200, 11100, COME_YEAR, "0", 3, 7, 4, 0, 0);
        student("person_all", 11312, 11001, 11200, 11100, COME_YEAR, "0", 0, 5, 2, 0, 0);
        // By default the highest total comes first; with orderType 2, the next call expects the
        // reverse order.
        call("teacher-oper-hank", "schoolId", "11100").andExpect(status().isOk())
                .andExpect(jsonPath("$.list[*].userId", contains(11011, 11012)))
                .andExpect(jsonPath("$.list[*].teaherOperNumber", contains(5, 2)))
                .andExpect(jsonPath("$.list[0].fullName").value("李老师"));
        call("teacher-oper-hank", "schoolId", "11100", "orderType", "2")
                .andExpect(jsonPath("$.list[*].userId", contains(11012, 11011)));
        // Row 11311 is a class group row (creater_id 0) of this year's first-grade intake; its
        // study count 7 is read back.
        call("class-oper-hank", "schoolId", "11100").andExpect(jsonPath("$.list[0].className").value("一年级1班"))
                .andExpect(jsonPath("$.list[0].studyNumber").value(7));
        // Student 11001's cumulative row gives the test count 2; the full name comes from the stub
        // data.
        call("student-oper-hank", "schoolId", "11100").andExpect(jsonPath("$.list[0].fullName").value("张一"))
                .andExpect(jsonPath("$.list[0].testNumber").value(2));
    }

    @Test
    void schoolRankingsSortBySchoolsWeightedStudentAndTeacherFigures() throws Exception {
        // cumulative: 11100 scores 3*0.3 + 10*0.3 + (10+5)*0.2 = 6.9, 11101 scores 20*0.3 + (30+10)*0.2 = 14
        student("school_all", 11321, 0, 0, 11100, 0, "0", 10, 10, 5, 0, 0);
        student("school_all", 11322, 0, 0, 11101, 0, "0", 20, 30, 10, 0, 0);
        teacher("school_all", 11421, 0, 11100, "0", 3, 1, 0, 0, 0);
        // The schoolId order and the name together show that 11101 is named 十一小 in the stub data.
        call("school-hank-with-all", "districtCode", "371101").andExpect(status().isOk())
                .andExpect(jsonPath("$[*].schoolId", contains(11101, 11100))).andExpect(jsonPath("$[0].name").value("十一小"));
        // The student-operation list expects 十一中 (school 11100) first and 十一小 second, the reverse
        // of the weighted order above.
        call("school-hank-with-stu-oper", "districtCode", "371101")
                .andExpect(jsonPath("$.list[*].name", contains("十一中", "十一小")));
        // last month 11100 scores above 11101, so it ranks first, highest score first as above
        student("school_month", 11331, 0, 0, 11100, 0, LAST_MONTH.toString(), 9, 20, 0, 0, 0);
        student("school_month", 11332, 0, 0, 11101, 0, LAST_MONTH.toString(), 1, 1, 0, 0, 0);
        teacher("school_month", 11431, 0, 11100, LAST_MONTH.toString(), 2, 0, 0, 0, 0);
        // Last day of last month: one month after its first day, minus one day.
        String monthEnd = LAST_MONTH.plusMonths(1).minusDays(1).toString();
        // Six months, newest first, and only the first has rows. There 11100 scores 2*0.3 + 9*0.3
        // + 20*0.2 = 7.3 against 11101's 1*0.3 + 1*0.2 = 0.5, so it ranks 1. The empty months
        // carry sort 0.
        call("school-month-trend", "schoolId", "11100").andExpect(status().isOk()).andExpect(jsonPath("$", hasSize(6)))
                .andExpect(jsonPath("$[0].date").value(monthEnd))
                .andExpect(jsonPath("$[*].sort", contains(1, 0, 0, 0, 0, 0)));
    }

    @Test
    void gradeActiveCountsVisitorsAndReleasedBooksOfSixIntakeYears() throws Exception {
        // Student 11001 has rows on Y and Y1, and 11002 on Y1, both of this year's first intake.
        // Student 11003 is one intake older. Every visit_number is 0.
        student("person_day", 11341, 11001, 11200, 11100, COME_YEAR, Y, 0, 2, 1, 0, 0);
        student("person_day", 11342, 11002, 11200, 11100, COME_YEAR, Y1, 0, 0, 1, 0, 0);
        student("person_day", 11343, 11001, 11200, 11100, COME_YEAR, Y1, 0, 1, 0, 0, 0);
        student("person_day", 11344, 11003, 11201, 11100, COME_YEAR - 1, Y, 0, 1, 0, 0, 0);
        teacher("grades_all", 11441, COME_YEAR, 11100, "0", 0, 0, 3, 0, 0);
        // studentVisitNumber counts distinct students per intake year: 11001 has two rows, yet
        // COME_YEAR gets 2. Years without rows get 0, and the books come from the grades_all
        // teacher row keyed by COME_YEAR.
        call("grade-active", "schoolId", "11100").andExpect(status().isOk())
                .andExpect(jsonPath("$[*].grades", contains(COME_YEAR, COME_YEAR - 1, COME_YEAR - 2, COME_YEAR - 3, COME_YEAR - 4, COME_YEAR - 5)))
                .andExpect(jsonPath("$[*].studentVisitNumber", contains(2, 1, 0, 0, 0, 0)))
                .andExpect(jsonPath("$[*].releaseBookNumber", contains(3, 0, 0, 0, 0, 0)));
    }

    @Test
    void countersReadTheStudentTeacherAndSignInTables() throws Exception {
        schoolDays();
        student("person_day", 11341, 11001, 11200, 11100, COME_YEAR, Y, 0, 2, 1, 0, 0);
        student("person_day", 11342, 11002, 11200, 11100, COME_YEAR, Y1, 0, 0, 1, 0, 0);
        student("person_day", 11344, 11003, 11201, 11100, COME_YEAR - 1, Y, 0, 1, 0, 0, 0);
        // Teacher 11011 has rows on Y and Y1, and 11012 one on Y; all visit numbers are 0.
        teacher("person_day", 11461, 11011, 11100, Y, 0, 1, 0, 0, 0);
        teacher("person_day", 11462, 11011, 11100, Y1, 0, 0, 0, 1, 0);
        teacher("person_day", 11463, 11012, 11100, Y, 0, 0, 0, 0, 1);
        // Sign-in slot counts: two rows dated Y (students 11001 and 11003) and one dated Y1.
        jdbcTemplate.update("INSERT INTO rs_study_record_period_static (id, creater_id, school_id, district_code, batch_date,"
                + " period4, period8) VALUES (11371, 11001, 11100, '371101', ?, 2, 1), (11372, 11003, 11100, '371101', ?, 1, 0),"
                + " (11373, 11001, 11100, '371101', ?, 5, 0)", Y, Y, Y1);
        // 2 equals the distinct teachers of the person_day rows; 11011 is counted once despite its
        // two days.
        call("teacher-visit", "schoolId", "11100").andExpect(jsonPath("$.teacherVistNumber").value(2));
        // personNumber 2 equals the students with a study on Y, 11001 and 11003; the Y1 rows are
        // outside the batchDate.
        call("student-study", "schoolId", "11100", "staticType", "13", "batchDate", Y)
                .andExpect(jsonPath("$.personNumber").value(2)).andExpect(jsonPath("$.studyNumber").value(3));
        call("student-test", "schoolId", "11100", "staticType", "13", "batchDate", Y)
                .andExpect(jsonPath("$.personNumber").value(2)).andExpect(jsonPath("$.testNumber").value(2));
        // period4 3 is 2 + 1 from the two rows dated Y. Row 11373's 5 on Y1 is not counted,
        // although no batchDate is passed.
        call("study-period", "schoolId", "11100").andExpect(status().isOk())
                .andExpect(jsonPath("$.period4").value(3)).andExpect(jsonPath("$.period8").value(1));
    }

    @Test
    void visitSchoolsListTheSchoolsOfTheDistrictWithARowThatDay() throws Exception {
        schoolDays();
        // Both schools have a school_day student row on Y, and each listed entry carries that day
        // as its date.
        call("visit-school", "districtCode", "371101", "batchDate", Y).andExpect(status().isOk())
                .andExpect(jsonPath("$.list[*].name", contains("十一中", "十一小"))).andExpect(jsonPath("$.list[0].date").value(Y));
        // Schools come back in ascending id order.
        call("current-visit-school", "districtCode", "371101").andExpect(jsonPath("$[*].schoolId", contains(11100, 11101)));
        // districtCode is required; leaving it out gives 400 with this message.
        call("visit-school", "batchDate", Y).andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value("区域代码不能为空"));
    }

    @Test
    void bookTypeCountsTheDayTestsOfEachCategory() throws Exception {
        // Day rows (static_type 1) exist for category 11601 on Y and Y1, and for 11602 on Y. One
        // static_type 3 row of category 11601 is dated last month.
        jdbcTemplate.update("INSERT INTO rs_test_record_static (id, creater_id, school_id, district_code, book_category,"
                + " static_type, test_number, batch_date) VALUES (11501, 11001, 11100, '371101', 11601, 1, 2, ?),"
                + " (11502, 11002, 11100, '371101', 11601, 1, 1, ?), (11503, 11001, 11100, '371101', 11602, 1, 1, ?),"
                + " (11504, 11001, 11100, '371101', 11601, 3, 2, ?)", Y, Y1, Y, LAST_MONTH.toString());
        // 11601's 3 is 2 + 1 from Y and Y1, and 11602 has 1. The static_type 3 month row adds
        // nothing.
        call("book-type", "schoolId", "11100").andExpect(status().isOk())
                .andExpect(jsonPath("$[*].bookCategoryName", contains("童话", "科普")))
                .andExpect(jsonPath("$[*].testNumber", contains(3, 1)));
    }
}
