/*
 * Serves activity dashboard statistics for a school: all-time totals, daily figures, a ten-day
 * trend, grade and class rankings, and a per-class breakdown. Each figure is read from the base
 * statistics service by passing a TableNameEnum code that picks the table to query. Test, sign-in
 * and upload figures travel together and come back under the map keys "test", "clock" and "opus",
 * with a missing row turned into a zero. Public results are cached under a key built from the
 * search parameter's string form. Several helpers write batchDate or classId into the caller's
 * parameter object while looping, so that object holds the last value used once a call returns.
 */
package com.calvevan.data.service;

import com.calvevan.data.dto.SactiveDataDto;
import com.calvevan.data.enums.TableNameEnum;
import com.calvevan.data.param.SactiveDataSearchParam;
import com.we.base.classes.dto.ClassDto;
import com.we.base.classes.param.ClassOrganizationIdParam;
import com.we.base.classes.service.IClassBaseService;
import com.we.base.common.enums.GradeTypeEnum;
import com.we.base.organization.dto.OrganizationDto;
import com.we.base.utils.grade.GradeCalculateUtil;
import com.we.core.common.util.DateUtil;
import com.we.core.common.util.Util;
import com.we.service.ClassCacheUtilService;
import com.we.service.OrganizationCacheUtilService;
import com.we.service.UserCacheService;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.calvevan.activity.dto.ActivityDto;
import net.calvevan.activity.service.IActivityBaseService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class SactiveDataBizService implements ISactiveDataBizService {

    @Autowired
    private ISactiveDataBaseService sactiveDataBaseService;
    @Autowired
    private UserCacheService userCacheService;
    @Autowired
    private ClassCacheUtilService classCacheUtilService;
    @Autowired
    private IClassBaseService classBaseService;
    @Autowired
    private OrganizationCacheUtilService organizationCacheUtilService;
    @Autowired
    private IActivityBaseService activityBaseService;



    /**
     * The cache key concatenates the parameter into a string, so two parameters whose string forms
     * match share one cached map.
     */
    @Cacheable(value = "getAll#3600",key = "'SactiveDataBizService_getAll:'+#param")
    @Override
    public Map<String,Integer> getAll(SactiveDataSearchParam param) {
        Map<String,Integer> map =new HashMap<>();
        // All-time totals: the base service returns one row per table code, or nothing when the
        // school has no data for that table.
        SactiveDataDto tsum = sactiveDataBaseService.getBySchool(param, TableNameEnum.DS_TEST_NUMBER_ALL_STATIC.intValue());
        SactiveDataDto ssum = sactiveDataBaseService.getBySchool(param,TableNameEnum.DS_SIGN_RECORD_ALL_STATIC.intValue());
        SactiveDataDto zsum = sactiveDataBaseService.getBySchool(param,TableNameEnum.DS_UPLOAD_OPUS_ALL_STATIC.intValue());
        getNumber(param, map, tsum, ssum, zsum);

        return  map;
    }

    /**
     * Writes the three counts into map only when the request names a school that the organization
     * cache can resolve; otherwise map is returned empty to the caller.
     */
    private void getNumber(SactiveDataSearchParam param, Map<String, Integer> map, SactiveDataDto tsum, SactiveDataDto ssum, SactiveDataDto zsum) {
        if (!Util.isEmpty(param.getSchoolId())){
            // This DTO exists only to supply the 0 written for any of the three rows that came
            // back empty.
            SactiveDataDto dataDto = new SactiveDataDto();
            dataDto.setStatistics(0);
            OrganizationDto dto = organizationCacheUtilService.getOrganizationDto(param.getSchoolId());
            if (!Util.isEmpty(dto)){
                if (!Util.isEmpty(tsum)){
                    map.put("test",tsum.getStatistics());
                }else{
                    map.put("test",dataDto.getStatistics());
                }
                if (!Util.isEmpty(ssum)){
                    map.put("clock",ssum.getStatistics());
                }else {
                    map.put("clock",dataDto.getStatistics());
                }
                if (!Util.isEmpty(zsum)) {
                    map.put("opus",zsum.getStatistics());
                }else {
                    map.put("opus",dataDto.getStatistics());
                }
            }
        }
    }

    /**
     * Same shape as getAll, but the base service reads the daily tables instead of the all-time
     * ones.
     */
    @Cacheable(value = "getDayData#3600",key = "'SactiveDataBizService_getDayData:'+#param")
    @Override
    public Map<String, Integer> getDayData(SactiveDataSearchParam param) {
        Map<String,Integer> map =new HashMap<>();
        SactiveDataDto tsum = sactiveDataBaseService.getDayData(param,TableNameEnum.DS_TEST_NUMBER_STATIC.intValue());
        SactiveDataDto ssum = sactiveDataBaseService.getDayData(param,TableNameEnum.DS_SIGN_RECORD_STATIC.intValue());
        SactiveDataDto zsum = sactiveDataBaseService.getDayData(param,TableNameEnum.DS_UPLOAD_OPUS_STATIC.intValue());
        getNumber(param, map, tsum, ssum, zsum);
        return  map;
    }

    @Cacheable(value = "getRecentData#3600",key = "'SactiveDataBizService_getRecentData:'+#param")
    @Override
    public Map<String, List<SactiveDataDto>> getRecentData(SactiveDataSearchParam param) throws ParseException {

        Map<String,List<SactiveDataDto>> map =new HashMap<>();
        List<SactiveDataDto> list1 =new ArrayList<>();
        List<SactiveDataDto> list2 =new ArrayList<>();
        List<SactiveDataDto> list3 =new ArrayList<>();
        // With no matching activity the map still gets all three keys, each with an empty list.
        ActivityDto activity = activityBaseService.get(param.getActivityId());
        if (!Util.isEmpty(activity)){
            // The sign of the millisecond gap between now and the activity's end picks the last
            // day of the window: the end date itself in one case, today in the other.
            if (DateUtil.millisBetween(new Date(),activity.getEndTime())<0){
                List<String> tenDate = getTenDate(activity.getEndTime());
                getActiveDate(param, list1, list2, list3, tenDate);
            }else {
                List<String> tenDate = getTenDate(new Date());
                getActiveDate(param, list1, list2, list3, tenDate);
            }
        }
        map.put("test",list1);
        map.put("clock",list2);
        map.put("opus",list3);
        return  map;
    }

    /**
     * Runs three lookups per date, so ten dates cost thirty calls. Every date adds exactly one
     * entry to each list, so the three lists stay the same length and line up index by index,
     * oldest date first.
     */
    private void getActiveDate(SactiveDataSearchParam param, List<SactiveDataDto> list1, List<SactiveDataDto> list2, List<SactiveDataDto> list3, List<String> tenDate) {
        for (String s : tenDate) {
            // The base service reads the date from the shared param, so it must be set before the
            // three lookups of this pass.
            param.setBatchDate(s);
            SactiveDataDto test = sactiveDataBaseService.getRecentData(param, TableNameEnum.DS_TEST_NUMBER_STATIC.intValue());
            SactiveDataDto sign = sactiveDataBaseService.getRecentData(param, TableNameEnum.DS_SIGN_RECORD_STATIC.intValue());
            SactiveDataDto opus = sactiveDataBaseService.getRecentData(param, TableNameEnum.DS_UPLOAD_OPUS_STATIC.intValue());
            addParam(param, list1, s, test);
            addParam(param, list2, s, sign);
            addParam(param, list3, s, opus);
        }
    }

    /**
     * Appends either the found row or a zero row for date s; both carry the date rewritten from
     * yyyy-MM-dd to MM.dd.
     */
    private void addParam(SactiveDataSearchParam param, List<SactiveDataDto> list1, String s, SactiveDataDto test) {

        if (!Util.isEmpty(test)) {
            String s1 = DateUtil.format(s, "MM.dd");
            test.setBatchDate(s1);
            list1.add(test);
        } else {
            // The filler row copies the school and activity IDs from the request, so it has the
            // same fields as a real row but with statistics 0.
            SactiveDataDto dataDto = new SactiveDataDto();
            if (!Util.isEmpty(param.getSchoolId())) {
                dataDto.setSchoolId(param.getSchoolId());
            }
            if (!Util.isEmpty(param.getActivityId())) {
                dataDto.setActivityId(param.getActivityId());
            }
            String s1 = DateUtil.format(s, "MM.dd");
            dataDto.setBatchDate(s1);
            dataDto.setStatistics(0);
            list1.add(dataDto);
        }
    }

    /**
     * Rankings over the all-time tables; each list is relabelled with grade names, and rows left
     * without a name are removed.
     */
    @Cacheable(value = "gradeRanking#3600",key = "'SactiveDataBizService_gradeRanking:'+#param")
    @Override
    public Map<String, List<SactiveDataDto>> gradeRanking(SactiveDataSearchParam param) {
        Map<String,List<SactiveDataDto>> map =new HashMap<>();

        List<SactiveDataDto> list = sactiveDataBaseService.gradeRanking(param,TableNameEnum.DS_TEST_NUMBER_ALL_STATIC.intValue());
        List<SactiveDataDto> list1 = sactiveDataBaseService.gradeRanking(param,TableNameEnum.DS_SIGN_RECORD_ALL_STATIC.intValue());
        List<SactiveDataDto> list2 = sactiveDataBaseService.gradeRanking(param,TableNameEnum.DS_UPLOAD_OPUS_ALL_STATIC.intValue());

        List<SactiveDataDto> testList =getGrades(list);
        map.put("test",testList);
        List<SactiveDataDto> clockList=getGrades(list1);
        map.put("clock",clockList);
        List<SactiveDataDto> opusList =getGrades(list2);
        map.put("opus",opusList);
        return  map;
    }

    /**
     * Sets gradeName in place on each row with a positive term and grade, then returns only the
     * rows that received a name. Years 1–6 take the GradeTypeEnum label, and keys 7–12 go through
     * getGrade. Rows with a term or grade of 0, or a year outside these ranges, are left out of
     * the result.
     */
    private List<SactiveDataDto> getGrades(List<SactiveDataDto> list) {
        if (!Util.isEmpty(list)) {
            for (SactiveDataDto e : list) {
                if (e.getTermId()>0&&e.getGrades()>0){
                    // GradeCalculateUtil turns the term and stored grade into the year number used
                    // by both range checks below.
                    int yearClass = GradeCalculateUtil.getYearClass(e.getTermId(),String.valueOf(e.getGrades()));
                    if (!Util.isEmpty(yearClass)){
                        GradeTypeEnum type = GradeTypeEnum.getType(yearClass);
                        if (yearClass>0&&yearClass<=6){
                            e.setGradeName(type.value());
                        }
                        if (type.intKey()>6&&type.intKey()<=12){
                            String grade = getGrade(yearClass);
                            e.setGradeName(grade);
                        }
                    }

                }

            }
        }
        return  list.stream().filter(e->e.getGradeName()!=null).collect(Collectors.toList());
    }

    /**
     * The three count rankings only get display names. The attendance ranking also gets a
     * participation rate, and it is the only list that is filtered and re-sorted here.
     */
    @Cacheable(value = "classRanking#3600",key = "'SactiveDataBizService_classRanking:'+#param")
    @Override
    public Map<String, List<SactiveDataDto>> classRanking(SactiveDataSearchParam param) {
        Map<String,List<SactiveDataDto>> map =new HashMap<>();

        List<SactiveDataDto> list = sactiveDataBaseService.classRanking(param,TableNameEnum.DS_TEST_NUMBER_ALL_STATIC.intValue());
        getClass(list);
        List<SactiveDataDto> list1=sactiveDataBaseService.classRanking(param,TableNameEnum.DS_SIGN_RECORD_ALL_STATIC.intValue());
        getClass(list1);
        List<SactiveDataDto> list2=sactiveDataBaseService.classRanking(param,TableNameEnum.DS_UPLOAD_OPUS_ALL_STATIC.intValue());
        getClass(list2);
        List<SactiveDataDto> list3=sactiveDataBaseService.classRanking(param,TableNameEnum.DS_ACTIVITY_ATTEND_ALL_STATIC.intValue());
        if (!Util.isEmpty(list3)){
            for (SactiveDataDto dataDto : list3) {
                // The class's student IDs supply the denominator for the participation rate.
                List<Long> list4 = userCacheService.list4ClassStudent(dataDto.getClassId());
                ClassDto dto = classCacheUtilService.getClassDto(dataDto.getClassId());
                getClassName(dataDto, dto);
                // The rate is set only when attendance and class size are both positive, which
                // also keeps the division off zero. Example: 15 attending in a class of 40 gives
                // participationSort 0.375 and participation "37.50%".
                if(!Util.isEmpty(list4)&&dataDto.getStatistics()>0&&list4.size()>0){
                    dataDto.setClassNumber(list4.size());
                    DecimalFormat df = new DecimalFormat("0.00");
                    String format = df.format((double) dataDto.getStatistics() / list4.size() * 100);
                    String s = format + "%";
                    dataDto.setParticipationSort( (double) dataDto.getStatistics() / list4.size());
                    dataDto.setParticipation(s);
                }

            }
        }
        // Rows with zero attendance are dropped, and the rest are sorted from the highest
        // participationSort down.
        List<SactiveDataDto> collect = list3.stream()
                .filter(e -> e.getStatistics() != 0)
                .collect(Collectors.toList());
        List<SactiveDataDto> list4 = collect.stream().sorted(Comparator.comparing(SactiveDataDto::getParticipationSort).reversed()).collect(Collectors.toList());
        map.put("test",list);
        map.put("clock",list1);
        map.put("opus",list2);
        map.put("participation",list4);

        return  map;
    }

    /**
     * Builds a display name from the grade name plus the class number and the character after it
     * at the end of the class name, when there is such a number; otherwise the stored name is kept
     * as is.
     */
    private void getClassName(SactiveDataDto dataDto, ClassDto dto) {
        // Matches a name that starts with a digit followed by one letter, digit, underscore or CJK
        // character.
        Pattern pattern = Pattern.compile("^\\d{1}[\\w\\d\\u4e00-\\u9fa5]{1}");

        if (!Util.isEmpty(dto)){
            int yearClass = GradeCalculateUtil.getYearClass(dto.getTermId(),String.valueOf(dto.getGrades()));
            if (!Util.isEmpty(yearClass)) {
                GradeTypeEnum type = GradeTypeEnum.getType(yearClass);
                if (yearClass > 0 && yearClass <= 6) {
                    // Takes the digits before the last character, with that character.
                    String name = dto.getName().replaceAll(".*?(\\d*.)$", "$1");
                    // Example: a name ending in "abc3b" reduces to "3b", which starts with a digit
                    // and another character, so the label becomes the grade name plus "3b". A name
                    // "abcd" reduces to "d" and fails the match, so the full stored name is kept.
                    if (pattern.matcher(name).find()) {
                        dataDto.setClassName(type.value() + name);
                    } else {
                        dataDto.setClassName(dto.getName());
                    }
                }
                // Keys 7–12 take the junior or senior high name from getGrade in place of the enum
                // label.
                if (type.intKey() > 6 && type.intKey() <= 12) {
                    String grade = getGrade(type.intKey());
                    String name = dto.getName().replaceAll(".*?(\\d*.)$", "$1");
                    if (pattern.matcher(name).find()) {
                        dataDto.setClassName(grade + name);
                    } else {
                        dataDto.setClassName(dto.getName());
                    }
                }
            }
        }
    }

    /**
     * Fills class names in place for a ranking list, looking each class up in the class cache.
     */
    private void getClass(List<SactiveDataDto> list) {
        if (!Util.isEmpty(list)) {
            for (SactiveDataDto dataDto : list) {
            ClassDto dto = classCacheUtilService.getClassDto(dataDto.getClassId());
            getClassName(dataDto, dto);
        }
        }
    }

    /**
     * Lists every class of the request's school as a DTO carrying only its class ID; an empty
     * class list gives an empty result.
     */
    @Cacheable(value = "takeActivitClass#3600",key = "'SactiveDataBizService_takeActivitClass:'+#param")
    @Override
    public List<SactiveDataDto> takeActivitClass(SactiveDataSearchParam param) {
        List<SactiveDataDto> list = new ArrayList<>();
        ClassOrganizationIdParam classOrganizationIdParam =new ClassOrganizationIdParam();
        classOrganizationIdParam.setOrganizationId(param.getSchoolId());
        List<ClassDto> list1 = classBaseService.listByOrganizationId(classOrganizationIdParam);
        if (!Util.isEmpty(list1)){
            for (ClassDto dto : list1) {
                SactiveDataDto dataDto =new SactiveDataDto();
                dataDto.setClassId(dto.getId());
                list.add(dataDto);
            }
        }
        return list;
    }

    @Cacheable(value = "getActivityNumber#3600",key = "'SactiveDataBizService_getActivityNumber:'+#param")
    @Override
    public List<SactiveDataDto> getActivityNumber(SactiveDataSearchParam param) {
        List<SactiveDataDto> list = takeActivitClass(param);
        for (SactiveDataDto dataDto : list) {
            // The base service reads the class from param, so classId is set before this
            // iteration's lookups.
            param.setClassId(dataDto.getClassId());
            ClassDto dto = classCacheUtilService.getClassDto(dataDto.getClassId());
            if (!Util.isEmpty(dto)) {
                dataDto.setClassName(dto.getName());
            }
            List<Long> list1 = userCacheService.list4ClassStudent(dataDto.getClassId());
            dataDto.setClassNumber(list1.size());

            param.setClassId(dataDto.getClassId());
            SactiveDataDto number = sactiveDataBaseService.getActivityNumber(param,TableNameEnum.DS_TEST_NUMBER_ALL_STATIC.intValue());
            if (!Util.isEmpty(number)) {
                dataDto.setTestNumber(number.getStatistics());
            }
            SactiveDataDto signNumber = sactiveDataBaseService.getActivityNumber(param,TableNameEnum.DS_SIGN_RECORD_ALL_STATIC.intValue());
            if (!Util.isEmpty(signNumber)) {
                dataDto.setSignNumber(signNumber.getStatistics());
            }
            // Upload counts come from a dedicated class query rather than a table code.
            SactiveDataDto opusNumber = sactiveDataBaseService.getClassOpus(param);
            if (!Util.isEmpty(opusNumber)){
                dataDto.setOpusNumber(opusNumber.getStatistics());
            }
            SactiveDataDto testPassNumber = sactiveDataBaseService.getActivityNumber(param,TableNameEnum.DS_TEST_PASS_ALL_STATIC.intValue());
            if (!Util.isEmpty(testPassNumber)){
                dataDto.setPassTestNumber(testPassNumber.getStatistics());
            }
            // Percentage of tests passed: 18 passes out of 24 tests gives "75.00%". With no passes
            // the text is "0", without a percent sign.
            if (dataDto.getPassTestNumber()>0) {
                DecimalFormat df = new DecimalFormat("0.00");
                String format = df.format((double) dataDto.getPassTestNumber() / dataDto.getTestNumber() * 100);
                dataDto.setPassTestPercent(format + "%");
            } else {
                dataDto.setPassTestPercent("0");
            }

            // Participation is the class's participation count over its student count. When a row
            // is returned but the count stays 0, the text is "0"; with no row the field is left
            // unset.
            SactiveDataDto participation = sactiveDataBaseService.getActivityParticipation(param);
            if (!Util.isEmpty(participation)){
                if (participation.getStatistics()>0&&list1.size()>0){
                    dataDto.setStatistics(participation.getStatistics());
                    DecimalFormat df=new DecimalFormat("0.00");
                    String format = df.format((double) participation.getStatistics() / list1.size() * 100);
                    dataDto.setParticipation(format+"%");
                }
                if (dataDto.getStatistics()==0){
                    dataDto.setParticipation("0");
                }
            }
        }
        // A class without a name sorts last.
        return list.stream().sorted(Comparator.comparing(SactiveDataDto::getClassName, Comparator.nullsLast(Comparator.naturalOrder()))).collect(Collectors.toList());
    }

    // 根据数字获取初高中年级的名称
    private String getGrade(int n){
       // Only 7–12 have names; any other number yields null.
       switch (n){
           case 7:
               return "初一";
           case 8:
               return "初二";
           case 9:
               return "初三";
           case 10:
               return "高一";
           case 11:
               return "高二";
           case 12:
               return "高三";

           default:
               return null;
       }
    }

    /**
     * Returns ten yyyy-MM-dd strings for consecutive days, oldest first, with the last one being
     * d's own calendar day.
     */
    private   List<String> getTenDate(Date d) throws ParseException {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        String date = fmt.format(d);
        //最大日期
        String maxDateStr = date;
        //最小日期
        String minDateStr = "";
        Calendar calc = Calendar.getInstance();
        List<String> datefor10List = new ArrayList<>();
        for (int i = 9; i >-1;i--){
            // Reparsing the formatted date on each pass resets the calendar to the start of d's
            // day in the default time zone before stepping back i days, so each pass starts from d
            // rather than from the previous subtraction.
            calc.setTime(fmt.parse(maxDateStr));
            calc.add(Calendar.DATE,-i);
            Date minDate = calc.getTime();
            minDateStr = fmt.format(minDate);
            datefor10List.add(minDateStr);
        }
        return datefor10List;
    }


}
