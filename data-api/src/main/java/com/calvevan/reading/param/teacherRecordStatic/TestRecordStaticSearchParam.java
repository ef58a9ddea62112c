package com.calvevan.reading.param.teacherRecordStatic;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * Also bound from the request of /book-type. 0 and null (or "") leave a filter unset.
 */
@Data
@NoArgsConstructor
public class TestRecordStaticSearchParam implements Serializable {
    /**
     * 学生Id
     */
    private long createrId;
    /**
     * 书籍分类Id
     */
    private long bookCategory;
    /**
     * 统计类型
     */
    private int staticType;
    private long classId;
    private long schoolId;
    private String districtCode;
    private long grades;
    private String batchDate;
    /**
     * 开始日期, 结束日期 (both included)
     */
    private String batchDateStart;
    /**
     * batchDate and this range are separate filters; 0 or null leaves each unset.
     */
    private String batchDateEnd;

    /**
     * Leaves classId, schoolId, districtCode, grades and the date range unset.
     */
    public TestRecordStaticSearchParam(long createrId, long bookCategory, int staticType, String batchDate) {
        this.createrId = createrId;
        this.bookCategory = bookCategory;
        this.staticType = staticType;
        this.batchDate = batchDate;
    }
}
