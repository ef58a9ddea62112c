/*
 * Seeds per-user, per-book and per-month statistics rows before each test, then calls the
 * operations endpoints through MockMvc. Each test asserts JSON fields, paging, error messages, or
 * the cells of exported .xls workbooks. Every inserted row takes its primary key from the shared
 * counter id, and the per-user rows are built by row from the user id alone. Names of users other
 * than 7101, and of districts, come from the stub file.
 */
package com.calvevan.data.web;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The operations home (login counts, base data, activity volume, regional analysis and the ranking lists) over
 * rows shaped as /static-date writes them: students 7101 (school 7001, district 370702) and 7102 (school 7002,
 * district 370703) and teacher 7111 (school 7001), all in city 370700.
 */
@SpringBootTest(properties = "stubs.data=classpath:stubs/oper-number-static.json")
@AutoConfigureMockMvc
class OperNumberStaticControllerTest {

    /**
     * Per-user tables, cleared by the user id range 7000 to 7999 used throughout this class.
     */
    private static final String[] USER_TABLES = {"as_active_number_all_static", "as_active_attend_all_static",
            "as_upload_works_all_static", "rs_reading_test_all_static", "rs_reading_test_static", "as_active_number_static",
            "as_upload_works_static", "as_active_comment_static", "as_active_attend_static", "rs_login_number_static",
            "rs_valid_reading_static", "data_user_info", "bs_login_record"};

    /**
     * Monthly count tables have no user id, so they are cleared by the two test districts instead.
     */
    private static final String[] MONTH_TABLES = {"bs_school_num_static", "bs_student_num_static", "bs_teacher_num_static"};

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Primary key counter, incremented before each insert; JUnit makes a fresh instance per test,
     * so it restarts at 7000 and the first key is 7001.
     */
    private long id = 7000;

    @BeforeEach
    void seed() {
        for (String table : USER_TABLES) {
            jdbcTemplate.update("DELETE FROM " + table + " WHERE user_id BETWEEN 7000 AND 7999");
        }
        for (String table : MONTH_TABLES) {
            jdbcTemplate.update("DELETE FROM " + table + " WHERE district_code IN ('370702', '370703')");
        }
        // The all-time activity totals are 30 for 7101, 12 for 7102 and 20 for 7111, so school
        // 7001 totals 50 and district 370702 totals 50.
        row("as_active_number_all_static", 7101, 30, "2025-07-01");
        row("as_active_number_all_static", 7102, 12, "2025-07-01");
        row("as_active_number_all_static", 7111, 20, "2025-07-02");
        row("as_active_attend_all_static", 7101, 15, "2025-07-01");
        row("as_active_attend_all_static", 7102, 5, "2025-07-01");
        row("as_active_attend_all_static", 7111, 10, "2025-07-02");
        row("as_upload_works_all_static", 7101, 2, "2025-07-01");
        row("as_upload_works_all_static", 7102, 1, "2025-07-01");
        // All-time test totals are 4 and 2, giving 6 for the city, while the daily rows below
        // split 7101's tests over two days.
        row("rs_reading_test_all_static", 7101, 4, "2025-07-01");
        row("rs_reading_test_all_static", 7102, 2, "2025-07-01");
        row("rs_reading_test_static", 7101, 3, "2025-07-01");
        row("rs_reading_test_static", 7101, 1, "2025-07-02");
        row("rs_reading_test_static", 7102, 2, "2025-07-01");
        row("as_active_number_static", 7101, 18, "2025-07-01");
        row("as_active_number_static", 7101, 12, "2025-07-02");
        row("as_active_number_static", 7102, 12, "2025-07-01");
        row("as_active_number_static", 7111, 20, "2025-07-02");
        row("as_upload_works_static", 7101, 2, "2025-07-01");
        row("as_upload_works_static", 7102, 1, "2025-07-01");
        row("as_active_comment_static", 7101, 1, "2025-07-01");
        // Daily attendance is 25 for the student and 10 for the teacher, the figures the
        // active-number call reports.
        row("as_active_attend_static", 7101, 25, "2025-07-01");
        row("as_active_attend_static", 7111, 10, "2025-07-02");
        // one row per user, book and month
        String reading = "INSERT INTO rs_valid_reading_static (id, user_id, role_id, class_id, school_id, province_code,"
                + " city_code, district_code, grades, book_id, word_num, batch_date) VALUES (?, ?, 1, ?, ?, '370000', '370700', ?, ?, ?, 1000, '2025-07')";
        jdbcTemplate.update(reading, ++id, 7101, 7201, 7001, "370702", 2024, 7701);
        jdbcTemplate.update(reading, ++id, 7101, 7201, 7001, "370702", 2024, 7702);
        jdbcTemplate.update(reading, ++id, 7102, 7202, 7002, "370703", 2023, 7701);
        // the school numbers of the month before today's
        String month = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("yyyy-MM"));
        String numbers = "INSERT INTO %s (id, school_id, province_code, city_code, district_code, statistics, batch_date)"
                + " VALUES (?, ?, '370000', '370700', ?, ?, ?)";
        // Each district gets one school count row with school id 0.
        jdbcTemplate.update(String.format(numbers, "bs_school_num_static"), ++id, 0, "370702", 1, month);
        jdbcTemplate.update(String.format(numbers, "bs_school_num_static"), ++id, 0, "370703", 1, month);
        jdbcTemplate.update(String.format(numbers, "bs_student_num_static"), ++id, 7001, "370702", 40, month);
        jdbcTemplate.update(String.format(numbers, "bs_student_num_static"), ++id, 7002, "370703", 30, month);
        // Only school 7001 has teachers, which is why district 370703 later shows a teacher figure
        // of "0".
        jdbcTemplate.update(String.format(numbers, "bs_teacher_num_static"), ++id, 7001, "370702", 3, month);
        // 7101's name as /static-date stored it; the others come from the user directory
        jdbcTemplate.update("INSERT INTO data_user_info (id, user_id, user_name, full_name, role_id, school_name, class_name)"
                + " VALUES (?, 7101, 's7101', 'Info 7101', 1, 'School 7001', '7201班')", ++id);
    }

    /** A per-user row of a RecordStatic table for one of the three users. */
    private void row(String table, long userId, int statistics, String batchDate) {
        // Users 7101 and 7111 share class 7201, school 7001, district 370702 and grade 2024, while
        // 7102 gets class 7202, school 7002, district 370703 and grade 2023; only 7111 has role 2.
        boolean first = userId != 7102;
        jdbcTemplate.update("INSERT INTO " + table + " (id, user_id, role_id, class_id, school_id, province_code, city_code,"
                        + " district_code, term_id, grades, statistics, batch_date) VALUES (?, ?, ?, ?, ?, '370000', '370700', ?, 2024, ?, ?, ?)",
                ++id, userId, userId == 7111 ? 2 : 1, first ? 7201 : 7202, first ? 7001 : 7002, first ? "370702" : "370703",
                first ? 2024 : 2023, statistics, batchDate);
    }

    /**
     * Returns the ResultActions unchecked, so callers choose their own status and JSON
     * expectations.
     */
    private ResultActions call(String query) throws Exception {
        return mockMvc.perform(get("/data-analysis/" + query));
    }

    /** The header row and the first data row of the returned workbook. */
    private List<List<String>> workbook(String query) throws Exception {
        // Expects a 200 response whose body is an HSSF (.xls) workbook, and reads only its first
        // sheet.
        byte[] file = call(query).andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
        List<List<String>> rows = new ArrayList<>();
        try (HSSFWorkbook workbook = new HSSFWorkbook(new ByteArrayInputStream(file))) {
            for (int i = 0; i < 2; i++) {
                List<String> cells = new ArrayList<>();
                // Numeric cells print through toString as decimals, so 25 becomes "25.0"; a
                // missing row would throw here.
                workbook.getSheetAt(0).getRow(i).forEach(cell -> cells.add(cell.toString()));
                rows.add(cells);
            }
        }
        return rows;
    }

    @Test
    void loginCountsAddTodaysLoginsToTheMonthAndYearFigures() throws Exception {
        LocalDate today = LocalDate.now();
        // Login rows dated the first day of this month (2) and of this year (3), plus one dated
        // 2025-07-01 (4).
        row("rs_login_number_static", 7101, 2, today.withDayOfMonth(1).toString());
        row("rs_login_number_static", 7101, 3, today.withDayOfYear(1).toString());
        row("rs_login_number_static", 7101, 4, "2025-07-01");
        String login = "INSERT INTO bs_login_record (id, user_id, school_id, server_type, create_time) VALUES (?, ?, 7001, 1, ?)";
        // Today's raw logins, one each for 7101 and 7111 at school 7001, give a day count of 2.
        jdbcTemplate.update(login, ++id, 7101, today.atTime(8, 0));
        jdbcTemplate.update(login, ++id, 7111, today.atTime(9, 0));
        jdbcTemplate.update(login, ++id, 7101, LocalDate.parse("2025-07-01").atTime(8, 0));

        // The month figure adds the first-of-month row (2), the first-of-year row (3) only in
        // January when it falls in this month, and today's 2 logins; the year figure adds 2 + 3 +
        // 2.
        call("login-static/login-record-num?schoolId=7001").andExpect(jsonPath("$.day").value(2))
                .andExpect(jsonPath("$.month").value(2 + (today.getMonthValue() == 1 ? 3 : 0) + 2))
                .andExpect(jsonPath("$.year").value(5 + 2));
        // The value 9 equals 2 + 3 + 4, the three stored rows of 7101, without today's logins.
        call("static/num-login?schoolId=7001").andExpect(jsonPath("$").value(9));
        // A request with neither cityCode nor schoolId is rejected with 400 and this message.
        call("login-static/login-record-num").andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value("cityCode和schoolId不能同时为空！"));
    }

    @Test
    void baseDataSumsTheMonthsNumbersAndTheTotals() throws Exception {
        // For district 370702: one school, 40 students, 3 teachers, 7101's all-time 4 tests and 2
        // works.
        call("static/base-data?districtCode=370702").andExpect(jsonPath("$.schoolSum").value(1))
                .andExpect(jsonPath("$.districtSum").value(1)).andExpect(jsonPath("$.studentSum").value(40))
                .andExpect(jsonPath("$.teacherSum").value(3)).andExpect(jsonPath("$.questionSum").value(2))
                .andExpect(jsonPath("$.testSum").value(4)).andExpect(jsonPath("$.actWorksSum").value(2));
        // the report figures: the all-time test total without dates, the daily tests of the range with them
        call("static/base-data?cityCode=370700&staticType=8").andExpect(jsonPath("$.testSum").value(6))
                .andExpect(jsonPath("$.readSum").value(3)).andExpect(jsonPath("$.commentsSum").value(1))
                .andExpect(jsonPath("$.actWorksSum").value(3));
        // Starting the range on 2025-07-02 leaves only 7101's daily test row of that day, while
        // the monthly reading rows still count as 3.
        call("static/base-data?cityCode=370700&staticType=8&batchDateStart=2025-07-02&batchDateEnd=2025-07-31")
                .andExpect(jsonPath("$.testSum").value(1)).andExpect(jsonPath("$.readSum").value(3));
    }

    @Test
    void activeNumberCountsWorksCommentsAttendanceAndActivities() throws Exception {
        // Works 2 + 1 = 3, one comment, teacher attendance 10 and student attendance 25 from the
        // daily rows.
        call("static/active-number?cityCode=370700").andExpect(jsonPath("$.workSum").value(3))
                .andExpect(jsonPath("$.commentSum").value(1)).andExpect(jsonPath("$.teacherSum").value(10))
                .andExpect(jsonPath("$.studentSum").value(25)).andExpect(jsonPath("$.actSum").value(2));
    }

    @Test
    void regionalAnalysisGroupsByDistrict() throws Exception {
        // The district numbers of type 12 are 4 and 2, the all-time test totals of the two
        // districts.
        call("static/regional-analysis-chart?cityCode=370700&staticType=12")
                .andExpect(jsonPath("$[0].districtName").value("District 370702")).andExpect(jsonPath("$[0].number").value(4))
                .andExpect(jsonPath("$[1].districtCode").value("370703")).andExpect(jsonPath("$[1].number").value(2));
        // Page 2 with size 1 holds only the second district, whose number 12 is 7102's activity.
        call("static/regional-analysis-chart?cityCode=370700&staticType=7&currentPage=2&pageSize=1")
                .andExpect(jsonPath("$.length()").value(1)).andExpect(jsonPath("$[0].number").value(12));
        // For district 370702, activity is 30 + 20 = 50, with 2 works and 4 tests.
        call("static/regional-analysis-number?districtCode=370702").andExpect(jsonPath("$.actNum").value(50))
                .andExpect(jsonPath("$.worksNum").value(2)).andExpect(jsonPath("$.testNum").value(4));
    }

    @Test
    void districtRankingsAtSchoolAndDistrictLevel() throws Exception {
        // In the district ranking, the figure sorted on is numeric (25.0) and the others are
        // two-decimal strings; a district without teachers shows "0".
        call("static/district-list-active-order?cityCode=370700&staticType=5")
                .andExpect(jsonPath("$.list[0].districtName").value("District 370702"))
                .andExpect(jsonPath("$.list[0].activeNum").value(25.0)).andExpect(jsonPath("$.list[0].readNum").value("2.00"))
                .andExpect(jsonPath("$.list[0].testNum").value("2.00")).andExpect(jsonPath("$.list[0].worksNum").value("2.00"))
                .andExpect(jsonPath("$.list[0].teacherActiveNum").value("20.00"))
                .andExpect(jsonPath("$.list[1].districtCode").value("370703")).andExpect(jsonPath("$.list[1].teacherActiveNum").value("0"));
        // Each ranking returns its own sort figure as a number and reformats the active figure as
        // a string.
        call("static/district-list-read-order?cityCode=370700&staticType=5").andExpect(jsonPath("$.list[0].readNum").value(2.0))
                .andExpect(jsonPath("$.list[0].activeNum").value("25.00"));
        call("static/district-list-test-order?cityCode=370700&staticType=5").andExpect(jsonPath("$.list[0].testNum").value(4.0));
        call("static/district-list-works-order?cityCode=370700&staticType=5").andExpect(jsonPath("$.list[1].worksNum").value(1.0));
        // the other figures of the teacher ranking are those of all users
        call("static/district-list-teacher-active-order?cityCode=370700&staticType=5")
                .andExpect(jsonPath("$.list.length()").value(1)).andExpect(jsonPath("$.list[0].teacherActiveNum").value(20.0))
                .andExpect(jsonPath("$.list[0].readNum").value("2.00")).andExpect(jsonPath("$.list[0].activeNum").value("25.00"));
        // At school level (staticType 4 with a districtCode), only school 7001 of that district is
        // listed.
        call("static/district-list-active-order?districtCode=370702&staticType=4&staticRange=10")
                .andExpect(jsonPath("$.list.length()").value(1)).andExpect(jsonPath("$.list[0].schoolName").value("School 7001"))
                .andExpect(jsonPath("$.list[0].activeNum").value(50.0)).andExpect(jsonPath("$.list[0].testNum").value("0.40"));
        // Page 2 with size 1 of the city's school ranking is school 7002.
        call("static/district-list-active-order?cityCode=370700&staticType=4&currentPage=2&pageSize=1")
                .andExpect(jsonPath("$.list.length()").value(1)).andExpect(jsonPath("$.list[0].schoolId").value(7002));
        // The export has six headers, and its first row holds the same figures as the JSON, with
        // the sort value as a numeric cell.
        assertEquals(List.of(List.of("区/县", "人均活跃量", "学生人均阅读量", "学生人均评测量", "学生人均作品量", "教师人均活跃量"),
                        List.of("District 370702", "25.0", "2.00", "2.00", "2.00", "20.00")),
                workbook("static/district-list-active-order-download?cityCode=370700&staticType=5"));
        // A request with neither cityCode nor districtCode is rejected with 400.
        call("static/district-list-active-order?staticType=5").andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value("cityCode和districtCode不能同时为空！"));
    }

    @Test
    void teacherRankings() throws Exception {
        // Only 7111 has role 2; its class name and school name match the user info row of 7101,
        // which shares class 7201.
        call("static/list-teacher-active-order?staticType=1&roleId=2&cityCode=370700")
                .andExpect(jsonPath("$.list.length()").value(1)).andExpect(jsonPath("$.list[0].userName").value("Teacher 7111"))
                .andExpect(jsonPath("$.list[0].schoolName").value("School 7001")).andExpect(jsonPath("$.list[0].className").value("7201班"))
                .andExpect(jsonPath("$.list[0].activeNum").value(20)).andExpect(jsonPath("$.list[0].attendNum").value(10));
        call("static/list-teacher-attend-order?staticType=1&roleId=2&cityCode=370700")
                .andExpect(jsonPath("$.list[0].userId").value(7111)).andExpect(jsonPath("$.list[0].attendNum").value(10))
                .andExpect(jsonPath("$.list[0].activeNum").value(20));
        assertEquals(List.of(List.of("姓名", "学校", "活跃量", "活动参与量"), List.of("Teacher 7111", "School 7001", "20.0", "10.0")),
                workbook("static/list-teacher-active-order-download?staticType=1&roleId=2&cityCode=370700"));
    }

    @Test
    void studentRankings() throws Exception {
        // 7101's name comes from data_user_info, while 7102's comes from the directory stub;
        // activity 30, two reading rows, two works.
        call("static/list-student-active-order?staticType=1&roleId=1&cityCode=370700")
                .andExpect(jsonPath("$.list[0].userName").value("Info 7101")).andExpect(jsonPath("$.list[0].grades").value(2024))
                .andExpect(jsonPath("$.list[0].activeNum").value(30)).andExpect(jsonPath("$.list[0].readNum").value(2))
                .andExpect(jsonPath("$.list[0].worksNum").value(2)).andExpect(jsonPath("$.list[1].userName").value("Student 7102"));
        // Page 2 with size 1 leaves only the second student, 7102.
        call("static/list-student-active-order?staticType=1&roleId=1&cityCode=370700&currentPage=2&pageSize=1")
                .andExpect(jsonPath("$.list.length()").value(1)).andExpect(jsonPath("$.list[0].userId").value(7102));
        call("static/list-student-read-order?roleId=1&cityCode=370700").andExpect(jsonPath("$.list[0].userId").value(7101))
                .andExpect(jsonPath("$.list[0].readNum").value(2)).andExpect(jsonPath("$.list[0].activeNum").value(30));
        // 7102 has one work and one reading row, at index 1 behind 7101.
        call("static/list-student-works-order?staticType=1&roleId=1&cityCode=370700")
                .andExpect(jsonPath("$.list[1].userId").value(7102)).andExpect(jsonPath("$.list[1].worksNum").value(1))
                .andExpect(jsonPath("$.list[1].readNum").value(1));
        assertEquals(List.of(List.of("姓名", "学校", "年级", "班级", "活跃量", "阅读量", "作品量"),
                        List.of("Info 7101", "School 7001", "2024.0", "7201班", "30.0", "2.0", "2.0")),
                workbook("static/list-student-active-order-download?staticType=1&roleId=1&cityCode=370700"));
    }

    @Test
    void schoolUserAndAttendanceRankings() throws Exception {
        // School totals are 30 + 20 = 50 for 7001 and 12 for 7002.
        call("static/list-school-active?cityCode=370700&areaCode=370700&schoolType=1")
                .andExpect(jsonPath("$.list[0].schoolName").value("School 7001")).andExpect(jsonPath("$.list[0].activeNum").value(50))
                .andExpect(jsonPath("$.list[1].activeNum").value(12));
        // without a role every user is ranked on his own
        call("static/list-user-active?cityCode=370700&areaCode=370700&schoolType=1")
                .andExpect(jsonPath("$.list.length()").value(3)).andExpect(jsonPath("$.list[0].userId").value(7101))
                .andExpect(jsonPath("$.list[0].activeNum").value(30)).andExpect(jsonPath("$.list[1].userName").value("Teacher 7111"));
        // Limiting to school 7001 and role 2 leaves teacher 7111 with activity 20.
        call("static/list-user-active?cityCode=370700&schoolId=7001&roleId=2")
                .andExpect(jsonPath("$.list.length()").value(1)).andExpect(jsonPath("$.list[0].activeNum").value(20));
        // Here 25 equals 15 + 10, the attendance totals of 7101 and 7111 at school 7001, and 5 is
        // 7102's total.
        call("static/active-list?cityCode=370700").andExpect(jsonPath("$[0].schoolName").value("School 7001"))
                .andExpect(jsonPath("$[0].statistics").value(25)).andExpect(jsonPath("$[1].statistics").value(5));
        call("static/active-list?cityCode=370700&currentPage=2&pageSize=1")
                .andExpect(jsonPath("$.length()").value(1)).andExpect(jsonPath("$[0].schoolId").value(7002));
    }
}
