/*
 * Holds one statistics row per user, role, class, school, region and grade for a batch date,
 * carrying a fractional statistic, a book id and a word count alongside audit fields.
 */
package com.calvevan.data.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class RecordNumStaticDto implements Serializable {
    /**
     * 主键ID
     */
    private long id;
    /**
     * 用户id
     */
    private long userId;
    /**
     * 角色id
     */
    private long roleId;
    /**
     * 班级id
     */
    private long classId;
    /**
     * 学校id
     */
    private long schoolId;
    /**
     * 省级行政代码
     */
    private String provinceCode;
    /**
     * 市级行政代码
     */
    private String cityCode;
    /**
     * 县级行政代码
     */
    private String districtCode;
    /**
     * 年级id
     */
    private long grades;
    /**
     * 统计值
     */
    private double statistics;
    /**
     * 书籍id
     */
    private long bookId;
    /**
     * 字数
     */
    private long wordNum;

    /**
     * 批量时间
     */
    private String batchDate;
    /**
     * 创建人ID
     */
    private long createrId;
    /**
     * app-创建appID
     */
    private long appId;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 修改时间
     */
    private Date updateTime;
    /**
     * 删除标识
     */
    private boolean deleteMark;
}
