/*
 * Builds dashboard statistics for a city or school scope: check-in and test totals, a six-month
 * trend, active users with their test and works counts, active users by grade, and per-ability
 * correct rates. Every public method first requires a school id or city code through
 * checkSearchParam. It then copies the request into a ReadingStaticSearchParam and changes that
 * copy (date, group-by, order, district or grades) before each query. Table totals are combined
 * with counts from operation records. Results are cached by Spring under a key built from the
 * request's string form.
 */
package com.calvevan.data.service;

import com.calvevan.data.dto.ReadAbilityNumStatistic;
import com.calvevan.data.dto.ReadingAbilityStaticBizDto;
import com.calvevan.data.dto.ReadingAbilityStaticDto;
import com.calvevan.data.dto.RecordStaticDto;
import com.calvevan.data.enums.StaticRangeEnum;
import com.calvevan.data.enums.TableNameEnum;
import com.calvevan.data.param.ClockAndTestStaticSearchParam;
import com.calvevan.data.param.OperRecordSearchParam;
import com.calvevan.data.param.ReadingStaticSearchParam;
import com.calvevan.reading.enums.OrderTypeEnum;
import com.calvevan.reading.enums.QuestionAbilityEnum;
import com.calvevan.reading.util.ConvertUtil;
import com.we.base.area.dto.AreaDto;
import com.we.base.area.service.IAreaBaseService;
import com.we.base.classes.service.IClassBaseService;
import com.we.base.common.enums.GradeTypeEnum;
import com.we.base.utils.grade.GradeCalculateUtil;
import com.we.core.common.util.CollectionUtil;
import com.we.core.common.util.DateUtil;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;
import com.we.core.db.util.BeanTransferUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 打卡测试统计biz基础服务实现类
 */
@Service
@Transactional
public class ClockAndTestStaticBizService implements IClockAndTestStaticBizService {

    /**
     * The int from TableNameEnum passed with each call selects which statistic table is counted or
     * grouped.
     */
    @Autowired
    private IReadingTestStaticBaseService readingTestStaticBaseService;
    @Autowired
    private IOperRecordBaseService        operRecordBaseService;
    @Autowired
    private IAreaBaseService              areaBaseService;
    @Autowired
    private IReadingAbilityStaticBaseService readingAbilityStaticBaseService;
    @Autowired
    private IClassBaseService               classBaseService;

    @Override
    @Cacheable(value ="clockTestNumStatic#3600",key="'clockTestNumStatic'+#param")
    public Object clockTestNumStatic(ClockAndTestStaticSearchParam param) {
        checkSearchParam(param);
        Map<String, Object> map = new HashMap<String, Object>();
        ReadingStaticSearchParam searchParam = BeanTransferUtil.toObject(param, ReadingStaticSearchParam.class);
        // The sign total comes from the whole-period study record table, and operation records of
        // type 2 are then added to it.
        int signSum = readingTestStaticBaseService.allNumberStatic(searchParam, TableNameEnum.RS_STUDY_RECORD_ALL_STATIC.intValue());
        int todaySignNum = getTodayNumber(searchParam, 2);
        int testSum = readingTestStaticBaseService.allNumberStatic(searchParam, TableNameEnum.RS_READING_TEST_ALL_STATIC.intValue());
        int todayTestNum = getTodayNumber(searchParam, 1);
        // The user count comes only from the test table, so the average means tests per user who
        // appears in test statistics.
        int userNum = readingTestStaticBaseService.getRangeUserNumber(searchParam, TableNameEnum.RS_READING_TEST_ALL_STATIC.intValue());
        map.put("signSum", signSum + todaySignNum);
        map.put("testSum", testSum + todayTestNum);
        //人均，测试数或用户人数为0时返回0
        map.put("testAvg", (testSum + todayTestNum) == 0 || userNum == 0 ? 0 : (testSum + todayTestNum) / userNum);
        return map;
    }

    /**
     * @Description 参数校验
     */
    private void checkSearchParam(ClockAndTestStaticSearchParam searchParam) {
        // At least one of the two scopes must be set; an empty school id alone is accepted when a
        // city code is given.
        if (Util.isEmpty(searchParam.getSchoolId()) && Util.isEmpty(searchParam.getCityCode())) {
            throw ExceptionUtil.pEx("cityCode和schoolId不能同时为空！");
        }
    }

    private int getTodayNumber(ReadingStaticSearchParam searchParam, int type) {
        // With a city code, the city is expanded into its district codes so operation records can
        // be matched by district; without one, only the copied fields filter the count.
        OperRecordSearchParam param = BeanTransferUtil.toObject(searchParam, OperRecordSearchParam.class);
        if (!Util.isEmpty(searchParam.getCityCode())) {
            List<AreaDto> areaDtos = areaBaseService.list4District(searchParam.getCityCode());
            List<String> collect = areaDtos.parallelStream().map(p -> p.getCode()).collect(Collectors.toList());
            param.setDistrictCodes(collect);
        }
        param.setType(type);
        // The type set above picks the kind of record counted, 1 for tests and 2 for sign records,
        // matching what the caller adds it to.
        return operRecordBaseService.staticCountByDate(param);
    }

    @Override
    @Cacheable(value = "trendMonthChartStatic#3600", key = "'trendMonthChartStatic'+#param")
    public Object trendMonthChartStatic(ClockAndTestStaticSearchParam param) {
        checkSearchParam(param);
        List<Map<String,Object>> list = CollectionUtil.list();
        ReadingStaticSearchParam searchParam = BeanTransferUtil.toObject(param, ReadingStaticSearchParam.class);
        // Six points run from the current month (i = 0) back five months; for example, run in
        // June, the labels go June, May, down to January. addSearchDate overwrites the shared
        // param's date, so it must run before the two queries in the same pass.
        for (int i = 0; i < 6; i++) {
            Map<String,Object> map=new HashMap<>();
            String date=addSearchDate(i,searchParam);
            // These use the per-date tables, not the whole-period ones used in clockTestNumStatic.
            int signPoint=readingTestStaticBaseService.allNumberStatic(searchParam,TableNameEnum.RS_STUDY_RECORD_STATIC.intValue());
            int testPoint=readingTestStaticBaseService.allNumberStatic(searchParam,TableNameEnum.RS_READING_TEST_STATIC.intValue());
            map.put("datePoint",date);
            map.put("signPoint",signPoint);
            map.put("testPoint",testPoint);
            list.add(map);
        }
        return list;
    }

    @Override
    @Cacheable(value = "monthBarChartStatic#3600", key = "'monthBarChartStatic'+#searchParam")
    public Object monthBarChartStatic(ClockAndTestStaticSearchParam searchParam) {
        checkSearchParam(searchParam);
        List<Map<String,Object>> mapList=CollectionUtil.list();
        ReadingStaticSearchParam staticSearchParam=BeanTransferUtil.toObject(searchParam,ReadingStaticSearchParam.class);
        // Type 1 makes school scope group by term and grade together, and that key is later used
        // to match test and works rows.
        addQueryRange(searchParam,staticSearchParam,1);
        List<RecordStaticDto> activeRecordStaticDtos=readingTestStaticBaseService.regionalStatic(staticSearchParam,TableNameEnum.AS_ACTIVE_NUMBER_STATIC.intValue());
        // A list whose first element is empty is treated as having no data.
        if(!Util.isEmpty(activeRecordStaticDtos)&&!Util.isEmpty(activeRecordStaticDtos.get(0))){
            activeRecordStaticDtos.stream().forEach(e -> {
                Map<String,Object> map=new HashMap<>();
                map.put("activeNum",e.getStatistics());
                // addRangeName narrows the shared param to this row's district or grades before
                // the two queries below, so it must come first. Because the same param is reused,
                // each row replaces the previous row's filter.
                addRangeName(e,map,staticSearchParam);
                addTestNumStatic(staticSearchParam,map,e.getTermIdAndGrades());
                addWorksNumStatic(staticSearchParam,map,e.getTermIdAndGrades());
                mapList.add(map);
            });
        }
        return mapList;
    }
    @Override
    @Cacheable(value = "listSchoolGradesActive#3600", key = "'listSchoolGradesActive'+#searchParam")
    public Object listSchoolGradesActive(ClockAndTestStaticSearchParam searchParam) {
        checkSearchParam(searchParam);
        ReadingStaticSearchParam staticSearchParam=BeanTransferUtil.toObject(searchParam,ReadingStaticSearchParam.class);
        // Order type is forced to 1, so getOrderByName always builds an order on the statistics
        // column.
        staticSearchParam.setGroupByName("grades");
        staticSearchParam.setOrderType(1);
        getOrderByName(staticSearchParam);
        List<RecordStaticDto> activeRecordStaticDtos=readingTestStaticBaseService.regionalStatic(staticSearchParam,TableNameEnum.AS_ACTIVE_NUMBER_ALL_STATIC.intValue());
        if(!Util.isEmpty(activeRecordStaticDtos)){
            // Rows with grades of 0 or below are dropped before names are assigned.
            activeRecordStaticDtos=activeRecordStaticDtos.stream().filter(p->p.getGrades()>0L).collect(Collectors.toList());
            activeRecordStaticDtos.stream().forEach(e -> {
                int yearClass=GradeCalculateUtil.getYearClass(e.getTermId(), String.valueOf(e.getGrades()));
                if(!Util.isEmpty(yearClass)){
                    GradeTypeEnum type=GradeTypeEnum.getType(yearClass);
                    // Year classes 1 to 6 take the GradeTypeEnum name, higher ones are handled by
                    // getHignGrade, and any other row keeps no grades name.
                    if(yearClass>0&&yearClass<=6){
                        e.setGradesName(type.value());
                    }
                    else if(type.intKey()>6&&type.intKey()<=12){
                        getHignGrade(yearClass,e);
                    }
                }
            });
        }
        return activeRecordStaticDtos;
    }

    /**
     * Year classes 7 to 12 map to the three junior and three senior middle-school names; any other
     * value leaves the name unset.
     */
    private void getHignGrade(int yearClass,RecordStaticDto recordStaticDto) {
        switch (yearClass){
            case 7:recordStaticDto.setGradesName("初一");break;
            case 8:recordStaticDto.setGradesName("初二");break;
            case 9:recordStaticDto.setGradesName("初三");break;
            case 10:recordStaticDto.setGradesName("高一");break;
            case 11:recordStaticDto.setGradesName("高二");break;
            case 12:recordStaticDto.setGradesName("高三");break;
            default:break;
        }
    }
    @Override
    @Cacheable(value = "everyAbilityChartStatic#3600", key = "'everyAbilityChartStatic'+#searchParam")
    public Object everyAbilityChartStatic(ClockAndTestStaticSearchParam searchParam) {
        checkSearchParam(searchParam);
        List<ReadAbilityNumStatistic> list=CollectionUtil.list();
        ReadingStaticSearchParam staticSearchParam=BeanTransferUtil.toObject(searchParam,ReadingStaticSearchParam.class);
        // Type 0 makes school scope group by grades only.
        addQueryRange(searchParam,staticSearchParam,0);
        List<ReadingAbilityStaticDto> abilityStaticDtos=readingAbilityStaticBaseService.getbookAbilityStatic(staticSearchParam);
        if(!Util.isEmpty(abilityStaticDtos)){
            abilityStaticDtos.stream().forEach(e -> {
                ReadAbilityNumStatistic numStatistic=new ReadAbilityNumStatistic();
                // City scope labels each row with its district, looked up per row; school scope
                // labels it with grades instead.
                if(StaticRangeEnum.CITY_STATIC.intKey()==staticSearchParam.getStaticType()){
                    AreaDto areaDto=areaBaseService.get(e.getDistrictCode());
                    numStatistic.setDistrictName(areaDto.getName());
                    numStatistic.setDistrictCode(e.getDistrictCode());
                }
                else if(StaticRangeEnum.SCHOOL_STATIC.intKey()==staticSearchParam.getStaticType()){
                    numStatistic.setGrades(e.getGrades());
                }
                // Each row gets its own list, filled with five entries in a fixed order: analysis,
                // explain, extraction, innovation, inductive.
                List<ReadingAbilityStaticBizDto> abilityStaticBizDtoList=CollectionUtil.list();
                setPercent(QuestionAbilityEnum.ANALYSIS,e.getAnslysisRightNumber(),e.getAnslysisAllNumber(),numStatistic,abilityStaticBizDtoList);
                setPercent(QuestionAbilityEnum.EXPLAIN,e.getExplainRightNumber(),e.getExplainAllNumber(),numStatistic,abilityStaticBizDtoList);
                setPercent(QuestionAbilityEnum.EXTRACTION,e.getExtractionRightNumber(),e.getExtractionAllNumber(),numStatistic,abilityStaticBizDtoList);
                setPercent(QuestionAbilityEnum.INNOVATION,e.getInnovationRightNumber(),e.getInnovationAllNumber(),numStatistic,abilityStaticBizDtoList);
                setPercent(QuestionAbilityEnum.INDUCTIVE,e.getInductiveRightNumber(),e.getInductiveAllNumber(),numStatistic,abilityStaticBizDtoList);
                list.add(numStatistic);
            });
        }
        return list;
    }

    /**
     * Adds one ability entry to the row's list. The percent stays "0%" when either count is zero,
     * which also avoids dividing by zero. The same list is set on the statistic on every call, so
     * after the fifth call it holds all five entries.
     */
    private void setPercent(QuestionAbilityEnum abilityEnum, int rightNum, int allNum, ReadAbilityNumStatistic numStatistic, List<ReadingAbilityStaticBizDto> abilityStaticBizDtoList) {
        ReadingAbilityStaticBizDto abilityStaticBizDto=new ReadingAbilityStaticBizDto();
        String percent="0%";
        if(rightNum!=0&&allNum!=0){
            percent= ConvertUtil.formatPercent(rightNum,allNum);
        }
        abilityStaticBizDto.setKey(abilityEnum.intKey());
        abilityStaticBizDto.setValue(abilityEnum.value());
        abilityStaticBizDto.setPercent(percent);
        abilityStaticBizDtoList.add(abilityStaticBizDto);
        numStatistic.setAbilityStaticBizDtos(abilityStaticBizDtoList);
    }

    /**
     * @Description 获取排序字段
     */
    private void getOrderByName(ReadingStaticSearchParam  searchParam) {
        String orderByName="";
        // Order type 0 leaves the order string empty; otherwise it becomes "statistics" followed
        // by the OrderTypeEnum value.
        if(searchParam.getOrderType()!=0){
            String name="statistics";
            String type= OrderTypeEnum.getType(searchParam.getOrderType()).value();
            orderByName=name+" "+type;
        }
        searchParam.setOrderByName(orderByName);
    }

    /**
     * @Description 添加范围名称
     */
    private void addRangeName(RecordStaticDto e, Map<String, Object> map, ReadingStaticSearchParam  staticSearchParam) {
        // The filter set on the shared param here is what the following test and works queries
        // use.
        if(StaticRangeEnum.CITY_STATIC.intKey()==staticSearchParam.getStaticType()){
            AreaDto areaDto=areaBaseService.get(e.getDistrictCode());
            map.put("districtName",areaDto.getName());
            map.put("districtCode",e.getDistrictCode());
            staticSearchParam.setDistrictCode(e.getDistrictCode());
        }
        else if(StaticRangeEnum.SCHOOL_STATIC.intKey()==staticSearchParam.getStaticType()){
            map.put("grades",e.getTermIdAndGrades());
            staticSearchParam.setGrades(e.getGrades());
        }
    }

    /**
     * @Description 添加查询范围，type大于0时按学期和年级分组
     */
    private void addQueryRange(ClockAndTestStaticSearchParam searchParam, ReadingStaticSearchParam  staticSearchParam, int type) {
        // City scope groups by district code. School scope with type above 0 groups by
        // "term-grade". Every other case, including school scope with type 0, groups by grades.
        if(StaticRangeEnum.CITY_STATIC.intKey()==searchParam.getStaticType()){//按地域统计
            staticSearchParam.setGroupByName("district_code");
        }
        else if(StaticRangeEnum.SCHOOL_STATIC.intKey()==searchParam.getStaticType()&& type>0){//按学校统计（活跃人数）
            staticSearchParam.setGroupByName("CONCAT(term_id,'-',grades)");
        }else{
            staticSearchParam.setGroupByName("grades");
        }
    }

    /**
     * @Description 添加作品数量统计数据
     */
    private void addWorksNumStatic(ReadingStaticSearchParam staticSearchParam, Map<String, Object> map, String group) {
        int worksNum=0;
        // The works query runs with the param as narrowed by addRangeName for the current row.
        List<RecordStaticDto> worksRecordStaticDtos=readingTestStaticBaseService.regionalStatic(staticSearchParam,TableNameEnum.AS_UPLOAD_WORKS_STATIC.intValue());
        // The rows come grouped like the active rows; the one of this row's group is read, and 0 is
        // used when there is none.
        if(!Util.isEmpty(worksRecordStaticDtos)&&!Util.isEmpty(worksRecordStaticDtos.get(0))){
            // Objects.equals also matches when both keys are null.
            worksNum=worksRecordStaticDtos.stream().filter(p->Objects.equals(p.getTermIdAndGrades(),group)).mapToInt(RecordStaticDto::getStatistics).sum();
        }
        map.put("worksNum",worksNum);
    }

    /**
     * @Description 添加测试数量统计数据
     */
    private void addTestNumStatic(ReadingStaticSearchParam staticSearchParam, Map<String, Object> map, String group) {
        int testNum=0;
        List<RecordStaticDto> testRecordStaticDtos=readingTestStaticBaseService.regionalStatic(staticSearchParam,TableNameEnum.RS_READING_TEST_STATIC.intValue());
        // Rows of the test table are summed for the same group key as the active row; 0 remains
        // when no row matches.
        if(!Util.isEmpty(testRecordStaticDtos)&&!Util.isEmpty(testRecordStaticDtos.get(0))){
            testNum=testRecordStaticDtos.stream().filter(p->Objects.equals(p.getTermIdAndGrades(),group)).mapToInt(RecordStaticDto::getStatistics).sum();
        }
        map.put("testNum",testNum);
    }

    /**
     * @Description 添加查询日期
     */
    private String addSearchDate(int i, ReadingStaticSearchParam searchParam) {
        // Moves to the first day of the month i months back. For example, i = 2 in May sets the
        // query date to March 1 as yyyy-MM-dd and returns the yyyy-MM label for March.
        Date date= DateUtil.getFirstDayOfMonthDelta(DateUtil.nowDate(), -i);
        searchParam.setDate(new SimpleDateFormat("yyyy-MM-dd").format(date));
        return new SimpleDateFormat("yyyy-MM").format(date);
    }
}
