/*
 * Builds operational dashboard figures for a reading platform: totals, regional breakdowns and
 * ranked lists of areas, schools and users. Counts come from precomputed statistic tables, read
 * through readingTestStaticBaseService and validReadingStaticBaseService with a table name from
 * TableNameEnum; names are then added from the area, organization, user and book services. The one
 * ReadingStaticSearchParam passed to a public method is changed in place by the helpers (group-by
 * column, order clause, role, batch months, district or school, creator), so the order of calls
 * decides what each later query filters on. Ranking methods fetch one page of rows, then run
 * further per-row queries and swap the page's DTO list for a list of maps. Most public methods
 * cache their result under a key built from the parameter's string form plus, for paged ones, the
 * page number and size.
 */
package com.calvevan.data.service;

import com.calvevan.data.dto.ActiveAttendStaticDto;
import com.calvevan.data.dto.OperNumberStaticDto;
import com.calvevan.data.dto.RecordNumStaticDto;
import com.calvevan.data.dto.RecordStaticDto;
import com.calvevan.data.dto.UserInfoDto;
import com.calvevan.data.dto.ValidReadingStaticDto;
import com.calvevan.data.enums.StaticRangeEnum;
import com.calvevan.data.enums.TableNameEnum;
import com.calvevan.data.param.ReadingStaticSearchParam;
import com.calvevan.reading.dto.BookDto;
import com.calvevan.reading.dto.BookStatisticsNumDto;
import com.calvevan.reading.enums.OrderTypeEnum;
import com.calvevan.reading.param.QuestionListParam;
import com.calvevan.reading.param.bookStatisticsNum.BookStatisticsNumSearchParam;
import com.calvevan.reading.service.IBookBizService;
import com.calvevan.reading.service.IBookStatisticsNumBaseService;
import com.calvevan.reading.service.IQuestionBaseService;
import com.we.base.area.dto.AreaDto;
import com.we.base.area.service.IAreaBaseService;
import com.we.base.classes.dto.ClassDto;
import com.we.base.common.enums.RoleTypeEnum;
import com.we.base.organization.dto.OrganizationDto;
import com.we.base.organization.param.AreaCodeSchoolTypeParam;
import com.we.base.organization.service.IOrganizationBaseService;
import com.we.base.user.dto.UserDetailDto;
import com.we.biz.user.dto.SchoolInfoDto;
import com.we.core.common.util.CollectionUtil;
import com.we.core.common.util.DateUtil;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;
import com.we.core.db.page.Page;
import com.we.service.UserCacheService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.calvevan.activity.dto.AreaActivityStatisticsResult;
import net.calvevan.activity.dto.OpusBizDto;
import net.calvevan.activity.service.IOpusDubboService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 运营数据统计
 */
@Service
@Transactional
public class OperNumberStaticBaseService implements IOperNumberStaticBaseService {
    /**
     * Used only for the question-bank count in baseDataNoTimeStatic, which passes it an unfiltered
     * QuestionListParam.
     */
    @Autowired
    private IQuestionBaseService questionBaseService;
    /**
     * Main query gateway. Nearly every count, sum and ranking page goes through it, with the table
     * chosen by a TableNameEnum value.
     */
    @Autowired
    private IReadingTestStaticBaseService readingTestStaticBaseService;
    /**
     * Source of valid-reading figures, both the read rankings and the per-row or per-user read
     * sums.
     */
    @Autowired
    private IValidReadingStaticBaseService validReadingStaticBaseService;
    /**
     * Used only by activeListStatic for the attendance ranking.
     */
    @Autowired
    private IActiveAttendStaticBaseService activeAttendStaticBaseService;
    /**
     * Looks up districts by code to give names (and, in addAreaName, the code) for district rows.
     */
    @Autowired
    private IAreaBaseService areaBaseService;
    /**
     * Supplies the paged per-book user and test counts behind hotBookStatic.
     */
    @Autowired
    private IBookStatisticsNumBaseService bookStatisticsNumBaseService;
    @Autowired
    private IBookBizService bookBizService;
    /**
     * Resolves school names for ranking rows and lists the schools of an area by school type for
     * listSchoolActive and listUserActive.
     */
    @Autowired
    private IOrganizationBaseService organizationBaseService;
    /**
     * First source for a user's full name, class and school in addUserSchoolInfo. userCacheService
     * is the fallback when it returns nothing.
     */
    @Autowired
    private IUserInfoBaseService userInfoBaseService;
    @Autowired
    IReadingReportStaticBaseService readingReportStaticBaseService;
    /**
     * Remote service that gives the area activity progress counts and the top works list.
     */
    @Autowired
    private IOpusDubboService opusDubboService;

    @Autowired
    private UserCacheService userCacheService;

    /** 统计运营汇总数据 */
    @Cacheable(value = "baseDataStatic#3600", key = "'baseDataStatic:'+#searchParam")
    public OperNumberStaticDto baseDataStatic(ReadingStaticSearchParam searchParam) {
        // Two modes chosen by staticType. For REPORT_STATIC the test total comes from the all-time
        // table when both batch dates are empty and from the monthly table otherwise, and
        // addOtherStatic fills the remaining figures. Any other type gives a dashboard whose base
        // counts are taken for last month and whose test and works totals are all-time.
        OperNumberStaticDto staticDto = new OperNumberStaticDto();
        int testSum = 0;
        if (searchParam.getStaticType() == StaticRangeEnum.REPORT_STATIC.intKey()) {
            //统计全区、全市数据
            if (Util.isEmpty(searchParam.getBatchDateStart()) && Util.isEmpty(searchParam.getBatchDateEnd())) {
                //全部时间
                testSum = readingTestStaticBaseService.allNumberStatic(searchParam, TableNameEnum.RS_READING_TEST_ALL_STATIC.intValue());
            }else{
                //按月度筛选时间
                testSum = readingTestStaticBaseService.allNumberStatic(searchParam, TableNameEnum.RS_READING_TEST_STATIC.intValue());
            }
            // Runs after the test total, so that total sees the batch dates as given.
            // addOtherStatic later trims them to months and may default them to the current month.
            addOtherStatic(searchParam, staticDto);
        }else {
            //无每日任务的静态统计数据
            searchParam.setBatchDateStart(new SimpleDateFormat("yyyy-MM").format(DateUtil.addDay(new Date(),-1)));
            searchParam.setBatchDateEnd(new SimpleDateFormat("yyyy-MM").format(DateUtil.addDay(new Date(),-1)));
            baseDataNoTimeStatic(searchParam,staticDto);
            // The dates are cleared again because the parameter is shared. Without this, the
            // all-time test and works totals below would carry this method's month filter.
            searchParam.setBatchDateStart(null);
            searchParam.setBatchDateEnd(null);
            //统计测评指标
            testSum = readingTestStaticBaseService.allNumberStatic(searchParam, TableNameEnum.RS_READING_TEST_ALL_STATIC.intValue());
            // Only this branch sets the works total from the all-time works table. The report
            // branch sets it inside addOtherStatic from the monthly table.
            int worksSum = readingTestStaticBaseService.allNumberStatic(searchParam, TableNameEnum.AS_UPLOAD_WORKS_ALL_STATIC.intValue());
            staticDto.setActWorksSum(worksSum);
        }
        staticDto.setTestSum(testSum);
        return staticDto;
    }

    /**
     * 无时间查询 统计指标：
     * 学校指标、区域指标、用户指标、问题库指标
     */
    private void baseDataNoTimeStatic(ReadingStaticSearchParam searchParam, OperNumberStaticDto staticDto) {
        // schoolNum sums the school-number table, while districtSum is the number of rows
        // getListSize returns for the same table and parameter.
        int schoolNum = readingTestStaticBaseService.allNumberStatic(searchParam, TableNameEnum.BS_SCHOOL_NUM_STATIC.intValue());
        int districtSum = readingTestStaticBaseService.getListSize(searchParam, TableNameEnum.BS_SCHOOL_NUM_STATIC.intValue());
        int studentSum = readingTestStaticBaseService.allNumberStatic(searchParam, TableNameEnum.BS_STUDENT_NUM_STATIC.intValue());
        int teacherSum = readingTestStaticBaseService.allNumberStatic(searchParam, TableNameEnum.BS_TEACHER_NUM_STATIC.intValue());
        // The question count ignores the search parameter, so it is the same for every area and
        // period.
        int questionSize = questionBaseService.getListSize(new QuestionListParam());

        staticDto.setSchoolSum(schoolNum);
        staticDto.setDistrictSum(districtSum);
        staticDto.setStudentSum(studentSum);
        staticDto.setTeacherSum(teacherSum);
        staticDto.setQuestionSum(questionSize);
    }

    /**
     * Either district or city code is enough. Public methods that call this do so before any
     * query, so a missing area fails fast through ExceptionUtil.pEx.
     */
    private void checkSearchParam(ReadingStaticSearchParam searchParam) {
        if (Util.isEmpty(searchParam.getDistrictCode()) && Util.isEmpty(searchParam.getCityCode())) {
            throw ExceptionUtil.pEx("cityCode和districtCode不能同时为空！");
        }
    }

    /**
     * Collects five activity figures into a map under the keys actSum, workSum, commentSum,
     * teacherSum and studentSum. The works and comment counts use whatever role the parameter
     * carries on entry, and the role is then switched for the two attendance counts.
     */
    @Cacheable(value = "activeStatic#3600", key = "'activeStatic:'+#searchParam")
    public Object activeStatic(ReadingStaticSearchParam searchParam) {
        checkSearchParam(searchParam);
        Map<String, Object> map = new HashMap<>();

        int workSum = readingTestStaticBaseService.allNumberStatic(searchParam,TableNameEnum.AS_UPLOAD_WORKS_STATIC.intValue());
        int commentSum = readingTestStaticBaseService.allNumberStatic(searchParam,TableNameEnum.AS_ACTIVE_COMMENT_STATIC.intValue());
        // The role is set to TEACHER and then to STUDENT around the two attendance queries. It is
        // left at STUDENT on the parameter when the method returns.
        searchParam.setRoleId(RoleTypeEnum.TEACHER.intKey());
        int teacherSum = readingTestStaticBaseService.allNumberStatic(searchParam,TableNameEnum.AS_ACTIVE_ATTEND_STATIC.intValue());
        searchParam.setRoleId(RoleTypeEnum.STUDENT.intKey());
        int studentSum = readingTestStaticBaseService.allNumberStatic(searchParam,TableNameEnum.AS_ACTIVE_ATTEND_STATIC.intValue());

        // This runs after the four counts above, so those counts saw the batch dates untrimmed.
        this.monthFormat(searchParam);
        int actSum = 0;
        String code = "";
        // checkSearchParam guarantees one of the two codes is set. A district code takes priority,
        // so a request that has both is answered at district level.
        if(!Util.isEmpty(searchParam.getDistrictCode())){
            code = searchParam.getDistrictCode();
        }else{
            code = searchParam.getCityCode();
        }

        // The activity count is in-progress plus finished activities, for example 4 + 9 = 13. If
        // the remote result is empty, actSum stays 0.
        AreaActivityStatisticsResult areaActivityStatisticsResult = opusDubboService.queryAreaActivityStatisticsUntilNow(code,searchParam.getSchoolId());
        if(!Util.isEmpty(areaActivityStatisticsResult)) {
            actSum = areaActivityStatisticsResult.getProgressingNumber() + areaActivityStatisticsResult.getFinishNumber();
        }

        map.put("actSum", actSum);
        map.put("workSum", workSum);
        map.put("commentSum", commentSum);
        map.put("teacherSum", teacherSum);
        map.put("studentSum", studentSum);
        return map;
    }

    /**
     * Returns the attendance ranking from the all-time attend table, adding a school name to each
     * row. There is one organization lookup per row, and a row whose school is not found keeps the
     * name it came with.
     */
    @Cacheable(value = "activeListStatic#3600", key = "'activeListStatic:'+#searchParam+#page.currentPage+#page.pageSize")
    public List<ActiveAttendStaticDto> activeListStatic(ReadingStaticSearchParam searchParam, Page page) {
        checkSearchParam(searchParam);
        List<ActiveAttendStaticDto> activeAttendStaticDtos = activeAttendStaticBaseService.attendRankingList(searchParam, TableNameEnum.AS_ACTIVE_ATTEND_ALL_STATIC.intValue(), page);
        // Both guards are needed: an empty list, or a list whose first element is empty, is
        // returned without lookups.
        if (!Util.isEmpty(activeAttendStaticDtos) && !Util.isEmpty(activeAttendStaticDtos.get(0))) {
            activeAttendStaticDtos.stream().forEach(e -> {
                OrganizationDto organizationDto = organizationBaseService.get(e.getSchoolId());
                if (!Util.isEmpty(organizationDto)) {
                    e.setSchoolName(organizationDto.getName());
                }
            });
        }
        return activeAttendStaticDtos;
    }

    /**
     * Picks the regional table by comparing staticType with TableNameEnum keys, not
     * StaticRangeEnum keys. Any type other than the activity or reading-test key falls through to
     * the uploaded-works table. Grouping is fixed to district_code, and only the page's rows are
     * returned as maps of districtCode, districtName and number, without the page totals.
     */
    @Cacheable(value = "regionalAnalysisStatic#3600", key = "'regionalAnalysisStatic:'+#searchParam+#page.currentPage+#page.pageSize")
    public Object regionalAnalysisStatic(ReadingStaticSearchParam searchParam, Page page) {
        List<Map<String, Object>> mapList = CollectionUtil.list();
        List<RecordStaticDto> recordStaticDtos = CollectionUtil.list();
        //按指标取总数
        this.getOrderByName(searchParam);
        // Set after getOrderByName and overriding any group-by the caller chose, so results are
        // always per district.
        searchParam.setGroupByName("district_code");
        if (TableNameEnum.AS_ACTIVE_NUMBER_STATIC.intKey() == searchParam.getStaticType()) {
            recordStaticDtos = readingTestStaticBaseService.pageRegionalStatic(searchParam, TableNameEnum.AS_ACTIVE_NUMBER_STATIC.intValue(), page).getList();
        } else if (TableNameEnum.RS_READING_TEST_STATIC.intKey() == searchParam.getStaticType()) {
            recordStaticDtos = readingTestStaticBaseService.pageRegionalStatic(searchParam, TableNameEnum.RS_READING_TEST_STATIC.intValue(), page).getList();
        } else {
            recordStaticDtos = readingTestStaticBaseService.pageRegionalStatic(searchParam, TableNameEnum.AS_UPLOAD_WORKS_STATIC.intValue(), page).getList();
        }
        //areaCode
        if (!Util.isEmpty(recordStaticDtos) && !Util.isEmpty(recordStaticDtos.get(0))) {
            for (int i = 0; i < recordStaticDtos.size(); i++) {
                RecordStaticDto recordStaticDto = recordStaticDtos.get(i);
                Map<String, Object> map = new HashMap<>();
                map.put("districtCode", recordStaticDto.getDistrictCode());
                AreaDto areaDto = areaBaseService.get(recordStaticDto.getDistrictCode());
                map.put("districtName", areaDto.getName());
                map.put("number", recordStaticDto.getStatistics());
                mapList.add(map);
            }
        }
        return mapList;
    }

    /**
     * Runs three district-grouped queries but keeps only the first row's statistics of each. For
     * example, if rows come back as district A with 5 and district B with 3, actNum is 5. A key is
     * absent from the map when its query returns nothing.
     */
    @Cacheable(value = "regionalNumberStatic#3600", key = "'regionalNumberStatic:'+#searchParam")
    public Object regionalNumberStatic(ReadingStaticSearchParam searchParam) {
        Map<String, Object> map = new HashMap<>();
        searchParam.setGroupByName("district_code");
        List<RecordStaticDto> actStaticDtos = readingTestStaticBaseService.regionalStatic(searchParam,TableNameEnum.AS_ACTIVE_NUMBER_STATIC.intValue());
        List<RecordStaticDto>  testStaticDtos = readingTestStaticBaseService.regionalStatic(searchParam, TableNameEnum.RS_READING_TEST_STATIC.intValue());
        List<RecordStaticDto>  worksStaticDtos = readingTestStaticBaseService.regionalStatic(searchParam, TableNameEnum.AS_UPLOAD_WORKS_STATIC.intValue());
        if (!Util.isEmpty(actStaticDtos) && !Util.isEmpty(actStaticDtos.get(0))) {
            map.put("actNum", actStaticDtos.get(0).getStatistics());
        }
        if (!Util.isEmpty(worksStaticDtos) && !Util.isEmpty(worksStaticDtos.get(0))) {
            map.put("worksNum", worksStaticDtos.get(0).getStatistics());
        }
        if (!Util.isEmpty(testStaticDtos) && !Util.isEmpty(testStaticDtos.get(0))) {
            map.put("testNum", testStaticDtos.get(0).getStatistics());
        }
        return map;
    }

    /**
     * 热门图书统计
     */
    @Override
    public Page hotBookStatic(Page page) {
        // Pages through book statistics with an empty search parameter, so no area or date filter
        // applies. Rows whose book cannot be resolved are dropped, so the replaced list can be
        // shorter than the page size while the page totals stay as returned.
        List<Map<String, Object>> resultMap = CollectionUtil.list();
        BookStatisticsNumSearchParam searchParam = new BookStatisticsNumSearchParam();
        Page operPage = bookStatisticsNumBaseService.listByParam(searchParam,page);
        List<BookStatisticsNumDto> bookStatisticsNumList = operPage.getList();
        if (!Util.isEmpty(bookStatisticsNumList)) {
            for (BookStatisticsNumDto bookStatisticsNumDto : bookStatisticsNumList) {
                Map<String, Object> map = new HashMap<>();
                BookDto bookDto = bookBizService.getBookDto(bookStatisticsNumDto.getBookId());
                if (!Util.isEmpty(bookDto)) {
                    map.put("bookId", bookDto.getId());
                    map.put("name", bookDto.getName());
                    map.put("coverUrl", bookDto.getCoverUrl());
                    map.put("userNumber", bookStatisticsNumDto.getUserNumber());
                    map.put("testRecordNumber", bookStatisticsNumDto.getTestRecordNumber());
                    resultMap.add(map);
                }
            }
            // The list is only replaced when the stats page had rows. An empty page comes back
            // unchanged.
            operPage.setList(resultMap);
        }
        return operPage;
    }

    /**
     * Ranks districts or schools by activity count on the all-time table. Each row then narrows
     * the shared parameter to that district or school and computes the other metrics. The ranked
     * metric goes raw under activeNum, so addListActiveAvg is not called here.
     */
    @Cacheable(value = "areaListStatic#3600", key = "'areaListStatic:'+#searchParam+#page.currentPage+#page.pageSize")
    public Page areaListStatic(ReadingStaticSearchParam searchParam, Page page) {
        checkSearchParam(searchParam);
        List<Map<String, Object>> resultMap = CollectionUtil.list();
        Page operPage = getAreaStatic(searchParam, TableNameEnum.AS_ACTIVE_NUMBER_ALL_STATIC.intValue(), page);
        List<RecordNumStaticDto> recordStaticDtoList = operPage.getList();
        if (!Util.isEmpty(recordStaticDtoList) && !Util.isEmpty(recordStaticDtoList.get(0))) {
            recordStaticDtoList.stream().forEach(recordStaticDto -> {
                Map<String, Object> map = new HashMap<>();
                // Must come before the per-row metric helpers, because they read the district or
                // school from the parameter. The last row's value stays on the parameter after the
                // loop.
                this.addStaticRange(searchParam, recordStaticDto);
                map.put("activeNum", recordStaticDto.getStatistics());
                addAreaName(map, searchParam, recordStaticDto);
                addListReadAvg(map, searchParam);
                addListTestAvg(map, searchParam);
                addListWorksAvg(map, searchParam);
                addListTeacherActiveAvg(map, searchParam);
                resultMap.add(map);
            });
            operPage.setList(resultMap);
        }
        return operPage;
    }

    /**
     * Maps staticType to the column the statistic queries group by. A type that matches none of
     * the four ranges gives an empty string, which overwrites any group-by set earlier.
     */
    private void getGroupByName(ReadingStaticSearchParam searchParam) {
        String groupByName = "";
        if (searchParam.getStaticType() == StaticRangeEnum.USER_STATIC.intKey()) {
            groupByName = "user_id";
        } else if (searchParam.getStaticType() == StaticRangeEnum.CLASS_STATIC.intKey()) {
            groupByName = "class_id";
        } else if (searchParam.getStaticType() == StaticRangeEnum.SCHOOL_STATIC.intKey()) {
            groupByName = "school_id";
        } else if (searchParam.getStaticType() == StaticRangeEnum.DISTRICT_STATIC.intKey()) {
            groupByName = "district_code";
        }
        searchParam.setGroupByName(groupByName);
    }

    /**
     * Read-ranking counterpart of getAreaStatic. A positive staticRange selects the all-number
     * query, and zero or less selects the per-number one. Order and grouping are set on the
     * parameter first.
     */
    private Page getAreaReadStatic(ReadingStaticSearchParam searchParam, Page page) {
        this.getOrderByName(searchParam);
        this.getGroupByName(searchParam);
        Page<RecordNumStaticDto> recordStaticDtoPage = null;
        if (searchParam.getStaticRange() > 0) {
            recordStaticDtoPage = validReadingStaticBaseService.pageValidReadAllNumStatic(searchParam, page);
        } else {
            recordStaticDtoPage = validReadingStaticBaseService.pageValidReadNumStatic(searchParam, page);
        }
        return recordStaticDtoPage;
    }

    /**
     * Shared by the area ranking methods. It fills the order and group-by on the parameter, then
     * calls the all-number or per-number regional query according to whether staticRange is
     * positive.
     */
    private Page<RecordNumStaticDto> getAreaStatic(ReadingStaticSearchParam searchParam, String tableName, Page page) {
        this.getOrderByName(searchParam);
        this.getGroupByName(searchParam);
        Page<RecordNumStaticDto> recordStaticDtoPage = null;
        if (searchParam.getStaticRange() > 0) {
            recordStaticDtoPage = readingTestStaticBaseService.pageRegionalAllNumStatic(searchParam, tableName, page);
        } else {
            recordStaticDtoPage = readingTestStaticBaseService.pageRegionalNumStatic(searchParam, tableName, page);
        }
        return recordStaticDtoPage;
    }

    /**
     * Per-user ranking page. Unlike getAreaStatic, it always uses pageRegionalStatic whatever
     * staticRange is, and grouping follows staticType.
     */
    private Page<RecordStaticDto> getUserStatic(ReadingStaticSearchParam searchParam, String tableName, Page page) {
        this.getOrderByName(searchParam);
        this.getGroupByName(searchParam);
        return readingTestStaticBaseService.pageRegionalStatic(searchParam, tableName, page);
    }

    /**
     * An orderType of 0 clears ordering with an empty string. Any other type gives the statistics
     * column followed by the value OrderTypeEnum maps that type to.
     */
    private void getOrderByName(ReadingStaticSearchParam searchParam) {
        String orderByName = "";
        if (searchParam.getOrderType() != 0) {
            String name = "statistics";
            String type = OrderTypeEnum.getType(searchParam.getOrderType()).value();
            orderByName = name + " " + type;
        }
        searchParam.setOrderByName(orderByName);
    }

    /**
     * District rows take both code and name from the area record. Every other static type is
     * treated as school-level and looked up with findBySchool, writing schoolId and schoolName
     * instead.
     */
    private void addAreaName(Map<String, Object> map, ReadingStaticSearchParam searchParam, RecordNumStaticDto recordStaticDto) {
        if (StaticRangeEnum.DISTRICT_STATIC.intKey() == searchParam.getStaticType()) {
            AreaDto areaDto = areaBaseService.get(recordStaticDto.getDistrictCode());
            map.put("districtCode", areaDto.getCode());
            map.put("districtName", areaDto.getName());
        } else {
            OrganizationDto school = organizationBaseService.findBySchool(recordStaticDto.getSchoolId());
            map.put("schoolId", school.getId());
            map.put("schoolName", school.getName());
        }
    }

    /**
     * Points the parameter at the current row's district or school so that the following average
     * helpers count for that row only. Since the field is overwritten on every row, rows do not
     * leak into each other, but the change persists after the calling method.
     */
    private void addStaticRange(ReadingStaticSearchParam searchParam, RecordNumStaticDto recordStaticDto) {
        if (searchParam.getStaticType() == StaticRangeEnum.DISTRICT_STATIC.intKey()) {
            searchParam.setDistrictCode(recordStaticDto.getDistrictCode());
        } else {
            searchParam.setSchoolId(recordStaticDto.getSchoolId());
        }
    }

    /**
     * Same shape as areaListStatic, but ranked by valid reading through getAreaReadStatic. readNum
     * holds the raw ranking value, and the other four metrics come from the average helpers.
     */
    @Cacheable(value = "areaListReadOrder#3600", key = "'areaListReadOrder:'+#searchParam+#page.currentPage+#page.pageSize")
    public Page areaListReadOrder(ReadingStaticSearchParam searchParam, Page page) {
        checkSearchParam(searchParam);
        List<Map<String, Object>> resultMap = CollectionUtil.list();
        Page operPage = getAreaReadStatic(searchParam, page);
        List<RecordNumStaticDto> validReadStaticList = operPage.getList();
        if (!Util.isEmpty(validReadStaticList) && !Util.isEmpty(validReadStaticList.get(0))) {
            validReadStaticList.stream().forEach(validReadingStaticDto -> {
                Map<String, Object> map = new HashMap<>();
                this.addStaticRange(searchParam, validReadingStaticDto);
                map.put("readNum", validReadingStaticDto.getStatistics());
                addAreaName(map, searchParam, validReadingStaticDto);
                addListActiveAvg(map, searchParam);
                addListTestAvg(map, searchParam);
                addListWorksAvg(map, searchParam);
                addListTeacherActiveAvg(map, searchParam);
                resultMap.add(map);
            });
            operPage.setList(resultMap);
        }
        return operPage;
    }

    /**
     * Ranks by the all-time reading-test table. testNum is the raw ranking value, while read,
     * activity, works and teacher activity are computed per row.
     */
    @Cacheable(value = "areaListTestOrder#3600", key = "'areaListTestOrder:'+#searchParam+#page.currentPage+#page.pageSize")
    public Page areaListTestOrder(ReadingStaticSearchParam searchParam, Page page) {
        checkSearchParam(searchParam);
        List<Map<String, Object>> resultMap = CollectionUtil.list();
        Page operPage = getAreaStatic(searchParam, TableNameEnum.RS_READING_TEST_ALL_STATIC.intValue(), page);
        List<RecordNumStaticDto> recordStaticDtoList = operPage.getList();
        if (!Util.isEmpty(recordStaticDtoList) && !Util.isEmpty(recordStaticDtoList.get(0))) {
            recordStaticDtoList.stream().forEach(recordStaticDto -> {
                Map<String, Object> map = new HashMap<>();
                this.addStaticRange(searchParam, recordStaticDto);
                map.put("testNum", recordStaticDto.getStatistics());
                addAreaName(map, searchParam, recordStaticDto);
                addListReadAvg(map, searchParam);
                addListActiveAvg(map, searchParam);
                addListWorksAvg(map, searchParam);
                addListTeacherActiveAvg(map, searchParam);
                resultMap.add(map);
            });
            operPage.setList(resultMap);
        }
        return operPage;
    }

    /**
     * Ranks by the all-time uploaded-works table. worksNum is the raw ranking value, and the other
     * four metrics come from the per-row helpers.
     */
    @Cacheable(value = "areaListWorksOrder#3600", key = "'areaListWorksOrder:'+#searchParam+#page.currentPage+#page.pageSize")
    public Page areaListWorksOrder(ReadingStaticSearchParam searchParam, Page page) {
        checkSearchParam(searchParam);
        List<Map<String, Object>> resultMap = CollectionUtil.list();
        Page operPage = getAreaStatic(searchParam, TableNameEnum.AS_UPLOAD_WORKS_ALL_STATIC.intValue(), page);
        List<RecordNumStaticDto> recordStaticDtoList = operPage.getList();
        if (!Util.isEmpty(recordStaticDtoList) && !Util.isEmpty(recordStaticDtoList.get(0))) {
            recordStaticDtoList.stream().forEach(recordStaticDto -> {
                Map<String, Object> map = new HashMap<>();
                this.addStaticRange(searchParam, recordStaticDto);
                map.put("worksNum", recordStaticDto.getStatistics());
                addAreaName(map, searchParam, recordStaticDto);
                addListReadAvg(map, searchParam);
                addListActiveAvg(map, searchParam);
                addListTestAvg(map, searchParam);
                addListTeacherActiveAvg(map, searchParam);
                resultMap.add(map);
            });
            operPage.setList(resultMap);
        }
        return operPage;
    }

    @Cacheable(value = "areaListTeacherActiveOrder#3600", key = "'areaListTeacherActiveOrder:'+#searchParam+#page.currentPage+#page.pageSize")
    public Page areaListTeacherActiveOrder(ReadingStaticSearchParam searchParam, Page page) {
        checkSearchParam(searchParam);
        List<Map<String, Object>> resultMap = CollectionUtil.list();
        // roleId is set to TEACHER for the ranking query only, so the other metrics of each row
        // are computed without a role filter.
        searchParam.setRoleId(RoleTypeEnum.TEACHER.intKey());
        Page operPage = getAreaStatic(searchParam, TableNameEnum.AS_ACTIVE_NUMBER_ALL_STATIC.intValue(), page);
        // Cleared before the per-row helpers. A role the caller had set is lost rather than
        // restored.
        searchParam.setRoleId(0L);
        List<RecordNumStaticDto> recordStaticDtoList = operPage.getList();
        if (!Util.isEmpty(recordStaticDtoList) && !Util.isEmpty(recordStaticDtoList.get(0))) {
            recordStaticDtoList.stream().forEach(recordStaticDto -> {
                Map<String, Object> map = new HashMap<>();
                this.addStaticRange(searchParam, recordStaticDto);
                map.put("teacherActiveNum", recordStaticDto.getStatistics());
                addAreaName(map, searchParam, recordStaticDto);
                addListReadAvg(map, searchParam);
                addListActiveAvg(map, searchParam);
                addListTestAvg(map, searchParam);
                addListWorksAvg(map, searchParam);
                resultMap.add(map);
            });
            operPage.setList(resultMap);
        }
        return operPage;
    }

    /**
     * Ranks users by activity count on the all-time table, without checkSearchParam. For each
     * user, createrId is set to that user so addUserAttendNum counts only their attendance. The
     * last user's id stays on the parameter.
     */
    @Cacheable(value = "listTeacherActiveOrder#3600", key = "'listTeacherActiveOrder:'+#searchParam+#page.currentPage+#page.pageSize")
    public Page listTeacherActiveOrder(ReadingStaticSearchParam searchParam, Page page) {
        List<Map<String, Object>> resultMap = CollectionUtil.list();
        Page operPage = getUserStatic(searchParam, TableNameEnum.AS_ACTIVE_NUMBER_ALL_STATIC.intValue(), page);
        List<RecordStaticDto> recordStaticDtoList = operPage.getList();
        if (!Util.isEmpty(recordStaticDtoList) && !Util.isEmpty(recordStaticDtoList.get(0))) {
            recordStaticDtoList.stream().forEach(e -> {
                Map<String, Object> map = new HashMap<>();
                addUserSchoolInfo(map, e.getUserId());
                searchParam.setCreaterId(e.getUserId());
                addUserAttendNum(map, searchParam);
                map.put("activeNum", e.getStatistics());
                resultMap.add(map);
            });
            operPage.setList(resultMap);
        }
        return operPage;
    }

    /**
     * Ranks users by all-time attendance. For each row it sets createrId and adds that user's
     * activity count, which goes under activeNum alongside attendNum.
     */
    @Cacheable(value = "listTeacherAttendOrder#3600", key = "'listTeacherAttendOrder:'+#searchParam+#page.currentPage+#page.pageSize")
    public Page listTeacherAttendOrder(ReadingStaticSearchParam searchParam, Page page) {
        List<Map<String, Object>> resultMap = CollectionUtil.list();
        Page operPage = getUserStatic(searchParam, TableNameEnum.AS_ACTIVE_ATTEND_ALL_STATIC.intValue(), page);
        List<RecordStaticDto> recordStaticDtoList = operPage.getList();
        if (!Util.isEmpty(recordStaticDtoList) && !Util.isEmpty(recordStaticDtoList.get(0))) {
            recordStaticDtoList.stream().forEach(e -> {
                Map<String, Object> map = new HashMap<>();
                addUserSchoolInfo(map, e.getUserId());
                map.put("attendNum", e.getStatistics());
                searchParam.setCreaterId(e.getUserId());
                addUserActiveNum(map, searchParam);
                resultMap.add(map);
            });
            operPage.setList(resultMap);
        }
        return operPage;
    }

    /**
     * Ranks users by activity and adds grade, read total and works total per user through
     * createrId.
     */
    @Cacheable(value = "listStudentActiveOrder#3600", key = "'listStudentActiveOrder:'+#searchParam+#page.currentPage+#page.pageSize")
    public Page listStudentActiveOrder(ReadingStaticSearchParam searchParam, Page page) {
        List<Map<String, Object>> resultMap = CollectionUtil.list();
        Page operPage = getUserStatic(searchParam, TableNameEnum.AS_ACTIVE_NUMBER_ALL_STATIC.intValue(), page);
        List<RecordStaticDto> recordStaticDtoList = operPage.getList();
        if (!Util.isEmpty(recordStaticDtoList) && !Util.isEmpty(recordStaticDtoList.get(0))) {
            recordStaticDtoList.stream().forEach(e -> {
                Map<String, Object> map = new HashMap<>();
                addUserSchoolInfo(map, e.getUserId());
                // A grade of 0 is shown as a single space, so the map value is a String in that
                // case and the grade value otherwise.
                map.put("grades", e.getGrades() == 0 ? " " : e.getGrades());
                map.put("activeNum", e.getStatistics());
                searchParam.setCreaterId(e.getUserId());
                addUserReadNum(map, searchParam);
                addUserWorksNum(map, searchParam);
                resultMap.add(map);
            });
            operPage.setList(resultMap);
        }
        return operPage;
    }

    /**
     * Uses only getOrderByName and not getGroupByName, so grouping is whatever
     * pageValidReadOwnerStatic applies with the parameter as the caller left it.
     */
    @Cacheable(value = "listStudentReadOrder#3600", key = "'listStudentReadOrder:'+#searchParam+#page.currentPage+#page.pageSize")
    public Page listStudentReadOrder(ReadingStaticSearchParam searchParam, Page page) {
        List<Map<String, Object>> resultMap = CollectionUtil.list();
        this.getOrderByName(searchParam);
        Page operPage = validReadingStaticBaseService.pageValidReadOwnerStatic(searchParam, page);
        List<ValidReadingStaticDto> validReadStaticList = operPage.getList();
        if (!Util.isEmpty(validReadStaticList) && !Util.isEmpty(validReadStaticList.get(0))) {
            validReadStaticList.stream().forEach(e -> {
                Map<String, Object> map = new HashMap<>();
                addUserSchoolInfo(map, e.getUserId());
                map.put("grades", e.getGrades() == 0 ? " " : e.getGrades());
                map.put("readNum", e.getStatistics());
                searchParam.setCreaterId(e.getUserId());
                addUserActiveNum(map, searchParam);
                addUserWorksNum(map, searchParam);
                resultMap.add(map);
            });
            operPage.setList(resultMap);
        }
        return operPage;
    }

    /**
     * Ranks users by all-time uploads and adds each user's read total and activity count.
     */
    @Cacheable(value = "listStudentWorksOrder#3600", key = "'listStudentWorksOrder:'+#searchParam+#page.currentPage+#page.pageSize")
    public Page listStudentWorksOrder(ReadingStaticSearchParam searchParam, Page page) {
        List<Map<String, Object>> resultMap = CollectionUtil.list();
        Page operPage = getUserStatic(searchParam, TableNameEnum.AS_UPLOAD_WORKS_ALL_STATIC.intValue(), page);
        List<RecordStaticDto> recordStaticDtoList = operPage.getList();
        if (!Util.isEmpty(recordStaticDtoList) && !Util.isEmpty(recordStaticDtoList.get(0))) {
            recordStaticDtoList.stream().forEach(e -> {
                Map<String, Object> map = new HashMap<>();
                addUserSchoolInfo(map, e.getUserId());
                map.put("grades", e.getGrades() == 0 ? " " : e.getGrades());
                map.put("worksNum", e.getStatistics());
                searchParam.setCreaterId(e.getUserId());
                addUserReadNum(map, searchParam);
                addUserActiveNum(map, searchParam);
                resultMap.add(map);
            });
            operPage.setList(resultMap);
        }
        return operPage;
    }

    /**
     * Restricts the ranking to schools of the given areaCode and the single schoolType, which are
     * not the district or city code that checkSearchParam tests. It returns null, not an empty
     * page, when no school matches.
     */
    @Cacheable(value = "listSchoolActive#3600", key = "'listSchoolActive:'+#searchParam+#page.currentPage+#page.pageSize")
    public Page listSchoolActive(ReadingStaticSearchParam searchParam, Page page) {
        checkSearchParam(searchParam);
        List<Map<String, Object>> resultMap = CollectionUtil.list();
        List<Long> schoolIdsList = CollectionUtil.list();
        List<Integer> schoolTypeList = CollectionUtil.list();
        schoolTypeList.add(searchParam.getSchoolType());
        List<OrganizationDto> oganizationDtoList = organizationBaseService.listByAreaCodeAndSchoolType(new AreaCodeSchoolTypeParam(searchParam.getAreaCode(), schoolTypeList));
        if (Util.isEmpty(oganizationDtoList)) {
            return null;
        }
        oganizationDtoList.stream().forEach(e -> schoolIdsList.add(e.getId()));
        searchParam.setSchoolIds(schoolIdsList);
        // getListStatic forces descending order and, when no role and no group-by are set, groups
        // by school. Each row therefore reads its school id back out below.
        Page operPage = getListStatic(searchParam, TableNameEnum.AS_ACTIVE_NUMBER_ALL_STATIC.intValue(), page);

        List<RecordStaticDto> recordStaticDtoList = operPage.getList();
        if (!Util.isEmpty(recordStaticDtoList) && !Util.isEmpty(recordStaticDtoList.get(0))) {
            recordStaticDtoList.stream().forEach(e -> {
                Map<String, Object> map = new HashMap<>();
                OrganizationDto organizationDto = organizationBaseService.get(e.getSchoolId());
                map.put("schoolName", organizationDto.getName());
                map.put("activeNum", e.getStatistics());
                resultMap.add(map);
            });
            operPage.setList(resultMap);
        }
        return operPage;
    }

    /**
     * Ranks users by activity within one school when schoolId is positive. Otherwise it ranks
     * within every school of the area and school type, returning null when there are none.
     */
    @Cacheable(value = "listUserActive#3600", key = "'listUserActive:'+#searchParam+#page.currentPage+#page.pageSize")
    public Page listUserActive(ReadingStaticSearchParam searchParam, Page page) {
        checkSearchParam(searchParam);
        List<Map<String, Object>> resultMap = CollectionUtil.list();
        List<Long> schoolIdsList = CollectionUtil.list();
        List<Integer> schoolTypeList = CollectionUtil.list();
        if (searchParam.getSchoolId() > 0) {
            schoolIdsList.add(searchParam.getSchoolId());
        } else {
            schoolTypeList.add(searchParam.getSchoolType());
            List<OrganizationDto> oganizationDtoList = organizationBaseService.listByAreaCodeAndSchoolType(new AreaCodeSchoolTypeParam(searchParam.getAreaCode(), schoolTypeList));
            if (Util.isEmpty(oganizationDtoList)) {
                return null;
            }
            oganizationDtoList.stream().forEach(e -> schoolIdsList.add(e.getId()));
        }
        searchParam.setSchoolIds(schoolIdsList);
        // A staticType of 1 is forced, and getGroupByName maps it to the enum key it matches.
        searchParam.setStaticType(StaticRangeEnum.USER_STATIC.intKey());
        // With the type forced just above, grouping is per user, so getListStatic's school
        // grouping fallback does not apply.
        getGroupByName(searchParam);
        Page operPage = getListStatic(searchParam, TableNameEnum.AS_ACTIVE_NUMBER_ALL_STATIC.intValue(), page);
        List<RecordStaticDto> recordStaticDtoList = operPage.getList();
        if (!Util.isEmpty(recordStaticDtoList) && !Util.isEmpty(recordStaticDtoList.get(0))) {
            recordStaticDtoList.stream().forEach(e -> {
                Map<String, Object> map = new HashMap<>();
                addUserSchoolInfo(map, e.getUserId());
                map.put("activeNum", e.getStatistics());
                resultMap.add(map);
            });
            operPage.setList(resultMap);
        }
        return operPage;
    }

    /**
     * Always writes the four keys userId, userName, className and schoolName, with empty strings
     * for anything neither source provides. The fallback takes the first class in the list when a
     * user has several.
     */
    private void addUserSchoolInfo(Map<String, Object> map, long userId) {
        String userName = "";
        String schoolName = "";
        String className = "";
        UserInfoDto userInfoDto = userInfoBaseService.getByUserId(userId);
        if (!Util.isEmpty(userInfoDto)) {
            userName = userInfoDto.getFullName();
            className = userInfoDto.getClassName();
            schoolName = userInfoDto.getSchoolName();
        }else{
            UserDetailDto userDetailDto = userCacheService.getUserDetailDto(userId);
            if(!Util.isEmpty(userDetailDto)){
                userName = userDetailDto.getFullName();
                List<ClassDto> classDtos = userCacheService.list4Class(userId);
                if(!Util.isEmpty(classDtos)){
                    className = classDtos.get(0).getName();
                }
                SchoolInfoDto schoolInfo = userCacheService.getSchoolInfo(userId);
                if(!Util.isEmpty(schoolInfo)){
                    schoolName = schoolInfo.getName();
                }
            }
        }
        map.put("userId", userId);
        map.put("userName", userName);
        map.put("className", className);
        map.put("schoolName", schoolName);
    }

    @Override
    public List<OpusBizDto> goodWorks(String areaCode,Long number) {
        // Passes straight to the remote service with no caching or area check.
        return opusDubboService.queryTopOpus(areaCode,number);
    }

    /**
     * Overwrites the caller's orderType with DESC before building the order clause, so these lists
     * cannot be sorted ascending.
     */
    private Page getListStatic(ReadingStaticSearchParam searchParam, String tableName, Page page) {
        searchParam.setOrderType(OrderTypeEnum.DESC.intKey());
        this.getOrderByName(searchParam);
        // With no role and no grouping set, rows are grouped by school. Otherwise the grouping
        // chosen earlier is kept.
        if (searchParam.getRoleId() == 0 && Util.isEmpty(searchParam.getGroupByName())) {
            searchParam.setGroupByName("school_id");
        }
        return readingTestStaticBaseService.pageRegionalStatic(searchParam, tableName, page);
    }

    /**
     * Takes only the first row's statistics from the all-time works table for the current
     * createrId. It stays 0 when nothing is returned.
     */
    private void addUserWorksNum(Map<String, Object> map, ReadingStaticSearchParam searchParam) {
        long worksNum = 0;
        List<RecordStaticDto> recordStaticDtos = readingTestStaticBaseService.listByParam(searchParam, TableNameEnum.AS_UPLOAD_WORKS_ALL_STATIC.intValue());
        if (!Util.isEmpty(recordStaticDtos) && !Util.isEmpty(recordStaticDtos.get(0))) {
            worksNum = recordStaticDtos.get(0).getStatistics();
        }
        map.put("worksNum", worksNum);
    }

    /**
     * Unlike the other per-user helpers, this sums every returned row rather than taking the
     * first, giving 0 for an empty list.
     */
    private void addUserReadNum(Map<String, Object> map, ReadingStaticSearchParam searchParam) {
        long bookNum = 0;
        List<ValidReadingStaticDto> validReadStatic = validReadingStaticBaseService.getValidReadStatic(searchParam);
        bookNum = validReadStatic.stream().collect(Collectors.summingLong(ValidReadingStaticDto::getStatistics));
        map.put("readNum", bookNum);
    }

    /**
     * First row of the all-time activity table for the current createrId, defaulting to 0.
     */
    private void addUserActiveNum(Map<String, Object> map, ReadingStaticSearchParam searchParam) {
        long activeNum = 0;
        List<RecordStaticDto> recordStaticDtos = readingTestStaticBaseService.listByParam(searchParam, TableNameEnum.AS_ACTIVE_NUMBER_ALL_STATIC.intValue());
        if (!Util.isEmpty(recordStaticDtos) && !Util.isEmpty(recordStaticDtos.get(0))) {
            activeNum = recordStaticDtos.get(0).getStatistics();
        }
        map.put("activeNum", activeNum);
    }

    /**
     * First row of the all-time attendance table for the current createrId, defaulting to 0.
     */
    private void addUserAttendNum(Map<String, Object> map, ReadingStaticSearchParam searchParam) {
        long attendNum = 0;
        List<RecordStaticDto> recordStaticDtos = readingTestStaticBaseService.listByParam(searchParam, TableNameEnum.AS_ACTIVE_ATTEND_ALL_STATIC.intValue());
        if (!Util.isEmpty(recordStaticDtos) && !Util.isEmpty(recordStaticDtos.get(0))) {
            attendNum = recordStaticDtos.get(0).getStatistics();
        }
        map.put("attendNum", attendNum);
    }

    /**
     * Activity count for the row the parameter is currently narrowed to, turned into an average or
     * left raw by getStaticaNum.
     */
    private void addListActiveAvg(Map<String, Object> map, ReadingStaticSearchParam searchParam) {
        int actNumber = readingTestStaticBaseService.allNumberStatic(searchParam, TableNameEnum.AS_ACTIVE_NUMBER_ALL_STATIC.intValue());
        getStaticaNum(searchParam, map, "activeNum", (long) actNumber, TableNameEnum.AS_ACTIVE_NUMBER_ALL_STATIC.intValue());
    }

    /**
     * Returns "0" when either input is zero, which also avoids dividing by zero. Otherwise it
     * rounds to two decimals in the JVM's default locale; for example, 7 over 3 gives "2.33".
     */
    private String calculateNumber(double value, int count) {
        String result = "0";
        if (value != 0 && count != 0) {
            double number = value / count;
            result = String.format("%.2f", number);
        }
        return result;
    }

    /**
     * The caller's positive staticRange is used as the user count directly. Otherwise the count
     * comes from the table's range-user query under the current parameter.
     */
    private int getUserNum(ReadingStaticSearchParam searchParam, String tableName) {
        int userNum = 0;
        if (searchParam.getStaticRange() > 0) {
            userNum = searchParam.getStaticRange();
        } else {
            userNum = readingTestStaticBaseService.getRangeUserNumber(searchParam, tableName);
        }
        return userNum;
    }

    /**
     * Read total for the current row summed over all valid-reading records, with the user count
     * taken from the valid-reading table named literally.
     */
    private void addListReadAvg(Map<String, Object> map, ReadingStaticSearchParam searchParam) {
        List<ValidReadingStaticDto> validReadStatic = validReadingStaticBaseService.getValidReadStatic(searchParam);
        Long bookNum = validReadStatic.stream().collect(Collectors.summingLong(ValidReadingStaticDto::getStatistics));
        getStaticaNum(searchParam, map, "readNum", bookNum, "rs_valid_reading_static");
    }

    /**
     * The value's type depends on staticRange. A positive range stores the raw Long, while zero or
     * less stores a String average. For example, 120 over 40 users gives "3.00".
     */
    private void getStaticaNum(ReadingStaticSearchParam searchParam, Map<String, Object> map, String key, Long value, String tableName) {
        if (searchParam.getStaticRange() > 0) {
            map.put(key, value);
        } else {
            int userNum = getUserNum(searchParam, tableName);
            map.put(key, calculateNumber(value.longValue(), userNum));
        }
    }

    /**
     * Counts teacher activity only. The role is reset to 0 afterwards, so later helpers for the
     * same row run without a role filter.
     */
    private void addListTeacherActiveAvg(Map<String, Object> map, ReadingStaticSearchParam searchParam) {
        searchParam.setRoleId(RoleTypeEnum.TEACHER.intKey());
        int actNumber = readingTestStaticBaseService.allNumberStatic(searchParam, TableNameEnum.AS_ACTIVE_NUMBER_ALL_STATIC.intValue());
        getStaticaNum(searchParam, map, "teacherActiveNum", (long) actNumber, TableNameEnum.AS_ACTIVE_NUMBER_ALL_STATIC.intValue());
        searchParam.setRoleId(0L);
    }

    /**
     * Works count for the current row, averaged or left raw through getStaticaNum.
     */
    private void addListWorksAvg(Map<String, Object> map, ReadingStaticSearchParam searchParam) {
        int worksNumber = readingTestStaticBaseService.allNumberStatic(searchParam, TableNameEnum.AS_UPLOAD_WORKS_ALL_STATIC.intValue());
        getStaticaNum(searchParam, map, "worksNum", (long) worksNumber, TableNameEnum.AS_UPLOAD_WORKS_ALL_STATIC.intValue());
    }

    private void addListTestAvg(Map<String, Object> map, ReadingStaticSearchParam searchParam) {
        // The report's testNumberStatic, without its schoolId check that district rows fail.
        List<RecordStaticDto> testNumDtos = readingTestStaticBaseService.listByParam(searchParam, TableNameEnum.RS_READING_TEST_STATIC.intValue());
        long testSum = testNumDtos.stream().collect(Collectors.summingLong(RecordStaticDto::getStatistics));
        // Sums the monthly test rows and divides by staticRange when it is positive, otherwise by
        // the row count. For example, rows of 10, 20 and 30 give "20.00". Unlike getStaticaNum, a
        // positive staticRange still produces an average here.
        map.put("testNum", calculateNumber(testSum, searchParam.getStaticRange() > 0 ? searchParam.getStaticRange() : testNumDtos.size()));
    }

    private void addOtherStatic(ReadingStaticSearchParam searchParam, OperNumberStaticDto staticDto) {
        // These five counts run before monthFormat, so they see the batch dates exactly as the
        // caller passed them.
        int releaseSum = readingTestStaticBaseService.allNumberStatic(searchParam,TableNameEnum.RS_RELEASE_TASK_STATIC.intValue());
        int signSum = readingTestStaticBaseService.allNumberStatic(searchParam,TableNameEnum.RS_STUDY_RECORD_STATIC.intValue());
        int noteSum = readingTestStaticBaseService.allNumberStatic(searchParam,TableNameEnum.RS_BOOK_NOTE_STATIC.intValue());
        int commentSum = readingTestStaticBaseService.allNumberStatic(searchParam,TableNameEnum.AS_ACTIVE_COMMENT_STATIC.intValue());
        int worksSum = readingTestStaticBaseService.allNumberStatic(searchParam,TableNameEnum.AS_UPLOAD_WORKS_STATIC.intValue());

        this.monthFormat(searchParam);
        // Taken after monthFormat but before the current-month default below, so with no dates
        // given the read total is unfiltered.
        int readSum = validReadingStaticBaseService.getValidReadStaticSum(searchParam);
        //未选择时间时默认查询当月
        if (Util.isEmpty(searchParam.getBatchDateStart()) && Util.isEmpty(searchParam.getBatchDateEnd())) {
            searchParam.setBatchDateStart(new SimpleDateFormat("yyyy-MM").format(new Date()));
            searchParam.setBatchDateEnd(new SimpleDateFormat("yyyy-MM").format(new Date()));
        }
        // Only the school, district, student and teacher counts see the defaulted month. The
        // defaulted dates also stay on the parameter after the call.
        this.baseDataNoTimeStatic(searchParam, staticDto);
        staticDto.setReadSum(readSum);
        staticDto.setReleaseSum(releaseSum);
        staticDto.setSignSum(signSum);
        staticDto.setNoteSum(noteSum);
        staticDto.setActWorksSum(worksSum);
        staticDto.setCommentsSum(commentSum);
    }

    /**
     * Keeps the first seven characters, so a non-empty date shorter than that throws
     * StringIndexOutOfBoundsException. A value already in yyyy-MM form is left unchanged, so a
     * second call is harmless.
     */
    private void monthFormat(ReadingStaticSearchParam searchParam) {
        //将日期截取为月份格式，如2020-07-01转为2020-07
        if (!Util.isEmpty(searchParam.getBatchDateStart())) {
            searchParam.setBatchDateStart(searchParam.getBatchDateStart().substring(0, 7));
        }
        if (!Util.isEmpty(searchParam.getBatchDateEnd())) {
            searchParam.setBatchDateEnd(searchParam.getBatchDateEnd().substring(0, 7));
        }
    }

    /**
     * 登录数
     */
    public int numLogin(ReadingStaticSearchParam searchParam) {
        // Login count from the login table with the parameter exactly as given. It is not cached
        // and not checked for an area code.
        return readingTestStaticBaseService.allNumberStatic(searchParam, TableNameEnum.RS_LOGIN_NUMBER_STATIC.value());
    }

}
