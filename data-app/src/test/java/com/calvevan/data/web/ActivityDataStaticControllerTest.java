/*
 * Runs the statistics jobs over HTTP, then reads the resulting ds_* rows and the
 * result_static_record step log straight from the database. The running activities come from a
 * spied IActivityBaseService: one test replaces its answers, while the other uses the real bean.
 * clean() runs before each test and removes the rows of activity 5001 and of the fixed batch
 * dates, so each job starts without earlier rows for those keys. Expected values trace one user,
 * 5101, across a first day and a later range.
 */
package com.calvevan.data.web;

import com.calvevan.data.enums.TableNameEnum;
import net.calvevan.activity.service.IActivityBaseService;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doReturn;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

@SpringBootTest(properties = "stubs.data=classpath:stubs/activity-statistics.json")
@AutoConfigureMockMvc
class ActivityDataStaticControllerTest {

    /**
     * These are the TableNameEnum names with the ds_ prefix, used both to clean up and to check
     * that nothing was written.
     */
    private static final List<String> DS_TABLES = Arrays.stream(TableNameEnum.values()).map(TableNameEnum::value)
            .filter(name -> name.startsWith("ds_")).collect(Collectors.toList());

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * The spy keeps the real service behaviour for every method that a test does not stub.
     */
    @SpyBean
    private IActivityBaseService activityBaseService;

    @BeforeEach
    void clean() {
        DS_TABLES.forEach(table -> jdbcTemplate.update("DELETE FROM " + table + " WHERE activity_id = 5001 OR batch_date = '2025-05-20'"));
        jdbcTemplate.update("DELETE FROM result_static_record WHERE batch_date IN ('2025-05-10', '2025-05-11', '2025-05-12', '2025-05-20')");
    }

    private void run(String query) throws Exception {
        // Every job endpoint is expected to answer with the plain text 更新成功.
        mockMvc.perform(get("/data-analysis/" + query)).andExpect(content().string("更新成功"));
    }

    private Map<String, Object> row(String table, String batchDate) {
        // queryForMap requires exactly one row, so each lookup also checks that the job wrote a
        // single row for user 5101. A null batchDate drops the date filter, which the cumulative
        // tables use.
        return jdbcTemplate.queryForMap("SELECT * FROM " + table + " WHERE user_id = 5101 AND activity_id = 5001"
                + (batchDate == null ? "" : " AND batch_date = '" + batchDate + "'"));
    }

    @Test
    void countsTheDayOfARunningActivityAndAddsLaterDaysToTheTotals() throws Exception {
        run("static-activity-date?batchDate=2025-05-10");
        assertEquals(14, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM result_static_record WHERE batch_date = '2025-05-10' AND status = 2", Integer.class));
        Map<String, Object> tests = row("ds_test_number_static", "2025-05-10");
        // The job copies the class, school, district, city and grades onto the daily row; grades
        // comes back as a Long.
        assertEquals(Arrays.asList(1, 5201L, 5301L, "370212", "370200", 2024L),
                Arrays.asList(tests.get("statistics"), tests.get("class_id"), tests.get("school_id"), tests.get("district_code"), tests.get("city_code"), tests.get("grades")));
        assertEquals(1, row("ds_test_pass_static", "2025-05-10").get("statistics"));
        // 2 right extraction answers and 1 right inductive answer, 2 points each
        Map<String, Object> ability = row("ds_ability_score_static", "2025-05-10");
        assertEquals(Arrays.asList(4, 2, 0), Arrays.asList(ability.get("extraction_number"), ability.get("inductive_number"), ability.get("innovation_number")));
        assertEquals(1, row("ds_test_number_all_static", null).get("statistics"));
        assertEquals(1, row("ds_test_pass_all_static", null).get("statistics"));
        assertEquals(2, row("ds_ability_score_all_static", null).get("inductive_number"));

        // 2025-05-11: one failed test with 2 right inductive answers and a lower score; 2025-05-12: nothing
        run("static-between-activity-date?startDate=2025-05-11&endDate=2025-05-12");
        // After 05-11 the cumulative test count rises to 2 and the pass count stays 1. The kept
        // score stays 75, so the lower score of 05-11 does not replace it.
        assertEquals(2, row("ds_test_number_all_static", null).get("statistics"));
        assertEquals(1, row("ds_test_pass_all_static", null).get("statistics"));
        assertEquals(75, row("ds_test_score_all_static", null).get("statistics"));
        ability = row("ds_ability_score_all_static", null);
        // Inductive reads 4, not the 2 + 4 = 6 that a running sum would give, and extraction stays
        // 4.
        assertEquals(Arrays.asList(4, 4), Arrays.asList(ability.get("extraction_number"), ability.get("inductive_number")));
        // Although 05-12 has no data, it still logs 12 status-2 steps, two fewer than 05-10.
        assertEquals(12, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM result_static_record WHERE batch_date = '2025-05-12' AND status = 2", Integer.class));
    }

    @Test
    void aDayWithNoRunningActivityRecordsOnlyTheFinishedPromptStep() throws Exception {
        // doReturn stubs the spy without calling the real methods; with both lookups empty, no
        // activity is running on 05-20.
        doReturn(new ArrayList<>()).when(activityBaseService).findNewActivity(any());
        doReturn(new ArrayList<>()).when(activityBaseService).findAll();
        run("static-activity-date?batchDate=2025-05-20");
        List<Map<String, Object>> steps = jdbcTemplate.queryForList("SELECT task_type, status, info FROM result_static_record WHERE batch_date = '2025-05-20'");
        // Exactly one step is logged, and the loop below shows that no ds_ table got a row dated
        // 05-20.
        assertEquals(1, steps.size());
        assertEquals(Arrays.asList(22, 2, "2025-05-20 : 无进行中活动数据"),
                Arrays.asList(steps.get(0).get("task_type"), steps.get(0).get("status"), steps.get(0).get("info")));
        for (String table : DS_TABLES) {
            assertEquals(0, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM " + table + " WHERE batch_date = '2025-05-20'", Integer.class), table);
        }
    }
}
