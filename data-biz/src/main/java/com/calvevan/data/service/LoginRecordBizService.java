/*
 * Reports login counts for a city or school scope and stores login records tagged with the user's
 * class, school and region. loginRecordNumber takes the day count from dynamic user statistics. It
 * then queries the login statistic table twice on the same param, first with a date for the month
 * and then with a year date. The day count is added to both results.
 */
package com.calvevan.data.service;

import com.calvevan.data.enums.TableNameEnum;
import com.calvevan.data.param.LoginRecordAddParam;
import com.calvevan.data.param.ReadingStaticSearchParam;
import com.we.base.classes.dto.ClassDto;
import com.we.biz.user.dto.SchoolInfoDto;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;
import com.we.service.UserCacheService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 登录次数记录服务
 */
@Transactional
@Service
public class LoginRecordBizService implements ILoginRecordBizService {

    @Autowired
    private IReadingTestStaticBaseService readingTestStaticBaseService;
    @Autowired
    private ILoginRecordBaseService       loginRecordBaseService;
    @Autowired
    private UserCacheService              userCacheService;

    @Autowired
    private IDynamicUserStatisticsService  dynamicUserStatisticsService;

    /**
     * The cache is keyed by the param's string form, before this method changes its date fields.
     */
    @Override
    @Cacheable(value = "loginRecordDayNumber#60", key = "'loginRecordDayNumber:'+#searchParam")
    public Object loginRecordNumber(ReadingStaticSearchParam searchParam) {
        checkSearchParam(searchParam);
        Map<Object,Object> map=new HashMap<>();
        long dayNumber=dynamicUserStatisticsService.loginRecordDayNumber(searchParam);
        // The month query is filtered by today's date in yyyy-MM-dd form.
        searchParam.setDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        long monthNumber=readingTestStaticBaseService.allNumberStatic(searchParam,TableNameEnum.RS_LOGIN_NUMBER_STATIC.intValue());
        // The date is blanked and yearDate set, so the year query uses the year filter instead of
        // the month one. The caller's param keeps both changes.
        searchParam.setDate("");
        searchParam.setYearDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        long yearNumber=readingTestStaticBaseService.allNumberStatic(searchParam,TableNameEnum.RS_LOGIN_NUMBER_STATIC.intValue());
        map.put("day",dayNumber);
        // The day count is added to the month and year totals.
        map.put("month",monthNumber+dayNumber);
        map.put("year",yearNumber+dayNumber);
        return map;
    }
    private void checkSearchParam(ReadingStaticSearchParam searchParam) {
        if (Util.isEmpty(searchParam.getSchoolId()) && Util.isEmpty(searchParam.getCityCode())) {
            throw ExceptionUtil.pEx("cityCode和schoolId不能同时为空！");
        }
    }

    @Override
    public void addOne(LoginRecordAddParam param) {
        // The class id is set only when the user has an official class.
        ClassDto classDto=userCacheService.getUserOfficialClass(param.getUserId());
        if(!Util.isEmpty(classDto)){
            param.setClassId(classDto.getId());
        }
        SchoolInfoDto schoolInfo = userCacheService.getSchoolInfo(param.getUserId());
        if(!Util.isEmpty(schoolInfo)){
            param.setSchoolId(schoolInfo.getId());
            // Later lines overwrite earlier ones, so districtCode ends as the area code if
            // present, else the city code, else the province code. cityCode ends as the city code,
            // else the province code. For example, with a province and a city but no area, both
            // fields get the city code.
            if(!Util.isEmpty(schoolInfo.getProvinceCode())){param.setDistrictCode(schoolInfo.getProvinceCode());}
            if(!Util.isEmpty(schoolInfo.getCityCode())){param.setDistrictCode(schoolInfo.getCityCode());}
            if(!Util.isEmpty(schoolInfo.getAreaCode())){param.setDistrictCode(schoolInfo.getAreaCode());}
            if(!Util.isEmpty(schoolInfo.getProvinceCode())){param.setCityCode(schoolInfo.getProvinceCode());}
            if(!Util.isEmpty(schoolInfo.getCityCode())){param.setCityCode(schoolInfo.getCityCode());}
        }
        loginRecordBaseService.addOne(param);
    }
}
