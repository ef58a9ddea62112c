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
	 * @param dateType
	 * @return
	 */
	List<RecordStaticDto> listByParam(ReadingStaticSearchParam searchParam,
			String dateType);

	/**
	 * 列表查询阅读总量
	 * 
	 * @param searchParam
	 * @param dateType
	 * @return
	 */
	int allNumberStatic(ReadingStaticSearchParam searchParam,
			String dateType);

	/**
	 * 根据多种条件分页查询列表数据，当分页参数为空时，查询全部数据
	 *
	 * @param searchParam 查询参数
	 * @param dateType
	 * @return
	 */
	List<RecordStaticDto> regionalStatic(ReadingStaticSearchParam searchParam,
			String dateType);

	/**
	 * 根据多种条件分页查询列表数据
	 *
	 * @param searchParam 查询参数
	 * @param dateType
	 * @param page        分页参数，如果为空，则查询全部数据
	 * @return
	 */
	Page<RecordStaticDto> pageRegionalStatic(ReadingStaticSearchParam searchParam,
			String dateType, Page page);

	/**
	 * 统计有效阅读的测试次数
	 *
	 * @param searchParam 查询参数
	 * @param dateType
	 * @return
	 */
	List<RecordStaticDto> testNumStatic(ReadingStaticSearchParam searchParam,
			String dateType);

	/**
	 * 统计X次数以上的用户
	 *
	 * @param searchParam
	 * @param dateType
	 * @return
	 */
	List<RecordStaticDto> testUserNumStatic(ReadingStaticSearchParam searchParam,
			String dateType);

	/**
	 * 统计参与人数
	 *
	 * @param searchParam
	 * @param dateType
	 * @return
	 */
	int getRangeUserNumber(ReadingStaticSearchParam searchParam,
			String dateType);

	/**
	 * 获取参与人数
	 * 
	 * @param searchParam
	 * @param dateType
	 * @return
	 */
	int getListSize(ReadingStaticSearchParam searchParam, String dateType);

	/**
	 * 按地区，强制统计阅读总数,通过创建时间统计总数
	 * 
	 * @param searchParam
	 * @param dateType
	 * @param page
	 * @return
	 */
	Page<RecordNumStaticDto> pageRegionalNumStatic(ReadingStaticSearchParam searchParam,
			String dateType, Page page);
    
    /**
     * 按地区，强制统计阅读总数,通过批次号统计总数
     *
     * @param searchParam
     * @param dateType
     * @param page
     * @return
     */
    Page<RecordNumStaticDto> pageRegionalAllNumStatic(ReadingStaticSearchParam searchParam,
                                                      String dateType, Page page);
    
}
