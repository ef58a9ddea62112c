/*
 * Search criteria for teacher statistic queries, with Lombok-generated accessors, equals, hashCode
 * and toString. Each convenience constructor fills one fixed set of filters. Any field it does not
 * set keeps its default: 0 for longs and ints, null for the list, date and strings.
 */
package com.calvevan.reading.param.teacherRecordStatic;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@Data
@NoArgsConstructor
public class TeacherRecordStaticSearchParam implements Serializable {

    /**
     * 用户id
     */
    private long userId;
    /**
     * 用户id列表
     */
    private List<Long> userIds;
    /**
     * 查询日期
     */
    private Date date;
    /**
     * 统计类型
     */
    private int staticType;
    /**
     * 学校Id
     */
    private long schoolId;
    /**
     * 地区code
     */
    private String districtCode;
    /**
     * 批量导入的时间
     */
    private String batchDate;
    /**
     * 排序
     */
    private String orderByName;
    /**
     * 年级
     */
    private long grades;
    /**
     * 班级id
     */
    private long classId;
    /**
     * 开始日期
     */
    private String batchDateStart;
    /**
     * 结束日期
     */
    private String batchDateEnd;

    /**
     * Sets batch, type, school and district; orderByName stays null, so this matches the next
     * constructor called with a null order.
     */
    public TeacherRecordStaticSearchParam(String batchDate, int staticType, long schoolId, String districtCode) {
        this.batchDate = batchDate;
        this.staticType = staticType;
        this.schoolId = schoolId;
        this.districtCode = districtCode;
    }

    /**
     * Same four filters as the previous constructor, plus a sort name passed through as a string.
     */
    public TeacherRecordStaticSearchParam(String batchDate, int staticType, long schoolId, String districtCode, String orderByName) {
        this.batchDate = batchDate;
        this.staticType = staticType;
        this.schoolId = schoolId;
        this.districtCode = districtCode;
        this.orderByName = orderByName;
    }

    /**
     * Argument order is school, grade, district; staticType stays 0 and batchDate stays null.
     */
    public TeacherRecordStaticSearchParam(long schoolId, long grades, String districtCode) {
        this.schoolId = schoolId;
        this.districtCode = districtCode;
        this.grades = grades;
    }

    /**
     * Only the type and class filters are set; for example, (2, 15L) leaves schoolId at 0 and
     * districtCode at null.
     */
    public TeacherRecordStaticSearchParam(int staticType, long classId) {
        this.staticType = staticType;
        this.classId = classId;
    }
}
