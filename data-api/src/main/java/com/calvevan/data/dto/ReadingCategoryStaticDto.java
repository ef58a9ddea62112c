/*
 * Serializable Lombok @Data row that holds one count per categoryId. It uses the same user,
 * school, region, batch and audit fields as the ability statistics.
 */
package com.calvevan.data.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class ReadingCategoryStaticDto implements Serializable {

    private long id;

    private long userId;

    private long roleId;

    private long classId;

    private long schoolId;

    private String provinceCode;

    private String cityCode;

    private String districtCode;

    private long grades;

    private long categoryId;

    /**
     * A primitive int, so an unset count reads as 0, not null.
     */
    private int statistics;

    private String batchDate;

    private long createrId;

    private long appId;

    private Date createTime;

    private Date updateTime;

    private boolean deleteMark;
}
