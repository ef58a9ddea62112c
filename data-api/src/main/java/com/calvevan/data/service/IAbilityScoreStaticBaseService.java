package com.calvevan.data.service;

import com.calvevan.data.dto.AbilityScoreStaticDto;
import com.calvevan.data.param.AbilityScoreStaticAddParam;
import com.calvevan.data.param.AbilityScoreStaticUpdateParam;
import com.calvevan.data.param.ActivityRecordStaticSearchParam;
import com.we.base.common.service.IBaseService;

import java.util.List;

/**
 * <p>
 * 用户阅读与习惯能力值统计 Service接口
 * </p>
 */
public interface IAbilityScoreStaticBaseService extends IBaseService<AbilityScoreStaticDto, AbilityScoreStaticAddParam, AbilityScoreStaticUpdateParam> {
    /**
     * 批量添加用户阅读与习惯能力值统计
     *
     * @param tableName
     * @param abilityscorestatics
     */
    void addBatch(String tableName, List<AbilityScoreStaticAddParam> abilityscorestatics);
    /**
     * 根据条件查询能力值统计表数据
     *
     * @param searchParam
     * @return
     */
    AbilityScoreStaticDto getByParam(ActivityRecordStaticSearchParam searchParam);
    /**
     * 根据条件查询列表数据
     *
     * @param searchParam
     * @return
     */
    List<AbilityScoreStaticDto> listByParam(ActivityRecordStaticSearchParam searchParam);
    
}
