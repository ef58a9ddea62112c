/*
 * Holds one student's rated-book count and word count beside the class averages, plus a
 * per-category breakdown; Lombok generates accessors.
 */
package com.calvevan.data.dto;

import com.calvevan.reading.dto.ReadCategoryStatisticsBizDto;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class StudentReadStatistic implements Serializable {
    //学生评过的书本数量
    private int bookNum;
    //班级上平均评过的书本数量
    private int avgBookNum;
    //学生阅读的字数
    private long wordNum;
    //班级上阅读的平均字数
    private long avgWordNum;
    //分类阅读情况
    private List<ReadCategoryStatisticsBizDto> readCategory;
}
