/*
 * Assembles reading-activity statistics for a school or district from pre-aggregated student,
 * teacher, combined-operation and study record tables, and reshapes them into OperStaticBizDto
 * objects, pages or lists of maps. Most public methods first call checkSearchParam, then set the
 * static type, batch date or order-by on the search param. They then call a private loader that
 * turns the OperBizSearchParam into the matching base-service search param. Rows are copied into
 * OperStaticBizDto by the three set*Statistic helpers, or into maps with names looked up from the
 * organization, class and user caches. Several methods overwrite fields of the caller's
 * searchParam, so a reused param carries those values into later calls. School rankings are
 * computed in memory with the weighted score from getSortValue.
 */
package com.calvevan.data.service;

import com.calvevan.reading.dto.OperRecordStaticDto;
import com.calvevan.reading.dto.OperStaticBizDto;
import com.calvevan.reading.dto.StudentRecordStaticDto;
import com.calvevan.reading.dto.StudyRecordStaticDto;
import com.calvevan.reading.dto.TeacherRecordStaticDto;
import com.calvevan.reading.enums.OrderByTypeEnum;
import com.calvevan.reading.enums.OrderTypeEnum;
import com.calvevan.reading.enums.QuestionAbilityEnum;
import com.calvevan.reading.enums.StaticTypeEnum;
import com.calvevan.data.param.OperBizSearchParam;
import com.calvevan.reading.param.OperStaticBaseSearchParam;
import com.calvevan.reading.param.SchoolHankParam;
import com.calvevan.reading.param.studentRecordStatic.StudentRecordStaticSearchParam;
import com.calvevan.reading.param.studyRecordStatic.StudyRecordStaticSearchParam;
import com.calvevan.reading.param.teacherRecordStatic.TeacherRecordStaticSearchParam;
import com.calvevan.reading.service.IOperRecordStaticBaseService;
import com.calvevan.reading.service.IStudentRecordStaticBaseService;
import com.calvevan.reading.service.IStudyRecordStaticBaseService;
import com.calvevan.reading.service.ITeacherRecordStaticBaseService;
import com.calvevan.reading.util.ConvertUtil;
import com.we.base.classes.dto.ClassDto;
import com.we.base.organization.dto.OrganizationDto;
import com.we.base.organization.service.IOrganizationBaseService;
import com.we.base.user.dto.UserDetailDto;
import com.we.core.common.util.CollectionUtil;
import com.we.core.common.util.DateUtil;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;
import com.we.core.db.page.Page;
import com.we.service.ClassCacheUtilService;
import com.we.service.UserCacheService;

import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OperStaticBizService {
    @Autowired
    private IStudentRecordStaticBaseService studentRecordStaticBaseService ;

    @Autowired
    private ITeacherRecordStaticBaseService teacherRecordStaticBaseService ;

    /**
     * Source of the combined per-school rows, which hold both student and teacher counters; used
     * for the combined trend, the monthly school rank and the district school ranking.
     */
    @Autowired
    private IOperRecordStaticBaseService operRecordStaticBaseService ;

    @Autowired
    private IOrganizationBaseService organizationBaseService ;

    @Autowired
    private ClassCacheUtilService classCacheUtilService ;

    @Autowired
    private UserCacheService userCacheService ;

    @Autowired
    private IStudyRecordStaticBaseService studyRecordStaticBaseService ;

    /**
     * Summary for the previous period of the given static type. The batch date is always
     * recomputed from the current date, so a batch date set by the caller is ignored. Only the
     * first student row and the first teacher row are used. If either list is empty, that side's
     * fields are left untouched before the totals are computed.
     */
    public OperStaticBizDto getOperStatistic(OperBizSearchParam searchParam){
        checkSearchParam(searchParam);
        ExceptionUtil.checkEmpty(searchParam.getStaticType(),"staticType不能没有值") ;
        // getDate throws for any static type that is not one of the day, week or month kinds, for
        // example an ALL type, so a summary exists only for those period types.
        searchParam.setBatchDate(getDate(searchParam.getStaticType(), DateUtil.nowDate()));

        OperStaticBizDto dto = new OperStaticBizDto();
        List<StudentRecordStaticDto> studentRecordStaticDtos = getStudentStatistic(searchParam);
        if (!Util.isEmpty(studentRecordStaticDtos)) {
            setStudentStatistic(dto, studentRecordStaticDtos.get(0));
        }

        List<TeacherRecordStaticDto> teacherRecordStaticDtos = getTeacherStatistic(searchParam);
        if (!Util.isEmpty(teacherRecordStaticDtos)) {
            setTeacherStatistic(dto, teacherRecordStaticDtos.get(0));
        }

        // Runs after both setters so the total sees both sides: 40 student visits and 12 teacher
        // visits give an allVisitNumber of 52.
        dto.setAllVisitNumber(dto.getStudentVisitNumber() + dto.getTeacherVisitNumber());
        dto.setFrequencyNumber(getFrequencyNumber(dto));
        return dto;
    }

    /**
     * Turns a static type into the formatted start date of the previous completed period. Day
     * types give yesterday, week types give the first day of the previous week and month types
     * give the first day of the previous month. The batch tables are queried by this date, so it
     * must use the same format the rows were stored with.
     */
    private String getDate(int staticType,Date currentDate){
        String date = "" ;
        switch (StaticTypeEnum.getStaticTypeEnum(staticType)){
            case PERSON_DAY:
            case CLASS_DAY:
            case GRADES_DAY:
            case SCHOOL_DAY:
            case DISTRICT_DAY:
                date = DateUtil.Date2String(DateUtil.addDay(currentDate, -1), DateUtil.FORMAT_DEFAULT_DATE) ;
                break;
            case PERSON_WEEK:
            case CLASS_WEEK:
            case GRADES_WEEK:
            case SCHOOL_WEEK:
            case DISTRICT_WEEK:
                date = DateUtil.Date2String(DateUtil.getFirstDayOfWeekDelta(currentDate, -1), DateUtil.FORMAT_DEFAULT_DATE) ;
                break ;
            case PERSON_MONTH:
            case CLASS_MONTH:
            case GRADES_MONTH:
            case SCHOOL_MONTH:
            case DISTRICT_MONTH:
                date = DateUtil.Date2String(DateUtil.getFirstDayOfMonthDelta(currentDate, -1), DateUtil.FORMAT_DEFAULT_DATE) ;
                break ;
            default:
                throw ExceptionUtil.pEx("请传入正确的统计类型");
        }
        return date ;
    }

    /**
     * Paged student rows for the caller's own batchDate and staticType, ordered as getOrderByName
     * builds it. Each row is converted to an OperStaticBizDto carrying only the student fields.
     * The page's list changes element type when it is non-empty. An empty list is returned as
     * loaded.
     */
    public Page getStudentOperStatisticTrend(OperBizSearchParam searchParam, Page page){
        checkSearchParam(searchParam);
        ExceptionUtil.checkEmpty(searchParam.getStaticType(),"staticType不能没有值") ;

        Page operPage = getStudentStatistic(searchParam, page);

        List<OperStaticBizDto> collect = CollectionUtil.list();
        List<StudentRecordStaticDto> operList = operPage.getList();
        if (!Util.isEmpty(operList)) {
            for (int i = 0; i < operList.size(); i++) {
                OperStaticBizDto dto = new OperStaticBizDto();
                setStudentStatistic(dto, operList.get(i));
                collect.add(dto);
            }
            operPage.setList(collect);
        }
        return operPage ;
    }

    /**
     * Teacher counterpart of the student trend. Each row becomes an OperStaticBizDto with only the
     * teacher fields set, and the caller's batchDate is used unchanged.
     */
    public Page getTeacherOperStatisticTrend(OperBizSearchParam searchParam, Page page){
        checkSearchParam(searchParam);
        ExceptionUtil.checkEmpty(searchParam.getStaticType(),"staticType不能没有值") ;

        Page operPage = getTeacherStatistic(searchParam,page);

        List<OperStaticBizDto> collect = CollectionUtil.list();
        List<TeacherRecordStaticDto> operList = operPage.getList();
        if (!Util.isEmpty(operList)) {
            for (int i = 0; i < operList.size(); i++) {
                OperStaticBizDto dto = new OperStaticBizDto();
                setTeacherStatistic(dto, operList.get(i));
                collect.add(dto);
            }
            operPage.setList(collect);
        }
        return operPage ;
    }

    /**
     * Uses the combined operation table, whose rows carry both student and teacher counters. That
     * is why allVisitNumber and frequencyNumber can be computed per row here, unlike in the
     * separate student and teacher trends.
     */
    public Page getOperStatisticTrend(OperBizSearchParam searchParam, Page page){
        checkSearchParam(searchParam);
        ExceptionUtil.checkEmpty(searchParam.getStaticType(),"staticType不能没有值") ;

        Page operPage = getOperStatistic(searchParam,page) ;

        List<OperStaticBizDto> collect = CollectionUtil.list();
        List<OperRecordStaticDto> operList = operPage.getList();
        if (!Util.isEmpty(operList)) {
            for (int i = 0; i < operList.size(); i++) {
                OperStaticBizDto dto = new OperStaticBizDto();
                setOperStatistic(dto, operList.get(i));
                dto.setAllVisitNumber(dto.getStudentVisitNumber() + dto.getTeacherVisitNumber());
                dto.setFrequencyNumber(getFrequencyNumber(dto));
                collect.add(dto);
            }
            operPage.setList(collect);
        }
        return operPage ;
    }

    /**
     * Accuracy per question ability from the first student row matching the caller's batchDate and
     * staticType. The result is a list of five maps in fixed order (analysis, explain, extraction,
     * innovation, inductive), or an empty list when no row matches.
     */
    public Object getAbilityStatistic(OperBizSearchParam searchParam){
        checkSearchParam(searchParam);
        ExceptionUtil.checkEmpty(searchParam.getStaticType(),"staticType不能没有值") ;

        List<StudentRecordStaticDto> studentStatistic = getStudentStatistic(searchParam);

        List<Map<String,Object>> list = CollectionUtil.list();
        if(!Util.isEmpty(studentStatistic)){
            StudentRecordStaticDto dto = studentStatistic.get(0);
            setPercent(QuestionAbilityEnum.ANALYSIS, dto.getAnslysisRightNumber(), dto.getAnslysisAllNumber(), list);
            setPercent(QuestionAbilityEnum.EXPLAIN, dto.getExplainRightNumber(), dto.getExplainAllNumber(), list);
            setPercent(QuestionAbilityEnum.EXTRACTION, dto.getExtractionRightNumber(), dto.getExtractionAllNumber(), list);
            setPercent(QuestionAbilityEnum.INNOVATION, dto.getInnovationRightNumber(), dto.getInnovationAllNumber(), list);
            setPercent(QuestionAbilityEnum.INDUCTIVE, dto.getInductiveRightNumber(), dto.getInductiveAllNumber(), list);
        }
        return list ;
    }

    /**
     * Appends one map holding the ability's key and display value, plus the right/all ratio
     * formatted by ConvertUtil.formatPercent. What a zero total yields depends on that helper.
     */
    private void setPercent(QuestionAbilityEnum abilityEnum,int rightNum,int allNum,List<Map<String,Object>> list){
        Map<String, Object> map = new HashMap<>() ;
        map.put("key", abilityEnum.key()) ;
        map.put("value", abilityEnum.value()) ;
        map.put("percent", ConvertUtil.formatPercent(rightNum, allNum)) ;
        list.add(map) ;
    }

    /**
     * Activity frequency is the sum of six action counters, with visits excluded. For example,
     * study 5, test 3, note 2, release book 1, view class report 4 and view student report 0 give
     * 15.
     */
    private int getFrequencyNumber(OperStaticBizDto dto){
        return dto.getStudyNumber() + dto.getTestNumber() + dto.getNoteNumber() + dto.getReleaseBookNumber() + dto.getViewClassReportNumber() + dto.getViewStudentReportNumber();
    }

    /**
     * Ranks one school among the school-month rows of its area for each of the last six months,
     * newest first. The area code comes from the school's organization record. Each map holds the
     * batch date and a 1-based rank, which is 0 when the school has no row that month.
     */
    public Object getSchoolMonthTrend(SchoolHankParam searchParam){
        OrganizationDto organizationDto = organizationBaseService.get(searchParam.getSchoolId());
        List<Map<String,Object>> list = CollectionUtil.list() ;

        Date currentDate = DateUtil.nowDate();
        for(int i = 0 ; i < 6 ; i ++){
            Map<String,Object> map = new HashMap<>() ;
            // currentDate is reassigned, so each iteration's delta is taken from the previous
            // iteration's result, and the six queries step back one month at a time.
            currentDate = DateUtil.getLastDayOfMonthDelta(currentDate, -1) ;
            String date = DateUtil.Date2String(currentDate, DateUtil.FORMAT_DEFAULT_DATE);

            List<OperRecordStaticDto> operRecordStaticDtos = operRecordStaticBaseService.listByParam(new OperStaticBaseSearchParam(date, StaticTypeEnum.SCHOOL_MONTH.intKey(), organizationDto.getAreaCode(), searchParam.getAreaType()));
            if(!Util.isEmpty(operRecordStaticDtos)){
                // The list is sorted in place, highest sort value first, and that order sets the ranks below.
                operRecordStaticDtos.sort(Comparator.comparing((OperRecordStaticDto p) ->  getSortValue(p)).reversed()) ;
            }
            int size = operRecordStaticDtos.size();
            int sort = getSortPosition(searchParam, operRecordStaticDtos, size);

            map.put("date", date) ;
            map.put("sort", sort) ;
            list.add(map) ;
        }
        return list ;
    }

    /**
     * Linear scan of the already sorted list that returns the 1-based index of the first row for
     * the requested school. For example, a match at index 2 gives rank 3. Returns 0 when no row
     * matches.
     */
    private int getSortPosition(SchoolHankParam searchParam, List<OperRecordStaticDto> operRecordStaticDtos, int size) {
        int sort = 0;
        for (int j = 0; j < size; j++) {
            if (searchParam.getSchoolId() == operRecordStaticDtos.get(j).getSchoolId()) {
                sort = j + 1;
                break;
            }
        }
        return sort;
    }

    /**
     * Weighted school activity score: 0.3 × teacher visits + 0.3 × visits + 0.2 × the six action
     * counters + 0.2 × average time, converted to int by ConvertUtil.getInt. For example, 10
     * teacher visits, 20 visits, counters summing to 50 and an average time of 5 give 3 + 6 + 10 +
     * 1 = 20.
     */
    private int getSortValue(OperRecordStaticDto dto){
        return ConvertUtil.getInt(dto.getTeacherVisitNumber() * 0.3 + dto.getVisitNumber() * 0.3 + (dto.getStudyNumber() + dto.getTestNumber() + dto.getNoteNumber() + dto.getReleaseBookNumber() + dto.getViewClassReportNumber() + dto.getViewStudentReportNumber()) * 0.2 + dto.getAvgTime() * 0.2);
    }

    /**
     * Class ranking over all-time class rows. The static type is forced to CLASS_ALL, while the
     * caller's batchDate, order and page are kept. Each row becomes a map with classId, the class
     * name from the class cache, and its study and test counts.
     */
    public Page getClassStatisticHank(OperBizSearchParam searchParam, Page page){
        checkSearchParam(searchParam);
        searchParam.setStaticType(StaticTypeEnum.CLASS_ALL.intKey());

        Page operPage = getStudentStatistic(searchParam, page);

        List<Map<String,Object>> collect = CollectionUtil.list();
        List<StudentRecordStaticDto> operList = operPage.getList();
        if (!Util.isEmpty(operList)) {
            for (int i = 0; i < operList.size(); i++) {
                StudentRecordStaticDto studentRecordStaticDto = operList.get(i);
                Map<String, Object> map = new HashMap<>() ;
                map.put("classId", studentRecordStaticDto.getClassId()) ;
                ClassDto classDto = classCacheUtilService.getClassDto(studentRecordStaticDto.getClassId());
                map.put("className", classDto.getName()) ;
                map.put("studyNumber", studentRecordStaticDto.getStudyNumber()) ;
                map.put("testNumber", studentRecordStaticDto.getTestNumber()) ;
                collect.add(map);
            }
            operPage.setList(collect);
        }
        return operPage ;
    }

    /**
     * Student ranking over all-time person rows. createrId is treated as the student's user id,
     * and the name and avatar come from the user cache.
     */
    public Page getStudentOperStatisticHank(OperBizSearchParam searchParam, Page page){
        checkSearchParam(searchParam);
        searchParam.setStaticType(StaticTypeEnum.PERSON_ALL.intKey());

        Page operPage = getStudentStatistic(searchParam, page);

        List<Map<String,Object>> collect = CollectionUtil.list();
        List<StudentRecordStaticDto> operList = operPage.getList();
        if (!Util.isEmpty(operList)) {
            for (int i = 0; i < operList.size(); i++) {
                StudentRecordStaticDto studentRecordStaticDto = operList.get(i);
                Map<String, Object> map = new HashMap<>() ;
                map.put("userId", studentRecordStaticDto.getCreaterId()) ;
                UserDetailDto userDetailDto = userCacheService.getUserDetailDto(studentRecordStaticDto.getCreaterId());
                map.put("fullName", userDetailDto.getFullName()) ;
                map.put("avatar", userDetailDto.getAvatar()) ;
                map.put("studyNumber", studentRecordStaticDto.getStudyNumber()) ;
                map.put("testNumber", studentRecordStaticDto.getTestNumber()) ;
                collect.add(map);
            }
            operPage.setList(collect);
        }
        return operPage ;
    }

    /**
     * Teacher ranking. orderBy is forced to TEACHER_OPER_NUMBER so getOrderByName always returns a
     * non-empty ordering; the direction still comes from the caller's orderType. Every row gets
     * the same fixed subjectName.
     */
    public Page getTeacherOperStatisticHank(OperBizSearchParam searchParam, Page page){
        checkSearchParam(searchParam);
        searchParam.setStaticType(StaticTypeEnum.PERSON_ALL.intKey());
        searchParam.setOrderBy(OrderByTypeEnum.TEACHER_OPER_NUMBER.intKey());

        Page operPage = getTeacherStatistic(searchParam, page);

        List<Map<String,Object>> collect = CollectionUtil.list();
        List<TeacherRecordStaticDto> operList = operPage.getList();
        if (!Util.isEmpty(operList)) {
            for (int i = 0; i < operList.size(); i++) {
                TeacherRecordStaticDto teacherRecordStaticDto = operList.get(i);
                Map<String, Object> map = new HashMap<>() ;
                map.put("userId", teacherRecordStaticDto.getCreaterId()) ;
                UserDetailDto userDetailDto = userCacheService.getUserDetailDto(teacherRecordStaticDto.getCreaterId());
                map.put("fullName", userDetailDto.getFullName()) ;
                map.put("avatar", userDetailDto.getAvatar()) ;
                map.put("teaherOperNumber", teacherRecordStaticDto.getTeacherOperNumber()) ;
                map.put("subjectName","语文") ;
                collect.add(map);
            }
            operPage.setList(collect);
        }
        return operPage ;
    }

    /**
     * School ranking over all-time school rows from the student table. Each map carries schoolId,
     * the organization name, and the study and test counts.
     */
    public Page getSchoolStudentOperStatisticHank(OperBizSearchParam searchParam, Page page){
        checkSearchParam(searchParam);
        searchParam.setStaticType(StaticTypeEnum.SCHOOL_ALL.intKey());

        Page operPage = getStudentStatistic(searchParam, page);

        List<Map<String,Object>> collect = CollectionUtil.list();
        List<StudentRecordStaticDto> operList = operPage.getList();
        if (!Util.isEmpty(operList)) {
            for (int i = 0; i < operList.size(); i++) {
                StudentRecordStaticDto studentRecordStaticDto = operList.get(i);
                Map<String, Object> map = new HashMap<>() ;
                map.put("schoolId", studentRecordStaticDto.getSchoolId()) ;
                OrganizationDto organizationDto = organizationBaseService.get(studentRecordStaticDto.getSchoolId());
                map.put("name", organizationDto.getName()) ;
                map.put("studyNumber", studentRecordStaticDto.getStudyNumber()) ;
                map.put("testNumber", studentRecordStaticDto.getTestNumber()) ;
                collect.add(map);
            }
            operPage.setList(collect);
        }
        return operPage ;
    }

    /**
     * Ranks every school of a district by getSortValue over all-time combined rows, highest first.
     * Only schoolId and name are returned, and list position is the rank.
     */
    public Object getSchoolOperStatisticHank(String districtCode){
        List<OperRecordStaticDto> operRecordStaticDtos = operRecordStaticBaseService.listByParam(new OperStaticBaseSearchParam(StaticTypeEnum.SCHOOL_ALL.intKey(), districtCode));
        List<Map<String,Object>> collect = CollectionUtil.list();
        if (!Util.isEmpty(operRecordStaticDtos)) {
            // Stores the score in teacherVisitNumber so the next line can sort through a getter.
            // The returned maps do not include that field.
            operRecordStaticDtos.stream().forEach(p -> p.setTeacherVisitNumber(getSortValue(p)));
            operRecordStaticDtos.sort(Comparator.comparing(OperRecordStaticDto::getTeacherVisitNumber).reversed()) ;
            operRecordStaticDtos.stream().forEach(p -> {
                Map<String, Object> map = new HashMap<>() ;
                map.put("schoolId", p.getSchoolId()) ;
                OrganizationDto organizationDto = organizationBaseService.get(p.getSchoolId());
                map.put("name", organizationDto.getName()) ;
                collect.add(map) ;
            });
        }
        return collect ;
    }

    /**
     * For each of the six intake years, returns the number of visiting students and the number of
     * released books. The counts are filtered by the caller's school and district, not by
     * staticType or batchDate.
     */
    public Object getGradeActiveStatistic(OperBizSearchParam searchParam){
        checkSearchParam(searchParam);
        // Six rows, one per intake year: the current one and the five before it.
        int comeYear = getComeYear();
        List<Map<String,Object>> collect = CollectionUtil.list();
        for(int i = 0 ; i < 6 ; i ++){
            Map<String, Object> map = new HashMap<>() ;
            map.put("grades",comeYear) ;
            int visitStudentNumber = studentRecordStaticBaseService.getVisitStudentNumber(new StudentRecordStaticSearchParam(searchParam.getSchoolId(), comeYear, searchParam.getDistrictCode()));
            map.put("studentVisitNumber",visitStudentNumber) ;
            TeacherRecordStaticDto gradeReleaseInfo = teacherRecordStaticBaseService.getGradeReleaseInfo(new TeacherRecordStaticSearchParam(searchParam.getSchoolId(), comeYear, searchParam.getDistrictCode()));
            map.put("releaseBookNumber", gradeReleaseInfo.getReleaseBookNumber()) ;
            collect.add(map) ;
            comeYear -- ;
        }
        return collect ;
    }

    /**
     * Count of visiting teachers for the caller's school, grade and district, wrapped in a
     * single-entry map.
     */
    public Object getTeacherVistStatistic(OperBizSearchParam searchParam){
        checkSearchParam(searchParam);

        Map<String,Object> map = new HashMap<>() ;
        int visitTeacherNumber = teacherRecordStaticBaseService.getVisitTeacherNumber(new TeacherRecordStaticSearchParam(searchParam.getSchoolId(), searchParam.getGrades(), searchParam.getDistrictCode()));
        map.put("teacherVistNumber", visitTeacherNumber) ;
        return map ;
    }

    /**
     * personNumber is the count of studying students from the base service. studyNumber comes from
     * the first student row for the caller's batchDate and staticType, or stays 0 when no row
     * matches.
     */
    public Object getStudentStudyStatistic(OperBizSearchParam searchParam){
        checkSearchParam(searchParam);

        Map<String,Object> map = new HashMap<>() ;
        int studySutdentNumber = studentRecordStaticBaseService.getStudySutdentNumber(new StudentRecordStaticSearchParam(searchParam.getSchoolId(), searchParam.getGrades(), searchParam.getDistrictCode()));
        map.put("personNumber", studySutdentNumber) ;

        int studyNumber = 0 ;
        List<StudentRecordStaticDto> studentStatistic = getStudentStatistic(searchParam);
        if(!Util.isEmpty(studentStatistic)){
            studyNumber = studentStatistic.get(0).getStudyNumber();
        }

        map.put("studyNumber",studyNumber) ;
        return map ;
    }

    /**
     * Same shape as the study statistic, but with the testing-student count and the first row's
     * test count.
     */
    public Object getStudentTestStatistic(OperBizSearchParam searchParam){
        checkSearchParam(searchParam);

        Map<String,Object> map = new HashMap<>() ;
        int testSutdentNumber = studentRecordStaticBaseService.getTestSutdentNumber(new StudentRecordStaticSearchParam(searchParam.getSchoolId(),searchParam.getGrades(), searchParam.getDistrictCode()));
        map.put("personNumber", testSutdentNumber) ;

        int testNumber = 0 ;
        List<StudentRecordStaticDto> studentStatistic = getStudentStatistic(searchParam);
        if(!Util.isEmpty(studentStatistic)){
            testNumber = studentStatistic.get(0).getTestNumber();
        }
        map.put("testNumber",testNumber) ;
        return map ;
    }

    /**
     * Sums study-period records for yesterday, whatever staticType or batchDate the caller set.
     */
    public StudyRecordStaticDto getStudyRecordPeriodStatistic(OperBizSearchParam searchParam){
        checkSearchParam(searchParam);

        String date = DateUtil.Date2String(DateUtil.addDay(DateUtil.nowDate(), -1), DateUtil.FORMAT_DEFAULT_DATE);
        return studyRecordStaticBaseService.listSumByParam(new StudyRecordStaticSearchParam(searchParam.getSchoolId(), searchParam.getDistrictCode(), searchParam.getGrades(), date));
    }

    /**
     * Needs a district code; a school id alone is not accepted here. The static type is forced to
     * SCHOOL_DAY while the caller's batchDate is kept. Each row becomes schoolId, its own batch
     * date, and the school name.
     */
    public Object getVisitSchoolList(OperBizSearchParam searchParam, Page page){
        ExceptionUtil.checkEmpty(searchParam.getDistrictCode(),"区域代码不能为空") ;
        searchParam.setStaticType(StaticTypeEnum.SCHOOL_DAY.intKey());

        Page studentStatistic = getStudentStatistic(searchParam, page);

        List<StudentRecordStaticDto> list = studentStatistic.getList();
        List<Map<String,Object>> collect = CollectionUtil.list() ;
        list.stream().forEach(p -> {
            Map<String, Object> map = new HashMap<>() ;
            map.put("schoolId",p.getSchoolId()) ;
            map.put("date",p.getBatchDate()) ;
            OrganizationDto organizationDto = organizationBaseService.get(p.getSchoolId());
            map.put("name",organizationDto.getName()) ;
            collect.add(map) ;
        });
        studentStatistic.setList(collect);
        return studentStatistic ;
    }

    /**
     * Unpaged variant that pins batchDate to yesterday, so it lists the schools that have a
     * SCHOOL_DAY row for that day in the district.
     */
    public Object getCurrentVisitSchoolList(OperBizSearchParam searchParam){
        ExceptionUtil.checkEmpty(searchParam.getDistrictCode(),"区域代码不能为空") ;

        String date = DateUtil.Date2String(DateUtil.addDay(DateUtil.nowDate(), -1), DateUtil.FORMAT_DEFAULT_DATE);
        searchParam.setBatchDate(date);
        searchParam.setStaticType(StaticTypeEnum.SCHOOL_DAY.intKey());
        List<StudentRecordStaticDto> list = getStudentStatistic(searchParam);

        List<Map<String,Object>> collect = CollectionUtil.list() ;
        list.stream().forEach(p -> {
            Map<String, Object> map = new HashMap<>() ;
            map.put("schoolId",p.getSchoolId()) ;
            map.put("date",p.getBatchDate()) ;
            OrganizationDto organizationDto = organizationBaseService.get(p.getSchoolId());
            map.put("name",organizationDto.getName()) ;
            collect.add(map) ;
        });
        return collect ;
    }

    // The school year starts in September; before that the current intake year is the previous year
    private int getComeYear(){
        Calendar cale = Calendar.getInstance();
        int year = cale.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1. In August (8) the intake year is the
        // previous year; from September (9) on it is the current year.
        int month = cale.get(Calendar.MONTH) + 1;
        int comeYear = year ;
        if(month < 9){
            comeYear = year - 1 ;
        }
        return comeYear ;
    }

    /**
     * Copies a combined row, covering both the student and the teacher fields. visitNumber becomes
     * studentVisitNumber, and average time is converted to an int activeNumber.
     */
    private void setOperStatistic(OperStaticBizDto operStaticBizDto, OperRecordStaticDto dto) {
        operStaticBizDto.setStudentVisitNumber(dto.getVisitNumber());
        operStaticBizDto.setStudyNumber(dto.getStudyNumber());
        operStaticBizDto.setTestNumber(dto.getTestNumber());
        operStaticBizDto.setNoteNumber(dto.getNoteNumber());
        operStaticBizDto.setActiveNumber(ConvertUtil.getInt(dto.getAvgTime()));
        operStaticBizDto.setTeacherVisitNumber(dto.getTeacherVisitNumber());
        operStaticBizDto.setViewClassReportNumber(dto.getViewClassReportNumber());
        operStaticBizDto.setViewStudentReportNumber(dto.getViewStudentReportNumber());
        operStaticBizDto.setReleaseNumber(dto.getReleaseNumber());
        operStaticBizDto.setReleaseBookNumber(dto.getReleaseBookNumber());
    }

    /**
     * Sets only the student-side fields. getOperStatistic relies on this field set not overlapping
     * the one written by setTeacherStatistic.
     */
    private void setStudentStatistic(OperStaticBizDto operStaticBizDto, StudentRecordStaticDto dto) {
        operStaticBizDto.setStudentVisitNumber(dto.getVisitNumber());
        operStaticBizDto.setStudyNumber(dto.getStudyNumber());
        operStaticBizDto.setTestNumber(dto.getTestNumber());
        operStaticBizDto.setNoteNumber(dto.getNoteNumber());
        operStaticBizDto.setActiveNumber(ConvertUtil.getInt(dto.getAvgTime()));
    }

    /**
     * Sets only the teacher-side fields; the teacher row's visitNumber becomes teacherVisitNumber.
     */
    private void setTeacherStatistic(OperStaticBizDto operStaticBizDto, TeacherRecordStaticDto dto) {
        operStaticBizDto.setTeacherVisitNumber(dto.getVisitNumber());
        operStaticBizDto.setViewClassReportNumber(dto.getViewClassReportNumber());
        operStaticBizDto.setViewStudentReportNumber(dto.getViewStudentReportNumber());
        operStaticBizDto.setReleaseNumber(dto.getReleaseNumber());
        operStaticBizDto.setReleaseBookNumber(dto.getReleaseBookNumber());
    }

    /**
     * Unpaged teacher query. The teacher param is built without grades, so a grade in the search
     * param does not narrow teacher rows.
     */
    private List<TeacherRecordStaticDto> getTeacherStatistic(OperBizSearchParam searchParam) {
        return teacherRecordStaticBaseService.listByParam(new TeacherRecordStaticSearchParam(searchParam.getBatchDate(), searchParam.getStaticType(), searchParam.getSchoolId(), searchParam.getDistrictCode()));
    }

    /**
     * Unpaged student query filtered by batch date, static type, school, grade and district.
     */
    private List<StudentRecordStaticDto> getStudentStatistic(OperBizSearchParam searchParam) {
        return studentRecordStaticBaseService.listByParam(new StudentRecordStaticSearchParam(searchParam.getBatchDate(), searchParam.getStaticType(), searchParam.getSchoolId(), searchParam.getGrades(), searchParam.getDistrictCode()));
    }

    /**
     * Paged teacher query whose ordering clause comes from getOrderByName.
     */
    private Page<TeacherRecordStaticDto> getTeacherStatistic(OperBizSearchParam searchParam, Page page) {
        String orderByName = getOrderByName(searchParam);

        return teacherRecordStaticBaseService.listByParam(new TeacherRecordStaticSearchParam(searchParam.getBatchDate(), searchParam.getStaticType(), searchParam.getSchoolId(), searchParam.getDistrictCode(), orderByName), page);
    }

    /**
     * Paged student query whose ordering clause comes from getOrderByName.
     */
    private Page<StudentRecordStaticDto> getStudentStatistic(OperBizSearchParam searchParam, Page page) {
        String orderByName = getOrderByName(searchParam) ;
        return studentRecordStaticBaseService.listByParam(new StudentRecordStaticSearchParam(searchParam.getBatchDate(), searchParam.getStaticType(), searchParam.getSchoolId(), searchParam.getGrades(), searchParam.getDistrictCode(), orderByName), page);
    }

    /**
     * An orderBy of 0 means no ordering and yields an empty string. Otherwise the result is the
     * column name from OrderByTypeEnum, a space, and the direction from OrderTypeEnum for the
     * caller's orderType.
     */
    private String getOrderByName(OperBizSearchParam searchParam) {
        String orderByName = "" ;
        if(searchParam.getOrderBy() != 0){
            String name = OrderByTypeEnum.getType(searchParam.getOrderBy()).value();
            String type = OrderTypeEnum.getType(searchParam.getOrderType()).value();
            orderByName = name + " " + type ;
        }
        return orderByName;
    }

    /**
     * Paged query on the combined operation table with the same filters and ordering rules as the
     * student and teacher loaders.
     */
    private Page<OperRecordStaticDto> getOperStatistic(OperBizSearchParam searchParam, Page page){
        String orderByName = getOrderByName(searchParam);
        return operRecordStaticBaseService.listByParam(new OperStaticBaseSearchParam(searchParam.getBatchDate(), searchParam.getStaticType(), searchParam.getSchoolId(), searchParam.getDistrictCode(), orderByName), page);
    }

    /**
     * Requires at least one scope: a non-empty district code or a non-zero school id. A school id
     * of 0 counts as absent, and giving both passes.
     */
    private void checkSearchParam(OperBizSearchParam searchParam) {
        if (Util.isEmpty(searchParam.getDistrictCode()) && searchParam.getSchoolId() == 0) {
            throw ExceptionUtil.pEx("schoolId和districtCode不能同时为空！");
        }
    }
}
