/*
 * Serializable row holding one int statistics counter beside user, class, school, region, term,
 * activity and batch-date fields; Lombok @Data generates its accessors.
 */
package com.calvevan.data.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class ActivityRecordStaticDto implements Serializable{
    private long id;
    private long userId;
    private long classId;
    private long schoolId;
    private String provinceCode;
    private String cityCode;
    private String districtCode;
    private long termId;
    private long grades;
    private long activityId;
    /**
     * Primitive int, so it defaults to zero and can never be null.
     */
    private int statistics;
    private String batchDate;
    private long createrId;
    private long appId;
    private Date createTime;
    private Date updateTime;
    private boolean deleteMark;
}
