/*
 * Serializable row of five int counters, tagged with user, class, school, region, term, activity
 * and batch-date fields; Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package com.calvevan.data.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class AbilityScoreStaticDto implements Serializable{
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
     * The primitive counters start at zero, so an unset count reads as zero.
     */
    private int extractionNumber;
    private int inductiveNumber;
    private int analysisNumber;
    private int explainNumber;
    private int innovationNumber;
    private String batchDate;
    private long createrId;
    private long appId;
    private Date createTime;
    private Date updateTime;
    private boolean deleteMark;
}
