package com.calvevan.data.service;

import com.calvevan.data.dto.ReleaseTaskStaticDto;
import com.calvevan.data.param.ReadingStaticSearchParam;

import java.util.List;

/**
 * 记录作品表发布情况统计 Service接口
 */
public interface IReleaseTaskStaticBaseService {
    /**
     * 作品发布情况表数据统计
     * @param searchParam
     * @param tableName
     * @return
     */
    List<ReleaseTaskStaticDto> listByParam(ReadingStaticSearchParam searchParam, String tableName);
    
}
