package com.calvevan.data.service;

import com.calvevan.data.dto.ActiveAttendStaticDto;
import com.calvevan.data.param.ReadingStaticSearchParam;
import com.we.core.db.page.Page;

import java.util.List;

/**
 * 阅读活动参与统计数据表 Service接口
 *
 */
public interface IActiveAttendStaticBaseService {
    /**
     * 阅读活动参与表数据统计
     * @param searchParam
     * @param tableName
     * @param page
     * @return
     */
    List<ActiveAttendStaticDto> attendRankingList(ReadingStaticSearchParam searchParam, String tableName, Page page);
    
}
