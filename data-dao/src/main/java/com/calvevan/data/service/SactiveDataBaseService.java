/*
 * Retrieves aggregated data for schools, grades and classes by forwarding each call unchanged to
 * SactiveDataBaseDao. Most methods also pass a caller-chosen table name. getClassOpus and
 * getActivityParticipation give the DAO only the search parameter. Lookups return one
 * SactiveDataDto, while the ranking and class-activity methods return lists. Each public call runs
 * in a Spring transaction from the class-level @Transactional.
 */
package com.calvevan.data.service;

import com.calvevan.data.dao.SactiveDataBaseDao;
import com.calvevan.data.dto.SactiveDataDto;
import com.calvevan.data.param.SactiveDataSearchParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class SactiveDataBaseService implements ISactiveDataBaseService
{

    @Autowired
    private SactiveDataBaseDao sactiveDataBaseDao;

    public SactiveDataDto getBySchool(SactiveDataSearchParam param,String table) {
        return sactiveDataBaseDao.getBySchool(param,table);
    }

    public SactiveDataDto getDayData(SactiveDataSearchParam param,String table) {
        return sactiveDataBaseDao.getDayData(param,table);
    }

    public SactiveDataDto getRecentData(SactiveDataSearchParam param,String table) {
        return sactiveDataBaseDao.getRecentData(param,table);
    }

    /**
     * Unlike the table-taking lookups around it, this one gives the DAO only the search parameter,
     * so no table can be chosen by the caller.
     */
    public SactiveDataDto getClassOpus(SactiveDataSearchParam param) {
        return sactiveDataBaseDao.getClassOpus(param);
    }

    /**
     * Both ranking methods return the list in whatever order the DAO query yields; this service
     * does no sorting or trimming.
     */
    public List<SactiveDataDto> gradeRanking(SactiveDataSearchParam param, String table) {
        return sactiveDataBaseDao.gradeRanking(param,table);
    }

    public List<SactiveDataDto> classRanking(SactiveDataSearchParam param, String table) {
        return sactiveDataBaseDao.classRanking(param,table);
    }

    public List<SactiveDataDto> classActivity(SactiveDataSearchParam param,String table) {
        return sactiveDataBaseDao.classActivity(param,table);
    }

    public SactiveDataDto getActivityNumber(SactiveDataSearchParam param,String table) {
        return sactiveDataBaseDao.getActivityNumber(param,table);
    }

    public SactiveDataDto getActivityParticipation(SactiveDataSearchParam param) {
        return sactiveDataBaseDao.getActivityParticipation(param);
    }
}
