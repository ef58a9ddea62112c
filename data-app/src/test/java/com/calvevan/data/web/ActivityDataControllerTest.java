/*
 * Seeds daily and cumulative statistics rows for activity 10201 before each test, then checks the
 * figures that the dashboard and report endpoints derive from them, through MockMvc on the full
 * application context. seed() writes through the row() and ability() helpers, which fix the
 * school, district, term and activity, so each row only varies by user, class, count and date.
 * Each expected number is traced from these rows: sums and rankings for the dashboard, and
 * per-user counts, pass rates and score statistics for the report. The export is read back as an
 * .xls workbook, and the last test covers the rejected parameters.
 */
package com.calvevan.data.web;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

import java.io.ByteArrayInputStream;

import static org.hamcrest.Matchers.contains;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The activity dashboard (/active) and the activity report (/active/report) over the ds_* rows that
 * /static-activity-date writes for activity 10201 at school 10001: class 10011 (year 1, students 10101 and
 * 10102) and class 10012 (二年级12班: year 2, students 10103 and 10104).
 */
@SpringBootTest(properties = "stubs.data=classpath:stubs/activity-dashboard.json")
@AutoConfigureMockMvc
class ActivityDataControllerTest {

    /**
     * Query string for every endpoint here that needs both the school and the activity; every
     * seeded row carries school 10001 and activity 10201.
     */
    private static final String Q = "?schoolId=10001&activityId=10201";

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @BeforeEach
    void seed() {
        // Clears only this activity's rows, in both the daily and the cumulative variant of each
        // of the seven tables, so that leftover rows cannot change the sums below.
        for (String t : new String[]{"test_number", "sign_record", "upload_opus", "test_pass", "test_score",
                "activity_attend", "ability_score"}) {
            jdbcTemplate.update("DELETE FROM ds_" + t + "_static WHERE activity_id = 10201");
            jdbcTemplate.update("DELETE FROM ds_" + t + "_all_static WHERE activity_id = 10201");
        }
        // daily rows, one per user and day; the _all rows keep the running sum per user
        row("ds_test_number_static", 10301, 10101, 10011, 2, "2025-10-03");
        row("ds_test_number_static", 10302, 10103, 10012, 1, "2025-10-03");
        row("ds_test_number_static", 10303, 10102, 10011, 1, "2025-10-04");
        row("ds_sign_record_static", 10311, 10101, 10011, 1, "2025-10-03");
        row("ds_sign_record_static", 10312, 10102, 10011, 1, "2025-10-03");
        row("ds_sign_record_static", 10313, 10103, 10012, 1, "2025-10-04");
        row("ds_upload_opus_static", 10321, 10102, 10011, 1, "2025-10-03");
        row("ds_test_number_all_static", 10301, 10101, 10011, 2, "2025-10-03");
        row("ds_test_number_all_static", 10302, 10103, 10012, 1, "2025-10-03");
        row("ds_test_number_all_static", 10303, 10102, 10011, 1, "2025-10-04");
        row("ds_sign_record_all_static", 10311, 10101, 10011, 1, "2025-10-03");
        row("ds_sign_record_all_static", 10312, 10102, 10011, 1, "2025-10-03");
        row("ds_sign_record_all_static", 10313, 10103, 10012, 1, "2025-10-04");
        row("ds_upload_opus_all_static", 10321, 10102, 10011, 1, "2025-10-03");
        // Only 10101 and 10103 have a pass row; 10102 has a test count but no pass, which gives
        // class 10011 one pass against three tests.
        row("ds_test_pass_all_static", 10301, 10101, 10011, 1, "2025-10-03");
        row("ds_test_pass_all_static", 10302, 10103, 10012, 1, "2025-10-03");
        // best score per user; attendance: one row per class (user 0), the largest day count
        row("ds_test_score_all_static", 10331, 10101, 10011, 80, "2025-10-03");
        row("ds_test_score_all_static", 10332, 10103, 10012, 90, "2025-10-03");
        row("ds_test_score_all_static", 10333, 10102, 10011, 50, "2025-10-04");
        // The participation figures below equal this count over the class size of 2: 2/2 = 100.00%
        // for 10011 and 1/2 = 50.00% for 10012.
        row("ds_activity_attend_all_static", 10341, 0, 10011, 2, "2025-10-03");
        row("ds_activity_attend_all_static", 10342, 0, 10012, 1, "2025-10-03");
        // The two counts are extraction, then inductive; abilityType 2 in the reading-ability test
        // reads the inductive values (4, 2 and 2).
        ability(10331, 10101, 10011, 6, 4);
        ability(10332, 10103, 10012, 4, 2);
        ability(10333, 10102, 10011, 2, 2);
    }

    /**
     * grades holds the intake year: 2025 for class 10011 and 2024 for any other class, which
     * splits the rows into the two grade names; statistics is the count or score the endpoints add
     * up.
     */
    private void row(String table, long id, long userId, long classId, int statistics, String batchDate) {
        jdbcTemplate.update("INSERT INTO " + table + " (id, user_id, class_id, school_id, district_code, term_id,"
                        + " grades, activity_id, statistics, batch_date) VALUES (?, ?, ?, 10001, '370212', 2025, ?, 10201, ?, ?)",
                id, userId, classId, classId == 10011 ? 2025 : 2024, statistics, batchDate);
    }

    /**
     * Uses the same fixed keys as row(), but for the cumulative ability table; every row is dated
     * 2025-10-03.
     */
    private void ability(long id, long userId, long classId, int extraction, int inductive) {
        jdbcTemplate.update("INSERT INTO ds_ability_score_all_static (id, user_id, class_id, school_id, term_id, grades,"
                        + " activity_id, extraction_number, inductive_number, batch_date)"
                        + " VALUES (?, ?, ?, 10001, 2025, ?, 10201, ?, ?, '2025-10-03')",
                id, userId, classId, classId == 10011 ? 2025 : 2024, extraction, inductive);
    }

    @Test
    void dashboardSumsTheActivityTablesPerSchoolDayGradeAndClass() throws Exception {
        String a = "/data-analysis/active/";
        // These are totals over the cumulative tables: tests 2+1+1 = 4, three sign-in rows of 1,
        // and a single work.
        mockMvc.perform(get(a + "data-all" + Q)).andExpect(jsonPath("$.test").value(4))
                .andExpect(jsonPath("$.clock").value(3)).andExpect(jsonPath("$.opus").value(1));
        // Only the daily rows dated 2025-10-03 count: tests 2+1, and sign-ins by 10101 and 10102.
        mockMvc.perform(get(a + "day-data" + Q + "&batchDate=2025-10-03")).andExpect(jsonPath("$.test").value(3))
                .andExpect(jsonPath("$.clock").value(2)).andExpect(jsonPath("$.opus").value(1));
        // the activity ended on 2025-10-10, so the ten days run 10.01 to 10.10
        mockMvc.perform(get(a + "recent-data" + Q)).andExpect(jsonPath("$.test.length()").value(10))
                .andExpect(jsonPath("$.test[0].batchDate").value("10.01"))
                .andExpect(jsonPath("$.test[2].statistics").value(3)).andExpect(jsonPath("$.test[3].statistics").value(1))
                .andExpect(jsonPath("$.clock[3].statistics").value(1)).andExpect(jsonPath("$.opus[9].statistics").value(0));
        // 一年级 is class 10011 with 2+1 tests, and 二年级 is 10012 with 1 test; only 10011 uploaded a
        // work, so a grade without rows is left out of the opus list.
        mockMvc.perform(get(a + "gread-ranking" + Q))
                .andExpect(jsonPath("$.test[*].gradeName", contains("一年级", "二年级")))
                .andExpect(jsonPath("$.test[*].statistics", contains(3, 1)))
                .andExpect(jsonPath("$.opus[*].gradeName", contains("一年级")));
        // Classes come in the order 10011 then 10012, with sign-ins 2 and 1, and participation
        // taken from the attendance rows.
        mockMvc.perform(get(a + "class-ranking" + Q))
                .andExpect(jsonPath("$.test[*].className", contains("一年级1班", "二年级12班")))
                .andExpect(jsonPath("$.clock[*].statistics", contains(2, 1)))
                .andExpect(jsonPath("$.participation[*].participation", contains("100.00%", "50.00%")));
        // This endpoint takes only the school id, with no activity, and lists both seeded classes.
        mockMvc.perform(get(a + "take-activit-Class?schoolId=10001"))
                .andExpect(jsonPath("$[*].classId", contains(10011, 10012)));
        // passTestPercent is passes over tests from the cumulative tables: 1/3 = 33.33% for 10011
        // and 1/1 = 100.00% for 10012. Class 10012 has no opus row and reports 0.
        mockMvc.perform(get(a + "active-data" + Q))
                .andExpect(jsonPath("$[*].className", contains("一年级1班", "二年级12班")))
                .andExpect(jsonPath("$[*].classNumber", contains(2, 2)))
                .andExpect(jsonPath("$[*].testNumber", contains(3, 1)))
                .andExpect(jsonPath("$[*].signNumber", contains(2, 1)))
                .andExpect(jsonPath("$[*].opusNumber", contains(1, 0)))
                .andExpect(jsonPath("$[*].passTestPercent", contains("33.33%", "100.00%")))
                .andExpect(jsonPath("$[*].participation", contains("100.00%", "50.00%")));
    }

    @Test
    void testScoreGivesEachClassAndTheGradeSummary() throws Exception {
        String r = "/data-analysis/active/report/";
        // Two class rows are followed by a summary at index 2. For 10011, testNum counts the users
        // with tests (10101, 10102), not the 3 tests, so passRate is 1/2 as a whole percent.
        // Scores 80 and 50 give an average and median of 65, and a sample standard deviation of
        // sqrt(450) ≈ 21.2, shown as 21.0. The summary adds 2+1 users and 1+1 passes, giving 2/3 =
        // 67%, and keeps the highest score, 90.
        mockMvc.perform(get(r + "test-score" + Q)).andExpect(jsonPath("$.length()").value(3))
                .andExpect(jsonPath("$[0].className").value("一年级1班"))
                .andExpect(jsonPath("$[0].testNum").value(2)).andExpect(jsonPath("$[0].passNum").value(1))
                .andExpect(jsonPath("$[0].passRate").value("50%")).andExpect(jsonPath("$[0].maxScore").value(80))
                .andExpect(jsonPath("$[0].minScore").value(50)).andExpect(jsonPath("$[0].avgScore").value(65.0))
                .andExpect(jsonPath("$[0].medianScore").value(65.0)).andExpect(jsonPath("$[0].stdevScore").value(21.0))
                .andExpect(jsonPath("$[2].testNum").value(3)).andExpect(jsonPath("$[2].passNum").value(2))
                .andExpect(jsonPath("$[2].passRate").value("67%")).andExpect(jsonPath("$[2].maxScore").value(90));
        // The body is a bare boolean rather than a JSON object.
        mockMvc.perform(get(r + "is-show" + Q)).andExpect(content().string("true"));
        // This call takes only the school id and returns the two grade names in intake order.
        mockMvc.perform(get(r + "school-grades?schoolId=10001"))
                .andExpect(jsonPath("$[*].gradesName", contains("一年级", "二年级")));
    }

    @Test
    void theGradeSummaryTakesTheMedianAndTheSpreadOfTheClassAverages() throws Exception {
        // a third class, 10013, whose one test scored 70: class averages 65, 90 and 70
        row("ds_test_number_all_static", 10304, 10106, 10013, 1, "2025-10-03");
        // The only user of class 10013 gets score 70 and no pass row.
        row("ds_test_score_all_static", 10334, 10106, 10013, 70, "2025-10-03");
        // The summary moves to index 3 and works over the class averages 65, 90 and 70: mean 225/3
        // = 75, median 70, and sample standard deviation sqrt(350/2) ≈ 13.2, shown as 13.0.
        mockMvc.perform(get("/data-analysis/active/report/test-score" + Q)).andExpect(jsonPath("$.length()").value(4))
                .andExpect(jsonPath("$[3].avgScore").value(75.0)).andExpect(jsonPath("$[3].medianScore").value(70.0))
                .andExpect(jsonPath("$[3].stdevScore").value(13.0));
    }

    @Test
    void readingAbilitySummarisesTheChosenAbilityPerClass() throws Exception {
        // Class 10011 has inductive values 4 and 2, for an average of 3.0; the summary at index 2
        // spans 4, 2 and 2 across both classes.
        mockMvc.perform(get("/data-analysis/active/report/reading-ability" + Q + "&abilityType=2"))
                .andExpect(jsonPath("$.length()").value(3))
                .andExpect(jsonPath("$[0].className").value("一年级1班")).andExpect(jsonPath("$[0].maxScore").value(4))
                .andExpect(jsonPath("$[0].minScore").value(2)).andExpect(jsonPath("$[0].avgScore").value(3.0))
                .andExpect(jsonPath("$[2].maxScore").value(4)).andExpect(jsonPath("$[2].minScore").value(2));
    }

    @Test
    void exportExcelSendsTheTestAndAbilitySheets() throws Exception {
        // The body must parse as an .xls workbook for HSSFWorkbook, so the endpoint answers with
        // binary content rather than JSON.
        byte[] body = mockMvc.perform(get("/data-analysis/active/report/export-excel" + Q))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
        try (HSSFWorkbook workbook = new HSSFWorkbook(new ByteArrayInputStream(body))) {
            HSSFSheet test = workbook.getSheet("测评");
            assertEquals("班级名称", test.getRow(0).getCell(0).getStringCellValue());
            // getLastRowNum is zero-based, so 2 means a header and two data rows. Column 3 of the
            // first data row holds class 10011's 50% pass rate.
            assertEquals(2, test.getLastRowNum());
            assertEquals("一年级1班", test.getRow(1).getCell(0).getStringCellValue());
            assertEquals("50%", test.getRow(1).getCell(3).getStringCellValue());
            HSSFSheet ability = workbook.getSheet("能力");
            // Row index 10 means a header and ten data rows, with column 1 running from 提取信息 in
            // row 1 to 发散创新 in row 10.
            assertEquals(10, ability.getLastRowNum());
            assertEquals("提取信息", ability.getRow(1).getCell(1).getStringCellValue());
            assertEquals("发散创新", ability.getRow(10).getCell(1).getStringCellValue());
        }
    }

    @Test
    void reportChecksItsParameters() throws Exception {
        String r = "/data-analysis/active/report/";
        // With neither schoolId nor activityId, the report answers 400 with a JSON message.
        mockMvc.perform(get(r + "test-score")).andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value("activityId和schoolId不能同时为空！"));
        // An abilityType outside the defined ones is also rejected with 400.
        mockMvc.perform(get(r + "reading-ability" + Q + "&abilityType=9")).andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value("能力类型未定义"));
        // For a school with no rows for the activity, the export sends a text message instead of a
        // workbook; no status is checked here.
        mockMvc.perform(get(r + "export-excel?schoolId=10002&activityId=10201"))
                .andExpect(content().string("该学校下暂无此活动数据"));
    }
}
