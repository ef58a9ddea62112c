/*
 * Integration tests that boot the application with stubbed directory data and drive the statistics
 * endpoints through MockMvc. Each test checks the rows written to the database through
 * JdbcTemplate. Before every test, the setup deletes the Redis lock key and every row dated April
 * 2025 or owned by users 4001 to 4003. It then seeds three login records, two for user 4001 and
 * one for user 4002, so the results depend only on this run. The tests cover a single-day run, a
 * multi-day run that is repeated, and a run while the lock is held.
 */
package com.calvevan.data.web;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

@SpringBootTest(properties = "stubs.data=classpath:stubs/daily-statistics.json")
@AutoConfigureMockMvc
class DataStaticControllerTest {

    /**
     * Redis key that the tests delete before each run and set by hand to simulate a run already in
     * progress; the literal must match the key the service uses, character for character.
     */
    private static final String LOCK = "class com.calvevan.data.service.DataStatisticsService~lock";

    /**
     * Nineteen per-day result tables, the same count the tests expect of finished tasks for each
     * computed day, so this list and the expected 19 should change together.
     */
    private static final String[] RECORD_TABLES = {"bs_school_num_static", "bs_student_num_static",
            "bs_teacher_num_static", "as_active_attend_all_static", "as_active_attend_static",
            "as_active_number_all_static", "as_active_number_static", "as_upload_works_all_static",
            "as_upload_works_static", "rs_book_note_static", "rs_reading_test_all_static", "rs_reading_test_static",
            "rs_study_record_static", "rs_release_task_static", "rs_pass_test_static", "rs_login_number_static",
            "as_active_comment_static", "as_active_check_static", "rs_study_record_all_static"};

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private StringRedisTemplate redisTemplate;

    @BeforeEach
    void clean() {
        // A lock left behind by an earlier or failed test would make every run skip its day, so it
        // is removed first.
        redisTemplate.delete(LOCK);
        // Finished task rows must go, because a day that already has them is not computed again,
        // as the second test shows, and doneTasks would count stale rows.
        jdbcTemplate.update("DELETE FROM result_static_record WHERE batch_date LIKE '2025-04%'");
        for (String table : RECORD_TABLES) {
            // The OR clears both the month-batched rows, which carry no user of these tests, and
            // any per-user row of the test users whatever its date.
            jdbcTemplate.update("DELETE FROM " + table + " WHERE batch_date LIKE '2025-04%' OR user_id IN (4001, 4002, 4003)");
        }
        for (String table : new String[]{"rs_valid_reading_static", "rs_reading_category_static",
                "rs_reading_ability_static", "data_user_info", "bs_login_record"}) {
            // These tables are cleared by user only, since login records and user info are seeded
            // or written per user.
            jdbcTemplate.update("DELETE FROM " + table + " WHERE user_id IN (4001, 4002, 4003)");
        }
        // two logins of the student and one of the teacher on 2025-04-10
        jdbcTemplate.update("INSERT INTO bs_login_record (id, user_id, school_id, district_code, server_type, create_time)"
                + " VALUES (4901, 4001, 4101, '440304', 1, '2025-04-10 08:00:00'),"
                + " (4902, 4001, 4101, '440304', 1, '2025-04-10 18:00:00'), (4903, 4002, 4101, '440304', 1, '2025-04-10 07:00:00')");
    }

    private void call(String url) throws Exception {
        // Every run endpoint must answer 200 with the success text; a different body fails the
        // test before any database check.
        mockMvc.perform(get(url)).andExpect(status().isOk()).andExpect(content().string("更新成功"));
    }

    /**
     * queryForObject throws when there is no row or more than one row, so this also asserts that
     * exactly one row exists for that user and day.
     */
    private int statistics(String table, long userId, String batchDate) {
        return jdbcTemplate.queryForObject("SELECT statistics FROM " + table + " WHERE user_id = ? AND batch_date = ?",
                Integer.class, userId, batchDate);
    }

    /**
     * Counts the task rows with status 2, which these tests treat as finished, for one batch date.
     */
    private int doneTasks(String batchDate) {
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM result_static_record WHERE batch_date = ? AND status = 2",
                Integer.class, batchDate);
    }

    @Test
    void staticDateFillsTheStatisticsOfThatDay() throws Exception {
        // and a login of a student without a school
        jdbcTemplate.update("INSERT INTO bs_login_record (id, user_id, server_type, create_time) VALUES (4904, 4003, 1, '2025-04-10 09:00:00')");
        // Runs the single-day computation for 2025-04-10 over the seeded logins plus the
        // school-less login above.
        call("/data-analysis/static-date?batchDate=2025-04-10");

        assertEquals(19, doneTasks("2025-04-10"));
        // Student 4001 has two logins that day, at 08:00 and 18:00, so the count is 2, while
        // teacher 4002 has one.
        assertEquals(2, statistics("rs_login_number_static", 4001, "2025-04-10"));
        assertEquals(1, statistics("rs_login_number_static", 4002, "2025-04-10"));
        // User 4003 logged in with no school or district, and its row is stored with city code
        // "000000".
        assertEquals("000000", jdbcTemplate.queryForObject("SELECT city_code FROM rs_login_number_static WHERE user_id = 4003",
                String.class));
        // two tests, of which only 8/10 is above 60 %
        assertEquals(2, statistics("rs_reading_test_static", 4001, "2025-04-10"));
        assertEquals(1, statistics("rs_pass_test_static", 4001, "2025-04-10"));
        // login 2x1 + tests 2x5 + work 1x10 + sign-in 1x2 + note 1x5; the teacher: login 1x1 + release 1x10
        assertEquals(29, statistics("as_active_number_static", 4001, "2025-04-10"));
        assertEquals(11, statistics("as_active_number_static", 4002, "2025-04-10"));
        assertEquals(2, statistics("rs_reading_test_all_static", 4001, "2025-04-10"));
        // The student count table is batched by month ("2025-04") and keyed by school, so the
        // lookup has no user id.
        assertEquals(1, jdbcTemplate.queryForObject("SELECT statistics FROM bs_student_num_static"
                + " WHERE school_id = 4101 AND batch_date = '2025-04'", Integer.class));
        // The per-user row also carries the class, the grade and the city code of the user.
        Map<String, Object> student = jdbcTemplate.queryForMap("SELECT * FROM rs_reading_test_static WHERE user_id = 4001");
        assertEquals(4201L, student.get("class_id"));
        assertEquals(2021L, student.get("grades"));
        assertEquals("440300", student.get("city_code"));
        Map<String, Object> ability = jdbcTemplate.queryForMap("SELECT * FROM rs_reading_ability_static WHERE user_id = 4001");
        assertEquals(2, ability.get("all_number"));
        assertEquals(1, ability.get("extraction_right_number"));
        // Valid reading and category rows are stored once per user, book or category, and month.
        assertEquals(5000, jdbcTemplate.queryForObject("SELECT word_num FROM rs_valid_reading_static"
                + " WHERE user_id = 4001 AND book_id = 4401 AND batch_date = '2025-04'", Integer.class));
        assertEquals(1, jdbcTemplate.queryForObject("SELECT statistics FROM rs_reading_category_static"
                + " WHERE user_id = 4001 AND category_id = 4601 AND batch_date = '2025-04'", Integer.class));
        assertEquals("Teacher Four", jdbcTemplate.queryForObject("SELECT full_name FROM data_user_info WHERE user_id = 4002",
                String.class));
    }

    @Test
    void staticBetweenDateRunsEachDayOnceAndAddsUpTheRollUp() throws Exception {
        // Runs 10, 11 and 12 April in one request, and each day must end with its own 19 finished
        // tasks.
        call("/data-analysis/static-between-date?startDate=2025-04-10&endDate=2025-04-12");
        assertEquals(19, doneTasks("2025-04-10"));
        assertEquals(19, doneTasks("2025-04-11"));
        assertEquals(19, doneTasks("2025-04-12"));
        assertEquals(1, statistics("rs_reading_test_static", 4001, "2025-04-11"));
        // one cumulative row per user, dated on the first day
        assertEquals(3, statistics("rs_reading_test_all_static", 4001, "2025-04-10"));

        // a finished day is not computed again
        call("/data-analysis/static-date?batchDate=2025-04-11");
        // After the repeat call for 11 April, there is still a single daily row, and the
        // cumulative value is unchanged.
        assertEquals(1, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM rs_reading_test_static WHERE user_id = 4001"
                + " AND batch_date = '2025-04-11'", Integer.class));
        assertEquals(3, statistics("rs_reading_test_all_static", 4001, "2025-04-10"));
    }

    @Test
    void aRunWhileTheLockIsHeldSkipsTheDayAndKeepsTheLock() throws Exception {
        // Holding the lock makes the run return success without computing the day.
        redisTemplate.opsForValue().set(LOCK, "1");
        try {
            call("/data-analysis/static-date?batchDate=2025-04-10");
            assertEquals(0, doneTasks("2025-04-10"));
            // The run must not delete a lock it did not set.
            assertTrue(redisTemplate.hasKey(LOCK));
        } finally {
            // Cleanup in finally, so a failing assertion does not leave the lock set for later
            // tests.
            redisTemplate.delete(LOCK);
        }
    }
}
