/*
 * Builds the chart, trend and ranking data for reading reports by querying several statistics
 * services and reshaping their rows into lists and maps of named values. Every public method takes
 * a ReadingStaticSearchParam and changes it as it goes. monthFormat cuts the batch date strings to
 * seven characters, and getGroupByName and getOrderByName write grouping and ordering column text.
 * The ranking and trend loops overwrite per-row or per-week filters such as classId, grades,
 * createrId and the batch date range before each follow-up query, so the order of those setters
 * and queries matters. Ratios become two-decimal strings through calculateNumber, which yields "0"
 * whenever either operand is zero. Public results are cached through Spring's @Cacheable under
 * keys built from the search object's string form, plus the page number and size for paged
 * rankings.
 */
package com.calvevan.data.service;

import com.calvevan.data.dto.ReadingAbilityStaticDto;
import com.calvevan.data.dto.RecordNumStaticDto;
import com.calvevan.data.dto.RecordStaticDto;
import com.calvevan.data.dto.UserInfoDto;
import com.calvevan.data.dto.ValidReadingStaticDto;
import com.calvevan.data.enums.StaticRangeEnum;
import com.calvevan.data.enums.TableNameEnum;
import com.calvevan.data.param.ReadingStaticSearchParam;
import com.calvevan.reading.dto.BookCategoryDto;
import com.calvevan.reading.enums.OrderTypeEnum;
import com.calvevan.reading.enums.QuestionAbilityEnum;
import com.calvevan.reading.service.IBookCategoryBaseService;
import com.calvevan.reading.util.ConvertUtil;
import com.we.base.classes.dto.ClassDto;
import com.we.base.classes.service.IClassBaseService;
import com.we.core.common.util.CollectionUtil;
import com.we.core.common.util.DateUtil;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;
import com.we.core.db.page.Page;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ReadingReportStaticBaseService implements IReadingReportStaticBaseService {

    /**
     * Supplies the per-ability right and total answer counts for the ability chart.
     */
    @Autowired
    private IReadingAbilityStaticBaseService readingAbilityStaticBaseService;

    /**
     * Supplies reading-count and word-count rows, both as paged rankings and as flat lists.
     */
    @Autowired
    private IValidReadingStaticBaseService validReadingStaticBaseService;

    /**
     * Looks up a user's full name and class name for per-user ranking rows.
     */
    @Autowired
    private IUserInfoBaseService userInfoBaseService;

    @Autowired
    private  IBookCategoryBaseService bookCategoryBaseService;

    /**
     * Returns summed category update counts, filtered by whatever categoryId is on the search
     * object at call time.
     */
    @Autowired
    private IReadingCategoryStaticBaseService readingCategoryStaticBaseService;

    /**
     * Backs most counting queries; the test, login, active and works tables are chosen by the
     * table name passed to each call.
     */
    @Autowired
    private IReadingTestStaticBaseService readingTestStaticBaseService;

    /**
     * Resolves class ids to class records for the names shown in class rankings.
     */
    @Autowired
    private IClassBaseService classBaseService;

    /**
     * @Description: 获取能力图表
     * @param searchParam
     * @return
     */
    @Cacheable(value = "abilityChartStatic#3600", key = "'abilityChartStatic:'+#searchParam")
    public Object abilityChartStatic(ReadingStaticSearchParam searchParam) {
        // Each ability gets one map with key, value and percent, added in a fixed order: analysis,
        // explain, extraction, innovation, inductive. An empty query result leaves the list empty.
        List<Map<String, Object>> list = CollectionUtil.list();
        monthFormat(searchParam);
        // monthFormat runs first, so the ability query receives the shortened batch dates.
        List<ReadingAbilityStaticDto> abilityStaticDtos = readingAbilityStaticBaseService.getbookAbilityStatic(searchParam);
        if(!Util.isEmpty(abilityStaticDtos)){
            // Only the first row is used; any further rows are ignored.
            ReadingAbilityStaticDto dto = abilityStaticDtos.get(0);
            setPercent(QuestionAbilityEnum.ANALYSIS,dto.getAnslysisRightNumber(),dto.getAnslysisAllNumber(),list);
            setPercent(QuestionAbilityEnum.EXPLAIN,dto.getExplainRightNumber(),dto.getExplainAllNumber(),list);
            setPercent(QuestionAbilityEnum.EXTRACTION,dto.getExtractionRightNumber(),dto.getExtractionAllNumber(),list);
            setPercent(QuestionAbilityEnum.INNOVATION,dto.getInnovationRightNumber(),dto.getInnovationAllNumber(),list);
            setPercent(QuestionAbilityEnum.INDUCTIVE,dto.getInductiveRightNumber(),dto.getInductiveAllNumber(),list);
        }
        return list;
    }

    /**
     * @Description: 获取习惯图表
     * @param searchParam
     * @return
     */
    @Cacheable(value = "habitChartStatic#3600", key = "'habitChartStatic:'+#searchParam")
    public Object habitChartStatic(ReadingStaticSearchParam searchParam) {
        List<Map<String, Object>> resultMap = CollectionUtil.list();
        // The grouping text is written before both the total and the per-category counts, so every
        // count in this chart uses the same grouping.
        getGroupByName(searchParam);
        monthFormat(searchParam);
        List<BookCategoryDto> bookCategoryDtos = bookCategoryBaseService.list();
        if(!Util.isEmpty(bookCategoryDtos)){
            //获取全体图书类型的更新次数之和
            int typeSum=readingCategoryStaticBaseService.getBookTypeStatic(searchParam);
            // The total above is taken before this loop writes any categoryId, so it is filtered
            // only by a categoryId the caller already set. Each pass then overwrites categoryId,
            // and the last category's id stays on the search object afterwards.
            bookCategoryDtos.stream().forEach(e->{
                Map<String,Object> map= new HashMap<>();
                map.put("bookCategory",e.getId());
                map.put("bookCategoryName",e.getName());
                searchParam.setCategoryId(e.getId());
                //获取各图书类型的更新次数之和
                int typeNum=readingCategoryStaticBaseService.getBookTypeStatic(searchParam);
                map.put("statistics",typeNum);
                // Gives this category's share of the total as a two-decimal string. For example,
                // typeNum 3 of typeSum 12 gives "0.25", and a zero total gives "0".
                map.put("typeNumer",calculateNumber(typeNum,typeSum));
                resultMap.add(map);

            });

        }
        return resultMap;
    }

    /**
     * @Description: 班级/年级/学校/平台总阅读排行榜(平均)
     * @param searchParam
     * @param page
     * @return
     */
    @Cacheable(value = "readRankingAvgReadOrder#3600", key = "'readRankingAvgReadOrder:'+#searchParam+#page.currentPage+#page.pageSize")
    public Page readRankingAvgReadOrder(ReadingStaticSearchParam searchParam, Page page){
        // Rejects the request before monthFormat or any query runs, so a rejected call leaves the
        // search object untouched.
        checkReportSearchParam(searchParam);
        List<Map<String, Object>> resultMap = CollectionUtil.list();
        monthFormat(searchParam);
        // The paging query reads the ordering and grouping text that getAreaReadStatic writes onto
        // the search object first.
        Page operPage = getAreaReadStatic(searchParam, page);
        List<RecordNumStaticDto> validReadStaticList = operPage.getList();
        // Rows are replaced by maps only when the list is non-empty and its first element is
        // non-empty; otherwise the page comes back with its original list.
        if (!Util.isEmpty(validReadStaticList) && !Util.isEmpty(validReadStaticList.get(0))) {
            validReadStaticList.stream().forEach(validReadingStaticDto -> {
                Map<String, Object> map =new HashMap<>();
                map.put("readNum",validReadingStaticDto.getStatistics());
                map.put("wordNum",validReadingStaticDto.getWordNum());
                // Narrows the shared search object to this row's grade or class, so addWorksStatic
                // counts works for that row only. The next row overwrites the value.
                addSearchRange(searchParam,validReadingStaticDto);
                addRangeName(map,searchParam,validReadingStaticDto);
                addWorksStatic(map,searchParam);
                resultMap.add(map);
            });
            operPage.setList(resultMap);
        }
        return operPage;
    }

    /**
     * @Description: 获取各范围阅读量/字数
     * @param searchParam
     * @param page
     * @return
     */
    private Page getAreaReadStatic(ReadingStaticSearchParam searchParam, Page page) {
        // Ordering and grouping text must be set before either paged query, because both read them
        // from the search object.
        getOrderByName(searchParam);
        getGroupByName(searchParam);
        Page<RecordNumStaticDto> recordStaticDtoPage = null;
        // A positive staticRange selects pageValidReadAllNumStatic; zero or a negative value
        // selects pageValidReadNumStatic.
        if(searchParam.getStaticRange() > 0){
            recordStaticDtoPage=validReadingStaticBaseService.pageValidReadAllNumStatic(searchParam, page);
        }else {
            recordStaticDtoPage=validReadingStaticBaseService.pageValidReadNumStatic(searchParam, page);
        }
        return recordStaticDtoPage;
    }

    /**
     * @Description: 添加范围下的id,若为年级字段为年级数
     * @param searchParam, validReadingStaticDto
     */
    private void addSearchRange(ReadingStaticSearchParam searchParam, RecordNumStaticDto validReadingStaticDto) {
        // For the grades type the row's grade is copied. Every other type, including school or
        // district, copies the row's classId instead.
        if (searchParam.getStaticType() == StaticRangeEnum.GRADES_STATIC.intKey()) {
            searchParam.setGrades(validReadingStaticDto.getGrades());
        }else {
            searchParam.setClassId(validReadingStaticDto.getClassId());
        }
    }

    /**
     * @Description: 校验查询条件
     * @param searchParam
     */
    private void checkReportSearchParam(ReadingStaticSearchParam searchParam){
        // Shared guard for the school-level reports, which throws through ExceptionUtil.pEx when
        // schoolId is empty.
        if(Util.isEmpty(searchParam.getSchoolId())){
            throw ExceptionUtil.pEx("schoolId不能为空！");
        }
    }

    /**
     * @Description: 个人成长阅读量排行榜
     * @param searchParam
     * @param page
     * @return
     */
    @Cacheable(value = "readRankingOwner#3600", key = "'readRankingOwner:'+#searchParam+#page.currentPage+#page.pageSize")
    public Page readRankingOwner(ReadingStaticSearchParam searchParam, Page page) {
        checkReportSearchParam(searchParam);
        List<Map<String, Object>> resultMap = CollectionUtil.list();
        monthFormat(searchParam);
        // Only the ordering text is set here, not the grouping text, so any groupByName already on
        // the search object is passed through as it is.
        getOrderByName(searchParam);
        Page operPage = validReadingStaticBaseService.pageValidReadOwnerStatic(searchParam,page);
        List<ValidReadingStaticDto> validReadStaticList = operPage.getList();
        if (!Util.isEmpty(validReadStaticList) && !Util.isEmpty(validReadStaticList.get(0))) {
            validReadStaticList.stream().forEach(validReadingStaticDto -> {
                Map<String, Object> map =new HashMap<>();
                map.put("readNum",validReadingStaticDto.getStatistics());
                map.put("wordNum",validReadingStaticDto.getWordNum());
                //添加用户信息
                addUserInfo(map,validReadingStaticDto.getUserId(),validReadingStaticDto.getClassId());
                // Sets createrId to this row's user before counting works, so each row's works
                // count is for that user alone. The last user's id remains on the search object
                // afterwards.
                addNumberStatic(map,searchParam,validReadingStaticDto);
                resultMap.add(map);
            });
            operPage.setList(resultMap);
        }
        return operPage;
    }

    /**
     * @Description: 平台阅读量/字数统计
     * @param searchParam
     * @return
     */
    @Cacheable(value = "readingNumberStatic#3600", key = "'readingNumberStatic:'+#searchParam")
    public Object readingNumberStatic(ReadingStaticSearchParam searchParam) {
        // Stays empty when no rows come back, so callers then get a map without the four keys
        // rather than zeros.
        Map<String, Object> map = new HashMap<>();
        monthFormat(searchParam);
        List<ValidReadingStaticDto> validStaticDtos = validReadingStaticBaseService.getValidReadStatic(searchParam);
        if(!Util.isEmpty(validStaticDtos) && !Util.isEmpty(validStaticDtos.get(0))){
            // Totals are summed over all rows, while the averages divide by the number of distinct
            // userIds. For example, three rows from two users with statistics 2, 3 and 4 give
            // readingSum 9 and readingAvg "4.50".
            Long wordSum = validStaticDtos.parallelStream().collect(Collectors.summingLong(ValidReadingStaticDto::getWordNum));
            Long readSum = validStaticDtos.parallelStream().collect(Collectors.summingLong(ValidReadingStaticDto::getStatistics));
            Map<Long, List<ValidReadingStaticDto>> personCollect = validStaticDtos.parallelStream().collect(Collectors.groupingBy(ValidReadingStaticDto::getUserId));
            map.put("readingSum",readSum);
            map.put("readingWordSum",wordSum);
            map.put("readingAvg",calculateNumber(readSum,personCollect.size()));
            map.put("readingWordAvg",calculateNumber(wordSum,personCollect.size()));
        }
        return map;
    }

    /**
     * @Description: 平均测评次数统计
     * @param searchParam
     * @return
     */
    @Override
    @Cacheable(value = "testNumberStatic#3600", key = "'testNumberStatic:'+#searchParam")
    public Map<String, Object> testNumberStatic(ReadingStaticSearchParam searchParam) {
        checkReportSearchParam(searchParam);
        Map<String, Object> map = new HashMap<>();
        // Kept when there are no rows or when the summed count is zero.
        String result="0";
        List<RecordStaticDto> testNumDtos = readingTestStaticBaseService.listByParam(searchParam,TableNameEnum.RS_READING_TEST_STATIC.intValue());
        if(!Util.isEmpty(testNumDtos) && !Util.isEmpty(testNumDtos.get(0))) {
            long testSum = testNumDtos.parallelStream().collect(Collectors.summingLong(RecordStaticDto::getStatistics));
            // With a positive staticRange the sum is divided by that range value, e.g. testSum 30
            // and staticRange 10 give "3.00". Otherwise it is divided by the row count, e.g. 30
            // over 4 rows gives "7.50".
            if (searchParam.getStaticRange() > 0) {
                result=calculateNumber(testSum, searchParam.getStaticRange());
            } else {
                result = calculateNumber(testSum, testNumDtos.size());
            }
        }
        map.put("testNum",result);
        return map;
    }

    /**
     * @Description: 获取测评次数/测评人数/通过次数趋势数据
     * @param searchParam
     * @return
     */
    @Cacheable(value = "testTrendDayStatic#3600", key = "'testTrendDayStatic:'+#searchParam")
    public Object testTrendDayStatic(ReadingStaticSearchParam searchParam) {
        checkReportSearchParam(searchParam);
        Map<String, Object> resultMap = new HashMap<>();
        // No monthFormat call precedes these queries, so the batch dates keep their original
        // length. The pass counts reuse the testNumStatic query against the pass table.
        List<RecordStaticDto> testNumStaticDtos = readingTestStaticBaseService.testNumStatic(searchParam, TableNameEnum.RS_READING_TEST_STATIC.intValue());
        List<RecordStaticDto> testUserNumStaticDtos = readingTestStaticBaseService.testUserNumStatic(searchParam, TableNameEnum.RS_READING_TEST_STATIC.intValue());
        List<RecordStaticDto> testPassNumStaticDtos = readingTestStaticBaseService.testNumStatic(searchParam, TableNameEnum.RS_PASS_TEST_STATIC.intValue());
        resultMap.put("testNumStaticDtos",testNumStaticDtos);
        resultMap.put("testUserNumStaticDtos",testUserNumStaticDtos);
        resultMap.put("testPassNumStaticDtos",testPassNumStaticDtos);
        return resultMap;
    }

    /**
     * @Description: 最近七周的登录/活跃数量趋势
     * @param searchParam
     * @return
     */
    @Cacheable(value = "dynamicTrendWeekStatic#3600", key = "'dynamicTrendWeekStatic:'+#searchParam")
    public Object dynamicTrendWeekStatic(ReadingStaticSearchParam searchParam){
        // Requires a city or district code before any table is chosen or queried.
        checkSearchParam(searchParam);
        List<Map<String, Object>> list = CollectionUtil.list();
        // The table is fixed once for all seven weeks, picked by staticType.
        String tableName = addTableName(searchParam);
        for (int i = 0; i < 7; i++) {
            Map<String,Object> map = new HashMap<>();
            // Writes this week's start and end dates onto the search object, so it must come
            // before the count query on the next line.
            Date endDate = addSearchDate(i,searchParam);
            int numPoint = readingTestStaticBaseService.allNumberStatic(searchParam, tableName);
            // Builds the date label for this week's point from the end date returned above.
            dataMoreThanToday(i,map,endDate);
            map.put("numPoint",numPoint);
            list.add(map);
        }
        return list;
    }

    /**
     * @Description: 校验查询条件
     * @param searchParam
     */
    private void checkSearchParam(ReadingStaticSearchParam searchParam){
        // Throws only when both codes are empty; either one alone is enough.
        if(Util.isEmpty(searchParam.getDistrictCode()) && Util.isEmpty(searchParam.getCityCode())){
            throw ExceptionUtil.pEx("cityCode和districtCode不能同时为空！");
        }
    }

    /**
     * @Description: 计算开始/结束日期
     * @param i
     * @param searchParam
     * @return
     */
    private Date addSearchDate(int i, ReadingStaticSearchParam searchParam) {
        // The week start comes from the current date with a week offset of -i, so i = 0 is the
        // current week. The end date is six days later, giving a seven-day window.
        Date startDate = DateUtil.getFirstDayOfWeekDelta(DateUtil.nowDate(),i == 0 ? 0 : -i);
        Date endDate = DateUtil.addDay(startDate, 6);
        String startTime = DateUtil.Date2String(startDate, DateUtil.FORMAT_DEFAULT_DATE);
        String endTime = DateUtil.Date2String(endDate, DateUtil.FORMAT_DEFAULT_DATE);
        // Both bounds are stored as strings in DateUtil.FORMAT_DEFAULT_DATE, replacing any batch
        // dates the caller passed.
        searchParam.setBatchDateStart(startTime);
        searchParam.setBatchDateEnd(endTime);
        // The end date is returned so that dataMoreThanToday can build the point's label.
        return endDate;
    }

    /**
     * @Description: 最近七周的登录次数/测评人数/测评次数趋势
     * @param searchParam
     * @return
     */
    @Cacheable(value = "testTrendWeekStatic#3600", key = "'testTrendWeekStatic:'+#searchParam")
    public Object testTrendWeekStatic(ReadingStaticSearchParam searchParam) {
        checkSearchParam(searchParam);
        List<Map<String, Object>> list = CollectionUtil.list();
        for (int i = 0; i < 7; i++) {
            Map<String,Object> map = new HashMap<>();
            // Dates are set once per week before all three counts, so the three points in one map
            // share the same window.
            Date endDate = addSearchDate(i,searchParam);
            int loginPoint = readingTestStaticBaseService.allNumberStatic(searchParam, TableNameEnum.RS_LOGIN_NUMBER_STATIC.intValue());
            // Number of distinct testers in the week, not a sum.
            int userPoint = readingTestStaticBaseService.getRangeUserNumber(searchParam,TableNameEnum.RS_READING_TEST_STATIC.intValue());
            int testPoint = readingTestStaticBaseService.allNumberStatic(searchParam, TableNameEnum.RS_READING_TEST_STATIC.intValue());
            dataMoreThanToday(i,map,endDate);
            map.put("loginPoint",loginPoint);
            map.put("userPoint",userPoint);
            map.put("testPoint",testPoint);
            list.add(map);
        }
        return list;
    }

    /**
     * @Description: 班级/年级/学校/区总作品量排行榜
     * @param searchParam
     * @param page
     * @return
     */
    @Cacheable(value = "readRankingWorksOrder#3600", key = "'readRankingWorksOrder:'+#searchParam+#page.currentPage+#page.pageSize")
    public Page readRankingWorksOrder(ReadingStaticSearchParam searchParam,Page page) {
        // No monthFormat call here, so getTableName sees the caller's batch dates as given.
        checkReportSearchParam(searchParam);
        List<Map<String, Object>> resultMap = CollectionUtil.list();
        Page operPage = getAreaWorksStatic(searchParam, page);
        List<RecordNumStaticDto> numStaticList = operPage.getList();
        if (!Util.isEmpty(numStaticList) && !Util.isEmpty(numStaticList.get(0))) {
            numStaticList.stream().forEach(numStaticDto -> {
                Map<String, Object> map =new HashMap<>();
                map.put("worksNum",numStaticDto.getStatistics());
                // Narrows the search object to this row's grade or class before the read totals
                // for that row are fetched.
                addSearchRange(searchParam,numStaticDto);
                addRangeName(map,searchParam,numStaticDto);
                // addReadStatic queries with a fresh default Page, not the caller's paging.
                addReadStatic(map,searchParam);
                resultMap.add(map);
            });
            operPage.setList(resultMap);
        }
        return operPage;
    }

    /**
     * @Description: 班级内个人作品量排行榜
     * @param searchParam
     * @param page
     * @return
     */
    @Cacheable(value = "readRankingOwnerWorksOrder#3600", key = "'readRankingOwnerWorksOrder:'+#searchParam+#page.currentPage+#page.pageSize")
    public Page readRankingOwnerWorksOrder(ReadingStaticSearchParam searchParam,Page page) {
        checkReportSearchParam(searchParam);
        List<Map<String, Object>> resultMap = CollectionUtil.list();
        // Shares getAreaWorksStatic with the area ranking, so ordering, grouping and the works
        // table are chosen the same way there.
        Page operPage = getAreaWorksStatic(searchParam, page);
        List<RecordNumStaticDto> numStaticList = operPage.getList();
        if (!Util.isEmpty(numStaticList) && !Util.isEmpty(numStaticList.get(0))) {
            numStaticList.stream().forEach(numStaticDto -> {
                Map<String, Object> map =new HashMap<>();
                map.put("worksNum",numStaticDto.getStatistics());
                addUserInfo(map,numStaticDto.getUserId(),numStaticDto.getClassId());
                // Sets createrId to this row's user before reading that user's read totals.
                getOwnerReadStatic(searchParam,map,numStaticDto);
                resultMap.add(map);
            });
            operPage.setList(resultMap);
        }
        return operPage;
    }

    /**
     * @Description: 添加用户信息
     * @param map
     * @param userId
     * @param classId
     */
    private void addUserInfo(Map<String, Object> map, long userId, long classId) {
        // These defaults keep both name keys present, as empty strings, when no user record is
        // found. userId and classId are always written from the arguments.
        String userName = "";
        String className = "";
        UserInfoDto userInfoDto = userInfoBaseService.getByUserId(userId);
        map.put("userId",userId);
        map.put("classId",classId);
        if(!Util.isEmpty(userInfoDto)){
            userName = userInfoDto.getFullName();
            className = userInfoDto.getClassName();
        }
        map.put("userName",userName);
        map.put("className",className);
    }

    /**
     * @Description: 添加个人阅读量/字数统计
     * @param searchParam
     * @param map
     * @param numStaticDto
     */
    private void getOwnerReadStatic(ReadingStaticSearchParam searchParam, Map<String, Object> map, RecordNumStaticDto numStaticDto) {
        // Overwrites createrId on the shared search object so the query below counts only this
        // user. A fresh default Page is passed rather than the caller's paging.
        searchParam.setCreaterId(numStaticDto.getUserId());
        Page<ValidReadingStaticDto> page = validReadingStaticBaseService.pageValidReadOwnerStatic(searchParam, new Page());
        // A user with no reading rows gets 0.
        map.put("readNum", Util.isEmpty(page.getList()) ? 0 : page.getList().get(0).getStatistics());
        map.put("wordNum", Util.isEmpty(page.getList()) ? 0 : page.getList().get(0).getWordNum());
    }

    /**
     * @Description: 添加阅读量/字数统计
     * @param map
     * @param searchParam
     */
    private void addReadStatic(Map<String, Object> map, ReadingStaticSearchParam searchParam) {
        // Queries with a fresh Page and reads only the first row of the result.
        Page<RecordNumStaticDto> recordNumStaticDtoPage = validReadingStaticBaseService.pageValidReadAllNumStatic(searchParam, new Page());
        if(Util.isEmpty(recordNumStaticDtoPage.getList())){
            map.put("readNum", 0);
            map.put("wordNum", 0);
        } else {
            // With a positive staticRange the first row's totals are used as they are. Otherwise
            // they are averaged over the users counted in the valid reading table, e.g. 50 reads
            // over 20 users gives "2.50".
            if (searchParam.getStaticRange() > 0) {
                map.put("readNum", recordNumStaticDtoPage.getList().get(0).getStatistics());
                map.put("wordNum", recordNumStaticDtoPage.getList().get(0).getWordNum());
            } else {
                int userNum = readingTestStaticBaseService.getRangeUserNumber(searchParam, "rs_valid_reading_static");
                map.put("readNum", calculateNumber(recordNumStaticDtoPage.getList().get(0).getStatistics(),userNum));
                map.put("wordNum", calculateNumber(recordNumStaticDtoPage.getList().get(0).getWordNum(),userNum));
            }
        }
    }

    /**
     * @Description: 获取各范围下作品量
     * @param searchParam
     * @param page
     * @return
     */
    private Page getAreaWorksStatic(ReadingStaticSearchParam searchParam, Page page) {
        // Ordering and grouping text go on the search object before the table name is chosen and
        // the page is queried.
        getOrderByName(searchParam);
        getGroupByName(searchParam);
        // The works table depends on whether any batch date is set.
        String tableName = getTableName(searchParam);
        Page<RecordNumStaticDto> recordStaticDtoPage = null;
        if(searchParam.getStaticRange() > 0){
            recordStaticDtoPage=readingTestStaticBaseService.pageRegionalAllNumStatic(searchParam,tableName,page);
        }else {
            recordStaticDtoPage=readingTestStaticBaseService.pageRegionalNumStatic(searchParam,tableName,page);
        }
        return recordStaticDtoPage;
    }

    /**
     * @Description: 获取登录表或活跃表表名
     * @param searchParam
     * @return
     */
    private String addTableName(ReadingStaticSearchParam searchParam) {
        String tableName = "";
        // Only a staticType equal to the login table's key selects the login table. Every other
        // value, including zero, selects the active table.
        if (searchParam.getStaticType() == TableNameEnum.RS_LOGIN_NUMBER_STATIC.intKey()) {
            tableName = TableNameEnum.RS_LOGIN_NUMBER_STATIC.intValue();
        }else {
            tableName = TableNameEnum.AS_ACTIVE_NUMBER_STATIC.intValue();
        }
        return tableName;
    }

    /**
     * @Description: 本周的结束日期若超过今天，写入昨天
     * @param i
     * @param map
     * @param endDate
     */
    private void dataMoreThanToday(int i, Map<String, Object> map, Date endDate) {
        // Only the current week (i == 0) is checked against now. If its end date is later, the
        // label becomes yesterday's date taken from the system clock; every other week uses its
        // computed end date.
        if (i == 0) {
            if (endDate.after(DateUtil.nowDate())) {
                map.put("datePoint", DateUtil.Date2String(DateUtil.addDay(new Date(),-1),DateUtil.FORMAT_DEFAULT_DATE ));
            }else {
                map.put("datePoint", DateUtil.Date2String(endDate, DateUtil.FORMAT_DEFAULT_DATE));
            }
        }else {
            map.put("datePoint", DateUtil.Date2String(endDate, DateUtil.FORMAT_DEFAULT_DATE));
        }
    }

    /**
     * @Description: 添加个人作品量统计
     * @param map
     * @param searchParam
     * @param validReadingStaticDto
     */
    private void addNumberStatic(Map<String, Object> map, ReadingStaticSearchParam searchParam,
                                 ValidReadingStaticDto validReadingStaticDto) {
        // The table name depends on the batch dates being set. createrId is overwritten before the
        // count, which leaves this row's user on the search object.
        String tableName = getTableName(searchParam);
        searchParam.setCreaterId(validReadingStaticDto.getUserId());
        int worksNumber = readingTestStaticBaseService.allNumberStatic(searchParam, tableName);
        map.put("worksNum",worksNumber);
    }

    /**
     * @Description: 通过staticType增加ranking下范围信息
     * @param map
     * @param searchParam
     * @param validReadingStaticDto
     */
    private void addRangeName(Map<String, Object> map, ReadingStaticSearchParam searchParam,
                                     RecordNumStaticDto validReadingStaticDto) {
        // For class rankings the id and name come from the class lookup. An unknown class is
        // therefore written as id 0 with an empty name, not as the row's classId.
        if (searchParam.getStaticType() == StaticRangeEnum.CLASS_STATIC.intKey()) {
            long classId = 0;
            String className = "";
            ClassDto classDto =classBaseService.get(validReadingStaticDto.getClassId());
            if (!Util.isEmpty(classDto)) {
                classId = classDto.getId();
                className = classDto.getName();
            }
            map.put("classId",classId);
            map.put("className",className);
        }else {
            // For every other type, a grade of 0 is written as a single space and any other grade
            // as its number.
            map.put("grades",validReadingStaticDto.getGrades() == 0? " ":validReadingStaticDto.getGrades());
        }
    }

    /**
     * @Description: 添加作品量统计
     * @param map
     * @param searchParam
     */
    private void addWorksStatic(Map<String, Object> map, ReadingStaticSearchParam searchParam) {
        // Counts works under whatever class or grade addSearchRange last wrote onto the search
        // object.
        String tableName = getTableName(searchParam);
        int worksNumber = readingTestStaticBaseService.allNumberStatic(searchParam, tableName);
        // A positive staticRange writes the raw count. Otherwise the count is averaged over the
        // users in the same works table, e.g. 12 works over 8 users gives "1.50".
        if(searchParam.getStaticRange() > 0){
           map.put("worksNum",worksNumber);
        }else {
            int userNum = readingTestStaticBaseService.getRangeUserNumber(searchParam, tableName);
            map.put("worksNum",calculateNumber(worksNumber,userNum));
        }

    }

    /**
     * @Description: 根据是否有时间条件获取作品表名
     * @param searchParam
     * @return
     */
    private String getTableName(ReadingStaticSearchParam searchParam) {
        // The dated works table is the default. The all-time table is used only when both batch
        // dates are empty, so a single bound on its own keeps the dated table.
        String tableName = TableNameEnum.AS_UPLOAD_WORKS_STATIC.intValue();
        if(Util.isEmpty(searchParam.getBatchDateStart()) && Util.isEmpty(searchParam.getBatchDateEnd())){
            tableName = TableNameEnum.AS_UPLOAD_WORKS_ALL_STATIC.intValue();
        }
        return tableName;
    }

    /**
     * @Description: 保留两位小数
     * @param a 分子
     * @param b 分母
     * @return
     */
    private String calculateNumber(double a,int b) {
        // Returned when either operand is zero, which also keeps the division below from ever
        // dividing by zero.
        String result="0";
        if (a != 0 && b != 0) {
            // Divides in double and rounds to two decimals with String.format in the default
            // locale. For example, 10 / 4 gives "2.50" and 7 / 3 gives "2.33".
            double number = a / b ;
            result = String.format("%.2f", number);
        }
        return result;
    }


    /**
     * @Description: 拼接GroupBy
     * @param searchParam
     */
    private void getGroupByName(ReadingStaticSearchParam searchParam) {
        // A staticType matching none of the six range keys leaves the empty string, which clears
        // any group-by text already on the search object.
        String groupByName="";
        if (searchParam.getStaticType() == StaticRangeEnum.CLASS_STATIC.intKey()) {
            groupByName="class_id";
        }else if (searchParam.getStaticType() == StaticRangeEnum.GRADES_STATIC.intKey()){
            groupByName="grades";
        }else if (searchParam.getStaticType() == StaticRangeEnum.SCHOOL_STATIC.intKey()){
            groupByName="school_id";
        }else if (searchParam.getStaticType() == StaticRangeEnum.DISTRICT_STATIC.intKey()){
            groupByName="district_code";
        }else if (searchParam.getStaticType() == StaticRangeEnum.CITY_STATIC.intKey()){
            groupByName="city_code";
        }else if (searchParam.getStaticType() == StaticRangeEnum.USER_STATIC.intKey()){
            groupByName="user_id";
        }
        searchParam.setGroupByName(groupByName);
    }

    /**
     * @Description: 拼接OrderBy
     * @param searchParam
     */
    private void getOrderByName(ReadingStaticSearchParam searchParam) {
        // An orderType of 0 writes empty order text; any other value always sorts descending.
        String orderByName="";
        String name="statistics";
        if(searchParam.getOrderType() != 0){
            // A positive orderRange sorts by wordNum, otherwise by statistics. For example,
            // orderType 1 with orderRange 0 gives "statistics" followed by a space and
            // OrderTypeEnum.DESC's value.
            if(searchParam.getOrderRange() > 0){
                name ="wordNum";
            }
            String type = OrderTypeEnum.DESC.value();
            orderByName =name+" "+type;
        }
        searchParam.setOrderByName(orderByName);
    }

    /**
     * @Description: 设置能力百分比
     * @param abilityEnum
     * @param rightNum
     * @param allNum
     * @param list
     */
    private void setPercent(QuestionAbilityEnum abilityEnum,int rightNum,int allNum,List<Map<String, Object>> list) {
        Map<String,Object> map = new HashMap<>();
        // Kept when either count is zero; otherwise the text comes from ConvertUtil.formatPercent.
        String percent = "0%";
        if(rightNum!=0 && allNum!=0){
            percent= ConvertUtil.formatPercent(rightNum,allNum);
        }
        // Key and value come from the ability enum, so each chart entry carries the enum's own
        // identifiers.
        map.put("key",abilityEnum.key());
        map.put("value",abilityEnum.value());
        map.put("percent",percent);
        list.add(map);
    }


    /**
     * @Description: 搜索条件格式化
     * @param searchParam
     */
    private void monthFormat(ReadingStaticSearchParam searchParam) {
        // Keeps only the first seven characters of each non-empty bound, so a bound must be at
        // least seven characters long, since substring(0,7) throws StringIndexOutOfBoundsException
        // on shorter strings. Running it again on an already shortened seven-character bound
        // leaves it unchanged.
        if(!Util.isEmpty(searchParam.getBatchDateStart())){
            searchParam.setBatchDateStart(searchParam.getBatchDateStart().substring(0,7));
        }
        if(!Util.isEmpty(searchParam.getBatchDateEnd())){
            searchParam.setBatchDateEnd(searchParam.getBatchDateEnd().substring(0,7));
        }
    }

}
