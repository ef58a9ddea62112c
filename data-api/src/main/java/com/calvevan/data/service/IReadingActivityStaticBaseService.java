package com.calvevan.data.service;

import com.calvevan.data.dto.ActivityRecordStaticDto;
import com.calvevan.data.param.ActivityReportStaticSearchParam;

import java.util.List;

/**
 * 阅读活动统计表 Service接口
 
 */
public interface IReadingActivityStaticBaseService {
	/**
	 * 根据多种条件分页查询列表数据，当分页参数为空时，查询全部数据
	 *
	 * @param searchParam 查询参数
	 * @param tableName
	 * @return
	 */
	List<ActivityRecordStaticDto> listByParam(ActivityReportStaticSearchParam searchParam,
			String tableName);

	/**
	 * 获取参数 根据条件统计阅读活动个数
	 * @param searchParam ActivityReportStaticSearchParam
	 * @param tableName String
	 * @return int
	 */
	int getListSize(ActivityReportStaticSearchParam searchParam,
			String tableName);
    
}
