package com.calvevan.data.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * @Desc 阅读能力数量统计
 */
@Data
public class ReadAbilityNumStatistic implements Serializable{
    //地区编码
    private String districtCode;
    //地区名称
    private String districtName;
    //年级
    private long grades;
    /**能力统计生成的数据实体bean*/
    private List<ReadingAbilityStaticBizDto> abilityStaticBizDtos;
}
