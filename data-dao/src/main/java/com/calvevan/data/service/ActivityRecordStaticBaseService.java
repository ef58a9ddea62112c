/*
 * Transactional Spring service for activity-record statistics, all stored in tables whose name the
 * caller chooses at run time. Every method is a single delegation to ActivityRecordStaticBaseDao.
 * The writing methods take the table name as an argument, while the reading methods take it from
 * the search param.
 */
package com.calvevan.data.service;

import com.calvevan.data.dao.ActivityRecordStaticBaseDao;
import com.calvevan.data.dto.ActivityRecordStaticDto;
import com.calvevan.data.param.ActivityRecordStaticAddParam;
import com.calvevan.data.param.ActivityRecordStaticSearchParam;
import com.calvevan.data.param.ActivityRecordStaticUpdateParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ActivityRecordStaticBaseService implements IActivityRecordStaticBaseService {

    @Autowired
    private ActivityRecordStaticBaseDao activityRecordStaticBaseDao;

    public void addBatch(String tableName, List<ActivityRecordStaticAddParam> list) {
        activityRecordStaticBaseDao.addBatch(tableName, list);
    }

    /**
     * param.getTableName() names the table to read, so a null param throws NullPointerException
     * here.
     */
    public ActivityRecordStaticDto getByParam(ActivityRecordStaticSearchParam param) {
        return activityRecordStaticBaseDao.getByParam(param.getTableName(), param);
    }

    /**
     * The update is matched by the id inside param against the named table, and the int the DAO
     * reports is returned.
     */
    public int updateById(String tableName, ActivityRecordStaticUpdateParam param) {
        return activityRecordStaticBaseDao.updateById(tableName, param);
    }

    public List<ActivityRecordStaticDto> listByParam(ActivityRecordStaticSearchParam param) {
        return activityRecordStaticBaseDao.listByParam(param.getTableName(), param);
    }
}
