package com.calvevan.reading.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * One school's totals for the current day.
 */
@Data
public class SchoolStaticBizDto implements Serializable {
    //学习次数
    private int studuRecordNum;
    //测评次数
    private int testRecordNum;
    //笔记数量
    private int noteNum;
    //访问量
    private int visitNumber;
    //使用频次
    private int frequencyNum;
}
