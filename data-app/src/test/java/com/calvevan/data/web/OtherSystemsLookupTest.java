/*
 * Checks the endpoints that answer from the other systems' records supplied by the stub data file,
 * reading them through MockMvc with no database setup. The tests cover hot book and good works
 * rankings, a district's reading totals and categories, and platform lookup by area code, URL or
 * id, including the fallback to a default platform.
 */
package com.calvevan.data.web;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/** Hot books, good works, student reading and platforms: answered from the other systems' records alone. */
@SpringBootTest(properties = "stubs.data=classpath:stubs/other-systems.json")
@AutoConfigureMockMvc
class OtherSystemsLookupTest {

    /**
     * Drives the real controllers without a server; every expectation depends on the records in
     * stubs/other-systems.json.
     */
    @Autowired
    private MockMvc mockMvc;

    @Test
    void hotBooksListMostReadFirstAndDropUnknownBooks() throws Exception {
        // First page of ten. Book 8002 is expected before 8001 by readers, and any book the
        // records cannot resolve is left out of the list.
        mockMvc.perform(get("/data-analysis/static/hot-book").param("currentPage", "1").param("pageSize", "10"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.list[*].bookId", contains(8002, 8001)))
                .andExpect(jsonPath("$.list[0].name").value("Book B"))
                .andExpect(jsonPath("$.list[0].coverUrl").value("b.png"))
                .andExpect(jsonPath("$.list[0].userNumber").value(5))
                .andExpect(jsonPath("$.list[1].testRecordNumber").value(7));
    }

    @Test
    void goodWorksAreTheBestScoredOfTheArea() throws Exception {
        // Area 370200 with number 2 gives the two best-scored works, highest first: 8003, then
        // 8001.
        mockMvc.perform(get("/data-analysis/static/good-works").param("areaCode", "370200").param("number", "2"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].id", contains(8003, 8001)));
    }

    @Test
    void studentReadingGivesTotalsAveragesAndBooksPerCategory() throws Exception {
        // The averages come back as whole numbers: 7 books give an average of 3.
        mockMvc.perform(get("/data-analysis/student-read/book-read").param("districtCode", "370212"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.bookNum").value(7))
                .andExpect(jsonPath("$.avgBookNum").value(3))
                .andExpect(jsonPath("$.wordNum").value(80000))
                .andExpect(jsonPath("$.avgWordNum").value(40000))
                .andExpect(jsonPath("$.readCategory[*].categoryName", contains("Fairy tales", "Science", "History")))
                .andExpect(jsonPath("$.readCategory[*].bookNumber", contains(3, 1, 0)));
    }

    @Test
    void platformsAreFoundByAreaCodeAndUrlWithTheirDetails() throws Exception {
        // Each lookup route returns a single platform object, not a list.
        mockMvc.perform(get("/data-analysis/platform/platform-by-code").param("areaCode", "370212"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.id").value(8001));
        mockMvc.perform(get("/data-analysis/platform/platform-by-url").param("url", "http://qd.example"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.name").value("Qingdao reading"));
        mockMvc.perform(get("/data-analysis/platform/detail-info").param("id", "8001"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.content").value("Qingdao"));
    }

    @Test
    void anAreaCodeOrUrlNoOpenPlatformServesFallsBackToTheDefault() throws Exception {
        // Area 370211 has no open platform of its own, so the default platform 8002, whose scope
        // is 9999, is returned with status 200.
        mockMvc.perform(get("/data-analysis/platform/platform-by-code").param("areaCode", "370211"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.id").value(8002))
                .andExpect(jsonPath("$.scope").value("9999"));
        // An unknown URL falls back to the same default platform, 8002.
        mockMvc.perform(get("/data-analysis/platform/platform-by-url").param("url", "http://nowhere.example"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.id").value(8002));
    }
}
