package com.calvevan.data.service;

import com.calvevan.data.dto.RecordNumStaticDto;
import com.calvevan.data.dto.RecordStaticDto;
import com.calvevan.data.param.ReadingStaticSearchParam;
import com.we.core.db.page.Page;

import java.util.List;

/**
 * 阅读测试表统计 Service接口
 */
public interface IReadingTestStaticBaseService {

	/**
	 * 根据多种条件分页查询列表数据，当分页参数为空时，查询全部数据
	 *
	 * @param searchParam 查询参数
	 * @param tableName
	 * @return
	 */
	List<RecordStaticDto> listByParam(ReadingStaticSearchParam searchParam,
			String tableName);

	/**
	 * 列表查询阅读总量
	 * 
	 * @param searchParam
	 * @param tableName
	 * @return
	 */
	int allNumberStatic(ReadingStaticSearchParam searchParam,
			String tableName);

	/**
	 * 根据多种条件分页查询列表数据，当分页参数为空时，查询全部数据
	 *
	 * @param searchParam 查询参数
	 * @param tableName
	 * @return
	 */
	List<RecordStaticDto> regionalStatic(ReadingStaticSearchParam searchParam,
			String tableName);

	/**
	 * 根据多种条件分页查询列表数据
	 *
	 * @param searchParam 查询参数
	 * @param tableName
	 * @param page        分页参数，如果为空，则查询全部数据
	 * @return
	 */
	Page<RecordStaticDto> pageRegionalStatic(ReadingStaticSearchParam searchParam,
			String tableName, Page page);

	/**
	 * 统计有效阅读的测试次数
	 *
	 * @param searchParam 查询参数
	 * @param tableName
	 * @return
	 */
	List<RecordStaticDto> testNumStatic(ReadingStaticSearchParam searchParam,
			String tableName);

	/**
	 * 统计X次数以上的用户
	 *
	 * @param searchParam
	 * @param tableName
	 * @return
	 */
	List<RecordStaticDto> testUserNumStatic(ReadingStaticSearchParam searchParam,
			String tableName);

	/**
	 * 统计参与人数
	 *
	 * @param searchParam
	 * @param tableName
	 * @return
	 */
	int getRangeUserNumber(ReadingStaticSearchParam searchParam,
			String tableName);

	/**
	 * 获取参与人数
	 * 
	 * @param searchParam
	 * @param tableName
	 * @return
	 */
	int getListSize(ReadingStaticSearchParam searchParam, String tableName);

	/**
	 * 按地区，强制统计阅读总数,通过创建时间统计总数
	 * 
	 * @param searchParam
	 * @param tableName
	 * @param page
	 * @return
	 */
	Page<RecordNumStaticDto> pageRegionalNumStatic(ReadingStaticSearchParam searchParam,
			String tableName, Page page);
    
    /**
     * 按地区，强制统计阅读总数,通过批次号统计总数
     *
     * @param searchParam
     * @param tableName
     * @param page
     * @return
     */
    Page<RecordNumStaticDto> pageRegionalAllNumStatic(ReadingStaticSearchParam searchParam,
                                                      String tableName, Page page);
    
}
