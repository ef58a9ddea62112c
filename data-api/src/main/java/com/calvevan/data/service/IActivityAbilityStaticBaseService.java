package com.calvevan.data.service;

import com.calvevan.data.dto.AbilityScoreStaticDto;
import com.calvevan.data.param.ActivityReportStaticSearchParam;

import java.util.List;

/**
 * 活动能力值统计表 Service接口
 *
 */
public interface IActivityAbilityStaticBaseService {
    /**
     * 列表查询阅读词库量、理解能力、立德树人、创作能力统计值
     * @return List
     */
    List<AbilityScoreStaticDto> listByParam(ActivityReportStaticSearchParam searchParam, String tableName);


}
