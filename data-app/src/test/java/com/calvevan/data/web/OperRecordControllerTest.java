/*
 * Tests the listing endpoints for operation records, which page records newest first, filter them
 * by type, and add details from stubbed services. An embedded Kafka broker with the reading-task
 * topic is started and wired in through the bootstrap-servers property. Before each test, six
 * records of users 3001 and 3002 are inserted, dated in early March 2025.
 */
package com.calvevan.data.web;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.kafka.test.context.EmbeddedKafka;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

@SpringBootTest(properties = {"stubs.data=classpath:stubs/oper-record.json",
        "spring.kafka.bootstrap-servers=${spring.embedded.kafka.brokers}"})
@EmbeddedKafka(topics = "reading-task")
@AutoConfigureMockMvc
class OperRecordControllerTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @BeforeEach
    void fill() {
        // Clears both the fixed id range and any other records of the two test users, so the
        // expected id lists are exact.
        jdbcTemplate.update("DELETE FROM rs_oper_record WHERE id BETWEEN 3100 AND 3199 OR creater_id IN (3001, 3002)");
        // id, user, type (1 test, 2 sign-in, 3 note, 9 review, 10 recitation), source, day of March 2025
        Object[][] rows = {{3101, 3001, 1, 3703, 1}, {3102, 3001, 2, 3702, 2}, {3103, 3001, 3, 3705, 3},
                {3104, 3001, 10, 3704, 4}, {3105, 3001, 9, 3706, 6}, {3106, 3002, 1, 3707, 7}};
        for (Object[] r : rows) {
            // The day is appended to "2025-03-0", so only single-digit days work; each record is
            // created at 10:00 of its day.
            jdbcTemplate.update("INSERT INTO rs_oper_record (id, creater_id, type, source_id, create_time)"
                    + " VALUES (?, ?, ?, ?, ?)", r[0], r[1], r[2], r[3], "2025-03-0" + r[4] + " 10:00:00");
        }
    }

    @Test
    void customListPagesAStudentsRecordsNewestFirstAndFiltersByType() throws Exception {
        // Newest first gives page 1 as days 6 and 4, and page 2 as days 2 and 1; note 3103 (type
        // 3) is absent without a types filter.
        mockMvc.perform(get("/data-analysis/operrecord/custom-list?userId=3001&currentPage=1&pageSize=2"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.list[*].id", contains(3105, 3104)));
        mockMvc.perform(get("/data-analysis/operrecord/custom-list?userId=3001&currentPage=2&pageSize=2"))
                .andExpect(jsonPath("$.list[*].id", contains(3102, 3101)));
        // With types=3, only the note 3103 is returned.
        mockMvc.perform(get("/data-analysis/operrecord/custom-list?userId=3001&types=3"))
                .andExpect(jsonPath("$.list[*].id", contains(3103)));
    }

    @Test
    void readingListAddsAvatarLikesAndTheRecitation() throws Exception {
        // The reading list skips the note; index 1 is the recitation 3104, which gets avatar, play
        // and comment counts, and index 3 is the test 3101, which gets likes.
        mockMvc.perform(get("/data-analysis/operrecord/reading-list?userId=3001"))
                .andExpect(jsonPath("$.list[*].id", contains(3105, 3104, 3102, 3101)))
                .andExpect(jsonPath("$.list[1].avatar").value("a3001.png"))
                .andExpect(jsonPath("$.list[1].playNum").value(5))
                .andExpect(jsonPath("$.list[1].commentNum").value(2))
                .andExpect(jsonPath("$.list[3].likeCount").value(2))
                .andExpect(jsonPath("$.list[3].likeFlag").value(1))
                .andExpect(jsonPath("$.list[2].likeFlag").value(0));
    }

    @Test
    void listForcesItsTypesAndReadsAClassThroughItsMembers() throws Exception {
        // The types=9 parameter is overridden: review 3105 and recitation 3104 are dropped, the
        // note 3103 is kept, and 3106 of user 3002 appears through class 3202.
        mockMvc.perform(get("/data-analysis/operrecord/list?classId=3202&types=9"))
                .andExpect(jsonPath("$.list[*].id", contains(3106, 3103, 3102, 3101)));
    }
}
