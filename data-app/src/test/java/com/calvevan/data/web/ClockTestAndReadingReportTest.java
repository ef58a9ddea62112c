/*
 * Seeds users, per-user statistics rows and operation records, then checks the dashboard and
 * report endpoints under /data-analysis/static against figures worked out by hand from those rows.
 * insert() fills the nine key columns that every row shares and derives the province and city from
 * the user's district, so callers pass only their own columns. rows() runs before each test: it
 * deletes ids 9000 to 9999 from every table used, resets the id counter and rebuilds the data.
 * Several rows are dated relative to today, so the month and week trends pick them up.
 * content().json compares leniently, so jsonPath contains() checks fix the order where it matters.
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

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Map;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The clock-in and test dashboard and the reading report, over rows shaped as /static-date writes them
 * (daily tables 'yyyy-MM-dd', monthly 'yyyy-MM', one cumulative row per user in *_all_static) and today's
 * operation records.
 */
@SpringBootTest(properties = "stubs.data=classpath:stubs/clock-test-and-reading-report.json")
@AutoConfigureMockMvc
class ClockTestAndReadingReportTest {

    /**
     * This lists every table that rows() writes to; the cleanup depends on every seeded id,
     * including the fixed data_user_info ids, lying between 9000 and 9999.
     */
    private static final String[] TABLES = {"rs_study_record_all_static", "rs_reading_test_all_static", "rs_study_record_static",
            "rs_reading_test_static", "rs_pass_test_static", "as_active_number_static", "as_active_number_all_static",
            "as_upload_works_static", "as_upload_works_all_static", "rs_login_number_static", "rs_valid_reading_static",
            "rs_reading_category_static", "rs_reading_ability_static", "data_user_info", "rs_oper_record"};

    /** role, class, school, district, term, grades (the intake year); 9004 is a teacher, 9005 is in another district */
    private static final Map<Long, Object[]> USERS = Map.of(
            9001L, new Object[]{1, 9101, 9001, "379901", 2025, 2023}, 9002L, new Object[]{1, 9101, 9001, "379901", 2025, 2023},
            9003L, new Object[]{1, 9102, 9001, "379901", 2025, 2019}, 9004L, new Object[]{2, 0, 9001, "379901", 0, 0},
            9005L, new Object[]{1, 9201, 9002, "379902", 2025, 2023});

    /**
     * LAST_MONTH is the 15th of the previous month, and LAST_WEEK is the same weekday seven days
     * ago, which always falls in the previous Monday-to-Sunday week.
     */
    private static final String TODAY = LocalDate.now().toString();
    private static final String LAST_MONTH = LocalDate.now().minusMonths(1).withDayOfMonth(15).toString();
    private static final String LAST_WEEK = LocalDate.now().minusDays(7).toString();
    /**
     * The September range covers the monthly 2025-09 rows and the daily September rows; the
     * 2025-08 rows fall outside it.
     */
    private static final String SEPTEMBER = "batchDateStart=2025-09-01&batchDateEnd=2025-09-30";

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * This id counter is shared by insert() and operRecord(). rows() resets it to 9000, so the 52
     * seeded rows take ids 9001 to 9052, inside the cleanup range.
     */
    private long id;

    private void insert(String table, long userId, String columns, Object... values) {
        Object[] u = USERS.get(userId);
        Object[] args = new Object[9 + values.length];
        // The city is the district's first four digits plus 00, so districts 379901 and 379902
        // both belong to city 379900; the province is fixed at 370000.
        Object[] keys = {++id, userId, u[0], u[1], u[2], "370000", ((String) u[3]).substring(0, 4) + "00", u[3], u[5]};
        System.arraycopy(keys, 0, args, 0, 9);
        System.arraycopy(values, 0, args, 9, values.length);
        // There is one placeholder per argument, so the caller's column list must name exactly as
        // many columns as the values it passes.
        jdbcTemplate.update("INSERT INTO " + table + " (id, user_id, role_id, class_id, school_id, province_code, city_code, district_code, grades, "
                + columns + ") VALUES (?" + ", ?".repeat(args.length - 1) + ")", args);
    }

    private void statistic(String table, long userId, int statistics, String batchDate) {
        // The user's term is 0 for the teacher, which gives the teacher's group the key 0-0 in the
        // bar charts.
        insert(table, userId, "term_id, statistics, batch_date", USERS.get(userId)[4], statistics, batchDate);
    }

    private void ability(long userId, int... counts) {
        // counts must hold ten values; the rows are monthly, dated 2025-09.
        insert("rs_reading_ability_static", userId, "extraction_all_number, extraction_right_number, inductive_all_number, inductive_right_number, "
                + "anslysis_all_number, anslysis_right_number, explain_all_number, explain_right_number, innovation_all_number, "
                + "innovation_right_number, batch_date", counts[0], counts[1], counts[2], counts[3], counts[4], counts[5], counts[6],
                counts[7], counts[8], counts[9], "2025-09");
    }

    private void operRecord(long userId, int type, String createTime) {
        Object[] u = USERS.get(userId);
        // Operation records use creater_id, store grades as text and carry no class or term.
        jdbcTemplate.update("INSERT INTO rs_oper_record (id, creater_id, create_time, type, school_id, district_code, grades, role_id) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?, ?)", ++id, userId, createTime, type, u[2], u[3], String.valueOf(u[5]), u[0]);
    }

    @BeforeEach
    void rows() {
        for (String table : TABLES) {
            // Only the seeded id range is removed, so other rows in these shared tables stay.
            jdbcTemplate.update("DELETE FROM " + table + " WHERE id BETWEEN 9000 AND 9999");
        }
        id = 9000;
        // Cumulative sign-in and test counts form the base of the dashboard sums: 3+2 and 4+2 in
        // school 9001, plus 4 and 1 from user 9005 elsewhere in the city.
        statistic("rs_study_record_all_static", 9001, 3, "2025-09-02");
        statistic("rs_study_record_all_static", 9002, 2, "2025-09-03");
        statistic("rs_study_record_all_static", 9005, 4, "2025-09-03");
        statistic("rs_reading_test_all_static", 9001, 4, "2025-09-02");
        statistic("rs_reading_test_all_static", 9002, 2, "2025-09-03");
        statistic("rs_reading_test_all_static", 9005, 1, "2025-09-03");
        // The rows of today and last month feed the first two points of the monthly trend.
        statistic("rs_study_record_static", 9001, 3, TODAY);
        statistic("rs_study_record_static", 9002, 1, LAST_MONTH);
        statistic("rs_reading_test_static", 9001, 2, "2025-09-02");
        statistic("rs_reading_test_static", 9001, 2, "2025-09-05");
        statistic("rs_reading_test_static", 9002, 2, "2025-09-05");
        statistic("rs_reading_test_static", 9003, 1, "2025-09-05");
        statistic("rs_reading_test_static", 9001, 3, TODAY);
        statistic("rs_reading_test_static", 9001, 5, LAST_MONTH);
        statistic("rs_reading_test_static", 9005, 1, LAST_WEEK);
        statistic("rs_pass_test_static", 9001, 1, "2025-09-02");
        statistic("rs_pass_test_static", 9002, 2, "2025-09-05");
        // Today's activity counts are 15+5 for grade 2023, 6 for 2019 and 10 for the teacher, 36
        // in total for district 379901.
        statistic("as_active_number_static", 9001, 15, TODAY);
        statistic("as_active_number_static", 9002, 5, TODAY);
        statistic("as_active_number_static", 9003, 6, TODAY);
        statistic("as_active_number_static", 9004, 10, TODAY);
        // list-school-grades-active reads these cumulative activity counts: 30+5 = 35 for grade
        // 2023 and 6 for 2019.
        statistic("as_active_number_all_static", 9001, 30, "2025-09-02");
        statistic("as_active_number_all_static", 9002, 5, TODAY);
        statistic("as_active_number_all_static", 9003, 6, "2025-09-05");
        statistic("as_active_number_all_static", 9004, 10, TODAY);
        // The daily and the cumulative works tables get the same rows; the teacher's work is dated
        // 2025-09-06.
        for (String table : new String[]{"as_upload_works_static", "as_upload_works_all_static"}) {
            statistic(table, 9001, 2, "2025-09-05");
            statistic(table, 9003, 1, "2025-09-05");
            statistic(table, 9004, 1, "2025-09-06");
        }
        // Logins give the week trend its first two points: 2+1 this week, and 4 from user 9005
        // seven days ago.
        statistic("rs_login_number_static", 9001, 2, TODAY);
        statistic("rs_login_number_static", 9002, 1, TODAY);
        statistic("rs_login_number_static", 9005, 4, LAST_WEEK);
        // There is one row per book read: September has four rows and 1000+3000+1000+500 = 5500
        // words, and August one row of 700.
        insert("rs_valid_reading_static", 9001, "book_id, word_num, batch_date", 1, 1000, "2025-09");
        insert("rs_valid_reading_static", 9001, "book_id, word_num, batch_date", 2, 3000, "2025-09");
        insert("rs_valid_reading_static", 9002, "book_id, word_num, batch_date", 1, 1000, "2025-09");
        insert("rs_valid_reading_static", 9003, "book_id, word_num, batch_date", 3, 500, "2025-09");
        insert("rs_valid_reading_static", 9001, "book_id, word_num, batch_date", 4, 700, "2025-08");
        // In September, category 9001 gets 2+1 = 3 and category 9002 gets 1; the August row is
        // outside the report range.
        insert("rs_reading_category_static", 9001, "category_id, statistics, batch_date", 9001, 2, "2025-09");
        insert("rs_reading_category_static", 9002, "category_id, statistics, batch_date", 9001, 1, "2025-09");
        insert("rs_reading_category_static", 9001, "category_id, statistics, batch_date", 9002, 1, "2025-09");
        insert("rs_reading_category_static", 9003, "category_id, statistics, batch_date", 9002, 1, "2025-08");
        // all and right answers of extraction, inductive, analysis, explain, innovation
        ability(9001, 4, 3, 2, 1, 3, 3, 1, 0, 0, 0);
        ability(9002, 2, 1, 2, 2, 0, 0, 1, 1, 0, 0);
        ability(9003, 1, 1, 0, 0, 0, 0, 0, 0, 2, 1);
        ability(9005, 3, 3, 0, 0, 0, 0, 0, 0, 0, 0);
        // User 9002 has no info row, so the expert ranking lists that user with an empty name.
        jdbcTemplate.update("INSERT INTO data_user_info (id, user_id, full_name, class_name) VALUES (9901, 9001, 'Student One', '三年级1班'), "
                + "(9903, 9003, 'Student Three', '初一1班'), (9904, 9004, 'Teacher Four', '')");
        // today: one sign-in (type 2) and two tests (type 1) in school 9001, one test in district 379902; a test of yesterday
        operRecord(9001, 2, TODAY + " 08:00:00");
        operRecord(9001, 1, TODAY + " 08:10:00");
        operRecord(9002, 1, TODAY + " 09:00:00");
        operRecord(9005, 1, TODAY + " 09:00:00");
        // Yesterday's test is not part of today's additions to the dashboard totals.
        operRecord(9001, 1, LocalDate.now().minusDays(1) + " 09:00:00");
    }

    private ResultActions call(String path) throws Exception {
        // Only the success paths go through call(); the parameter checks use mockMvc directly
        // because they expect 400.
        return mockMvc.perform(get("/data-analysis/static/" + path)).andExpect(status().isOk());
    }

    @Test
    void dashboardAddsTodaysRecordsToTheTotalsAndSplitsBySchoolGradeOrCityDistrict() throws Exception {
        // For school 9001, signs are 3+2 plus today's one sign-in = 6 and tests 4+2 plus today's
        // two = 8. Dividing 8 by the two users with cumulative tests gives testAvg 4.
        call("clock-test-num-static?schoolId=9001").andExpect(content().json("{signSum: 6, testSum: 8, testAvg: 4}"));
        // City 379900 spans both districts: signs 3+2+4+1 = 10 and tests 4+2+1 plus three of today
        // = 10. 10 over 3 users gives testAvg 3.
        call("clock-test-num-static?cityCode=379900").andExpect(content().json("{signSum: 10, testSum: 10, testAvg: 3}"));
        // a city without districts in the area directory has no records of today
        call("clock-test-num-static?cityCode=379800&staticType=6").andExpect(content().json("{signSum: 0, testSum: 0}"));
        // Six monthly points, current month first: signs 3 today and 1 last month, tests 3 and 5.
        call("dynamic-trend-month-static?schoolId=9001")
                .andExpect(jsonPath("$.length()").value(6))
                .andExpect(jsonPath("$[0:2].datePoint", contains(TODAY.substring(0, 7), LAST_MONTH.substring(0, 7))))
                .andExpect(jsonPath("$[0:2].signPoint", contains(3, 1)))
                .andExpect(jsonPath("$[0:2].testPoint", contains(3, 5)));
        // the teachers' group (grades 0) has no tests of its own
        call("month-static-bar-charts?schoolId=9001&staticType=4").andExpect(content().json("[{grades: '0-0', activeNum: 10, testNum: 0, worksNum: 1},"
                + "{grades: '2025-2019', activeNum: 6, testNum: 1, worksNum: 1}, {grades: '2025-2023', activeNum: 20, testNum: 14, worksNum: 2}]"));
        // District 379901 adds today's activity 15+5+6+10 = 36 and works 2+1+1. Its testNum of 15
        // is grade 2023's daily test rows 2+2+2+3+5 = 14 plus 9003's 1. Only this district is
        // listed.
        call("month-static-bar-charts?cityCode=379900&staticType=6").andExpect(content().json(
                "[{districtCode: '379901', districtName: 'Test district A', activeNum: 36, testNum: 15, worksNum: 4}]"));
        // The larger grade comes first; the teacher's grade 0 is not listed.
        call("list-school-grades-active?schoolId=9001&staticType=4")
                .andExpect(content().json("[{grades: 2023, gradesName: '三年级', statistics: 35}, {grades: 2019, gradesName: '初一', statistics: 6}]"))
                .andExpect(jsonPath("$[*].grades", contains(2023, 2019)));
        // Each percent is right answers over all answers for one ability and grade, rounded to a
        // whole number. Grade 2023 gives extraction 4/6 = 67%, inductive 3/4 = 75% and explain 1/2
        // = 50%. An ability with no answers, such as innovation there, shows 0%.
        call("every-reading-ability?schoolId=9001&staticType=4").andExpect(content().json("[{grades: 2019, abilityStaticBizDtos: ["
                + "{key: 1, value: '提取信息', percent: '100%'}, {key: 2, percent: '0%'}, {key: 3, percent: '0%'}, {key: 4, percent: '0%'}, {key: 5, percent: '50%'}]},"
                + "{grades: 2023, abilityStaticBizDtos: [{key: 1, percent: '67%'}, {key: 2, percent: '75%'}, {key: 3, value: '分析', percent: '100%'},"
                + "{key: 4, percent: '50%'}, {key: 5, percent: '0%'}]}]"));
        // District 379901 pools all three of its users, giving extraction 5/7 = 71% and innovation
        // 1/2 = 50%. District 379902 has only 9005's 3/3 extraction.
        call("every-reading-ability?cityCode=379900&staticType=6").andExpect(content().json("[{districtCode: '379901', districtName: 'Test district A',"
                + "abilityStaticBizDtos: [{key: 1, percent: '71%'}, {key: 2, percent: '75%'}, {key: 3, percent: '100%'}, {key: 4, percent: '50%'}, {key: 5, percent: '50%'}]},"
                + "{districtCode: '379902', districtName: 'Test district B', abilityStaticBizDtos: [{key: 1, percent: '100%'}, {key: 2, percent: '0%'},"
                + "{key: 3, percent: '0%'}, {key: 4, percent: '0%'}, {key: 5, percent: '0%'}]}]"));
    }

    @Test
    void reportChartsGiveTheAbilityRatesAndEachCategorysShareOfTheMonthsReading() throws Exception {
        // These match district 379901's rates, since school 9001 holds the same three users; here
        // the key comes as a string.
        call("report/reading-ability?schoolId=9001&" + SEPTEMBER).andExpect(content().json("[{key: '1', value: '提取信息', percent: '71%'},"
                + "{key: '2', percent: '75%'}, {key: '3', percent: '100%'}, {key: '4', percent: '50%'}, {key: '5', percent: '50%'}]"));
        // These are the categories' shares of September's counts, 3/4 = 0.75 and 1/4 = 0.25, as
        // strings.
        call("report/reading-habit?schoolId=9001&" + SEPTEMBER).andExpect(content().json(
                "[{bookCategory: 9001, bookCategoryName: 'Fairy tales', statistics: 3, typeNumer: '0.75'}, {bookCategory: 9002, statistics: 1, typeNumer: '0.25'}]"));
    }

    /**
     * For September, class 9101 has 3 book rows and 5000 words over 2 readers, giving 1.5 and
     * 2500, and 2 works by 1 author, giving 2.00. The all-time grade ranking counts grade 2023's 4
     * book rows (book 1, read by two users, counts twice) and 1000+3000+1000+700 = 5700 words.
     */
    @Test
    void rankingsListClassesGradesAndUsersWithTheirReadingAndWorks() throws Exception {
        // per class, read books and words per reader, works per author
        call("report/ranking-list-grades-class?schoolId=9001&staticType=2&currentPage=1&pageSize=10&" + SEPTEMBER)
                .andExpect(content().json("{list: [{classId: 9101, className: '三年级1班', readNum: 1.5, wordNum: 2500, worksNum: '2.00'},"
                        + "{classId: 9102, className: '初一1班', readNum: 1, wordNum: 500, worksNum: '1.00'}]}"))
                .andExpect(jsonPath("$.list[*].classId", contains(9101, 9102)));
        // per grade, all-time totals, most works first
        call("report/ranking-list-works-order?schoolId=9001&staticType=3&staticRange=1&currentPage=1&pageSize=10")
                .andExpect(jsonPath("$.list[*].worksNum", contains(2.0, 1.0, 1.0)))
                .andExpect(jsonPath("$.list[0].grades").value(2023))
                .andExpect(jsonPath("$.list[0].readNum").value(4.0))
                .andExpect(jsonPath("$.list[0].wordNum").value(5700));
        // In September, 9001 read books 1 and 2 (4000 words) and 9002 read book 1. The teacher,
        // with no reading, is not in this list.
        call("report/ranking-list-expert?schoolId=9001&currentPage=1&pageSize=10&" + SEPTEMBER)
                .andExpect(content().json("{list: [{userId: 9001, userName: 'Student One', className: '三年级1班', readNum: 2, wordNum: 4000, worksNum: 2},"
                        + "{userId: 9003, userName: 'Student Three', readNum: 1, wordNum: 500, worksNum: 1}, {userId: 9002, userName: '', readNum: 1, wordNum: 1000, worksNum: 0}]}"))
                .andExpect(jsonPath("$.list[0].userId").value(9001));
        // the teacher has works but read nothing
        call("report/ranking-expert-works-order?schoolId=9001&staticType=1&staticRange=1&currentPage=1&pageSize=10")
                .andExpect(content().json("{list: [{userId: 9001, userName: 'Student One', worksNum: 2, readNum: 3, wordNum: 4700},"
                        + "{userId: 9003, worksNum: 1, readNum: 1, wordNum: 500}, {userId: 9004, userName: 'Teacher Four', worksNum: 1, readNum: 0, wordNum: 0}]}"))
                .andExpect(jsonPath("$.list[0].userId").value(9001));
    }

    @Test
    void numbersGiveReadingSumsAndAveragesPerReaderAndTestsPerRow() throws Exception {
        // September reading in school 9001 is 4 book rows and 5500 words over 3 readers, so the
        // averages are 1.33 and 1833.33 as two-decimal strings.
        call("report/reading-number-static?schoolId=9001&" + SEPTEMBER)
                .andExpect(content().json("{readingSum: 4, readingWordSum: 5500, readingAvg: '1.33', readingWordAvg: '1833.33'}"));
        // A school without rows yields an empty object, and the strict flag fails on any extra
        // field.
        call("report/reading-number-static?schoolId=9999").andExpect(content().json("{}", true));
        // This is tests per daily row in September: 2+2+2+1 = 7 over 4 rows = 1.75.
        call("report/test-number-static?schoolId=9001&" + SEPTEMBER).andExpect(content().json("{testNum: '1.75'}"));
    }

    @Test
    void trendsGiveTestsPerDayAndLoginsActivityAndTestsPerWeek() throws Exception {
        // Per September day: tests 2, then 2+2+1 = 5; testing users 1, then 3; passes from
        // rs_pass_test_static 1, then 2.
        call("report/test-trend-day-static?schoolId=9001&" + SEPTEMBER).andExpect(content().json("{"
                + "testNumStaticDtos: [{batchDate: '2025-09-02', statistics: 2}, {batchDate: '2025-09-05', statistics: 5}],"
                + "testUserNumStaticDtos: [{batchDate: '2025-09-02', statistics: 1}, {batchDate: '2025-09-05', statistics: 3}],"
                + "testPassNumStaticDtos: [{batchDate: '2025-09-02', statistics: 1}, {batchDate: '2025-09-05', statistics: 2}]}"));
        // This is the Sunday that ends the previous Monday-based week, which the second weekly
        // point carries as its date.
        String lastSunday = LocalDate.now().with(DayOfWeek.MONDAY).minusDays(1).toString();
        // staticType 16 sums logins per week, newest first: 2+1 this week and 9005's 4 from seven
        // days ago, then five empty weeks.
        call("report/dynamic-trend-week-static?cityCode=379900&staticType=16")
                .andExpect(jsonPath("$[*].numPoint", contains(3, 4, 0, 0, 0, 0, 0)))
                .andExpect(jsonPath("$[1].datePoint").value(lastSunday));
        // Without staticType the points sum today's activity, 15+5+6+10 = 36.
        call("report/dynamic-trend-week-static?cityCode=379900").andExpect(jsonPath("$[*].numPoint", contains(36, 0, 0, 0, 0, 0, 0)));
        // Logins are 3 and 4. One user tested in each week: 9001 with 3 tests today, and 9005 with
        // 1 a week ago.
        call("report/test-trend-week-static?cityCode=379900")
                .andExpect(jsonPath("$[0:2].loginPoint", contains(3, 4)))
                .andExpect(jsonPath("$[0:2].userPoint", contains(1, 1)))
                .andExpect(jsonPath("$[0:2].testPoint", contains(3, 1)));
    }

    @Test
    void checksAnswerWhatIsMissing() throws Exception {
        // With neither cityCode nor schoolId, the request is rejected as 400.
        mockMvc.perform(get("/data-analysis/static/clock-test-num-static")).andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value("cityCode和schoolId不能同时为空！"));
        // The expert ranking rejects a request without a school id.
        mockMvc.perform(get("/data-analysis/static/report/ranking-list-expert")).andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value("schoolId不能为空！"));
        // staticType 16 alone is rejected because both cityCode and districtCode are missing.
        mockMvc.perform(get("/data-analysis/static/report/dynamic-trend-week-static?staticType=16")).andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value("cityCode和districtCode不能同时为空！"));
    }
}
