package com.calvevan.data.service;

import com.calvevan.data.dto.ActivityRecordStaticDto;
import com.calvevan.data.param.ActivityRecordStaticAddParam;
import com.calvevan.data.param.ActivityRecordStaticSearchParam;
import com.calvevan.data.param.ActivityRecordStaticUpdateParam;

import java.util.List;

/**
 * <p>
 * 用户活动统计主表 Service接口
 * </p>
 */
public interface IActivityRecordStaticBaseService {
    /**
     * 批量添加阅读活动类统计
     * @param tableName
     * @param addParams List<ActivityRecordStaticAddParam>
     */
    void addBatch(String tableName, List<ActivityRecordStaticAddParam> addParams);
    /**
     * 修改阅读活动类统计
     * @param tableName
     * @param updateParam ActivityRecordStaticUpdateParam
     * @return int
     */
    int updateById(String tableName, ActivityRecordStaticUpdateParam updateParam);
    /**
     * 根据条件查询总记录数统计
     * @param searchParam
     * @return
     */
    ActivityRecordStaticDto getByParam(ActivityRecordStaticSearchParam searchParam);
    /**
     * 根据条件查询总记录
     * @param searchParam
     * @return
     */
    List<ActivityRecordStaticDto> listByParam(ActivityRecordStaticSearchParam searchParam);
    
}
