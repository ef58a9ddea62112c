/*
 * Tests the login record endpoint, which stores a posted login and fills in the class, school,
 * district, city and server type of the user. The user directory comes from the login.json stub.
 * Each test posts one login and reads the single stored row back.
 */
package com.calvevan.data.web;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

@SpringBootTest(properties = "stubs.data=classpath:stubs/login.json")
@AutoConfigureMockMvc
class LoginRecordControllerTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @BeforeEach
    void clean() {
        // queryForMap in login expects exactly one row per user, so earlier records of these users
        // are removed first.
        jdbcTemplate.update("DELETE FROM bs_login_record WHERE user_id IN (1001, 1002)");
    }

    /**
     * Posts a login as JSON, expects the success text, and returns the stored row; it fails if the
     * user ends up with zero rows or more than one.
     */
    private Map<String, Object> login(long userId) throws Exception {
        mockMvc.perform(post("/data-analysis/login-record/add").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"userId\":" + userId + ",\"serverType\":1,\"clientType\":1}"))
                .andExpect(status().isOk()).andExpect(content().string("更新成功"));
        return jdbcTemplate.queryForMap("SELECT * FROM bs_login_record WHERE user_id = ?", userId);
    }

    @Test
    void addStoresTheUsersAdministrativeClassSchoolAndArea() throws Exception {
        Map<String, Object> row = login(1001);
        // Ids come back as Long and the server type as Integer, so the expected literals are typed
        // to match.
        assertEquals(11L, row.get("class_id"));
        assertEquals(101L, row.get("school_id"));
        assertEquals("370212", row.get("district_code"));
        assertEquals("370200", row.get("city_code"));
        assertEquals(1, row.get("server_type"));
    }

    @Test
    void addLeavesTheDirectoryFieldsEmptyForAnUnknownUser() throws Exception {
        Map<String, Object> row = login(1002);
        // For a user the directory does not know, the ids are stored as 0 and the district stays
        // null.
        assertEquals(0L, row.get("class_id"));
        assertEquals(0L, row.get("school_id"));
        assertNull(row.get("district_code"));
    }
}
