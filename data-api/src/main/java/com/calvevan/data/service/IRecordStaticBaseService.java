package com.calvevan.data.service;

import com.calvevan.data.dto.RecordStaticDto;
import com.calvevan.data.param.RecordStaticAddParam;
import com.calvevan.data.param.RecordStaticSearchParam;
import com.calvevan.data.param.RecordStaticUpdateParam;

import java.util.List;

/**
 * <p>
 * 阅读测试表统计 Service接口
 * </p>
 */
public interface IRecordStaticBaseService {
    /**
     * 批量添加阅读测试表统计
     * @param tableName
     * @param addParams List<RecordStaticAddParam>
     */
    void addBatch(String tableName, List<RecordStaticAddParam> addParams);
    /**
     * 修改阅读测试表统计
     * @param tableName
     * @param updateParam RecordStaticUpdateParam
     * @return int
     */
    int updateById(String tableName, RecordStaticUpdateParam updateParam);
    /**
     * 根据条件查询总记录数统计
     * @param searchParam
     * @return
     */
    RecordStaticDto getByParam(RecordStaticSearchParam searchParam);
    /**
     * 根据条件查询总记录
     * @param searchParam
     * @return
     */
    List<RecordStaticDto> listByParam(RecordStaticSearchParam searchParam);
    
}
