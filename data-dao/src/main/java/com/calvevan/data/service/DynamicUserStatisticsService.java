/*
 * Read-only service that returns a login-day count for a reading-statistics search, taken from
 * DynamicUserStatisticsDao. It carries no @Transactional annotation.
 */
package com.calvevan.data.service;

import com.calvevan.data.dao.DynamicUserStatisticsDao;
import com.calvevan.data.param.ReadingStaticSearchParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

@Service
public class DynamicUserStatisticsService implements IDynamicUserStatisticsService {

	@Autowired
	private DynamicUserStatisticsDao dynamicUserStatisticsDao;

	/**
	 * Results go into the loginRecordDayNumber cache, keyed by the search param's string form, so
	 * the DAO is queried only when that string form has not been seen before.
	 */
	@Cacheable(value = "loginRecordDayNumber",key="'loginRecordDayNumber:'+#searchParam")
	public long loginRecordDayNumber(ReadingStaticSearchParam searchParam) {
		return dynamicUserStatisticsDao.loginRecordDayNumber(searchParam);
	}

}
