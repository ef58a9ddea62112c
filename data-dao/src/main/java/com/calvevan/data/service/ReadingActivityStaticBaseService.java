/*
 * Transactional Spring service for activity-record statistics in reports. It sends the search
 * param and a caller-chosen table name to ReadingActivityStaticBaseDao, either to fetch the
 * matching rows or to get their count.
 */
package com.calvevan.data.service;

import com.calvevan.data.dao.ReadingActivityStaticBaseDao;
import com.calvevan.data.dto.ActivityRecordStaticDto;
import com.calvevan.data.param.ActivityReportStaticSearchParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ReadingActivityStaticBaseService implements IReadingActivityStaticBaseService {

    @Autowired
    private ReadingActivityStaticBaseDao readingActivityStaticBaseDao;

    public List<ActivityRecordStaticDto> listByParam(ActivityReportStaticSearchParam param, String tableName) {
        return readingActivityStaticBaseDao.listByParam(param, tableName);
    }

    /**
     * Returns the DAO's size for the same criteria as listByParam, which callers can pair with
     * that list for paging.
     */
    public int getListSize(ActivityReportStaticSearchParam searchParam, String tableName) {
        return readingActivityStaticBaseDao.getListSize(searchParam, tableName);
    }
}
