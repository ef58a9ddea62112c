/*
 * Transactional Spring service that reads ability-score rows for activity reports. It hands the
 * search param and a caller-chosen table name to ActivityAbilityStaticBaseDao and returns the
 * DAO's list as is.
 */
package com.calvevan.data.service;

import com.calvevan.data.dao.ActivityAbilityStaticBaseDao;
import com.calvevan.data.dto.AbilityScoreStaticDto;
import com.calvevan.data.param.ActivityReportStaticSearchParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ActivityAbilityStaticBaseService implements IActivityAbilityStaticBaseService {

    @Autowired
    private ActivityAbilityStaticBaseDao activityAbilityStaticBaseDao;

    public List<AbilityScoreStaticDto> listByParam(ActivityReportStaticSearchParam param, String tableName) {
        return activityAbilityStaticBaseDao.listByParam(param, tableName);
    }
}
