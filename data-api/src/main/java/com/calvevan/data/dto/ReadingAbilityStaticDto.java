/*
 * Serializable Lombok @Data holder for one user's reading-ability statistics. Each row is scoped
 * by user, role, class, school, region codes and grade, and tagged with a batch date string,
 * creator, app, timestamps and a delete mark. Lombok generates the getters, setters, equals,
 * hashCode and toString.
 */
package com.calvevan.data.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class ReadingAbilityStaticDto implements Serializable {

    private long id;

    private long userId;

    private long roleId;

    private long classId;

    private long schoolId;

    private String provinceCode;

    private String cityCode;

    private String districtCode;

    private long grades;

    /**
     * Each RightNumber pairs with the AllNumber of the same prefix, and nothing here keeps the
     * right count at or below its total.
     */
    private int allNumber;

    private int rightNumber;

    private int extractionAllNumber;

    private int extractionRightNumber;

    private int inductiveAllNumber;

    private int inductiveRightNumber;

    private int anslysisAllNumber;

    private int anslysisRightNumber;

    private int explainAllNumber;

    private int explainRightNumber;

    private int innovationAllNumber;

    private int innovationRightNumber;

    private String batchDate;

    private long createrId;

    private long appId;

    private Date createTime;

    private Date updateTime;

    private boolean deleteMark;
}
