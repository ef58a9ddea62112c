/*
 * Builds reading-test and reading-ability statistics for an activity, class by class and then for
 * the whole grade, plus a list of grade names for each term of a school. testListStatic and
 * abilityListStatic fetch statistic rows and group them by class. For each class they compute max,
 * min, mean, median and stdev, write them into a row map and append them to parallel lists;
 * getGradeScoreStatic then folds those lists into one final grade row. getClassActivityData runs
 * the test report and then the ability report for ability types 1 to 5, and flattens both into
 * string tables. testListStatic writes classId into the shared search parameter, and getAbilityMap
 * resets it before the ability queries.
 */
package com.calvevan.data.service;

import com.calvevan.data.dto.AbilityScoreStaticDto;
import com.calvevan.data.dto.ActivityRecordStaticDto;
import com.calvevan.data.enums.TableNameEnum;
import com.calvevan.data.param.ActivityReportStaticSearchParam;
import com.calvevan.reading.enums.QuestionAbilityEnum;
import com.calvevan.reading.util.ConvertUtil;
import com.we.base.classes.dto.ClassDto;
import com.we.base.classes.param.ClassOrganizationIdParam;
import com.we.base.classes.service.IClassBaseService;
import com.we.base.common.enums.GradeTypeEnum;
import com.we.base.utils.grade.GradeCalculateUtil;
import com.we.core.common.util.CollectionUtil;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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
public class ActivityReportStaticBizService implements IActivityReportStaticBizService {
    /**
     * Reads the statistic tables chosen by a TableNameEnum value, either as a row list or as a row
     * count for the search parameter.
     */
    @Autowired
    private IReadingActivityStaticBaseService readingActivityStaticBaseService;
    /**
     * Supplies per-class ability score rows; getAbilityScore picks one of their five ability
     * columns.
     */
    @Autowired
    private IActivityAbilityStaticBaseService activityAbilityStaticBaseService;
    /**
     * Resolves the class name for each report row and lists a school's classes for
     * gradesTransform.
     */
    @Autowired
    private IClassBaseService classBaseService;

    /**
     * Returns one map per class (testNum, passNum, passRate, score figures, classId, className)
     * followed by a final grade map. The list is empty when the activity has no test-number
     * records.
     */
    @Cacheable(value = "testListStatic#3600", key = "'ActivityReportStaticBizService_testListStatic:'+#searchParam")
    @Override
    public Object testListStatic(ActivityReportStaticSearchParam searchParam) {
        // Throws unless activityId or schoolId is set.
        checkSearchParam(searchParam);
        // The score lists get one entry per class in loop order, so index i in each list refers to
        // the same class; getGradeScoreStatic folds them into the grade row.
        List<Map<String, Object>> mapList = CollectionUtil.list();
        List<Integer> passNumList = CollectionUtil.list();
        List<Integer> maxScoreList = CollectionUtil.list();
        List<Integer> minScoreList = CollectionUtil.list();
        List<Double> avgScoreList = CollectionUtil.list();
        List<Double> medianScoreList = CollectionUtil.list();
        List<Double> stdevScoreList = CollectionUtil.list();
        // Each returned record counts as one test taken, so the full list size is the grade
        // testNum and each class group's size is that class's testNum.
        List<ActivityRecordStaticDto> activityRecordStaticDtos = readingActivityStaticBaseService.listByParam(searchParam, TableNameEnum.DS_TEST_NUMBER_ALL_STATIC.intValue());
        if (!Util.isEmpty(activityRecordStaticDtos)) {
            Map<String, Object> allmap = new HashMap<>();
            allmap.put("testNum", activityRecordStaticDtos.size());

            // groupingBy guarantees no key order, so class rows come out in map iteration order;
            // getClassActivityData sorts them by name later.
            Map<Long, List<ActivityRecordStaticDto>> collect = activityRecordStaticDtos.stream().collect(Collectors.groupingBy(ActivityRecordStaticDto::getClassId));
            collect.forEach((k, v) -> {
                Map<String, Object> map = new HashMap<>();
                // Writes the class into the caller's search parameter so the pass count and the
                // score query below are filtered to this class; the parameter keeps the last class
                // after the loop.
                searchParam.setClassId(k);
                // Counts rows in the pass table for this class; passRate then formats it against
                // the class testNum, e.g. 27 of 30.
                int passNum = readingActivityStaticBaseService.getListSize(searchParam, TableNameEnum.DS_TEST_PASS_ALL_STATIC.intValue());
                map.put("testNum", v.size());
                map.put("passNum", passNum);
                //班级合格率
                map.put("passRate", getRateNum(passNum, v.size()));
                //年级合格人数
                passNumList.add(passNum);
                //年级考试最高分
                //年级考试最低分
                //年级平均分
                //年级平均分中位数
                //年级平均分标准差
                getTestScoreStatic(searchParam, map, maxScoreList, minScoreList, avgScoreList, medianScoreList, stdevScoreList);
                //班级
                getClassInfo(k, map);
                mapList.add(map);
            });
            // Runs only after every class has appended its figures, so the grade row sees complete
            // lists.
            getGradeScoreStatic(allmap, passNumList, maxScoreList, minScoreList, avgScoreList, medianScoreList, stdevScoreList);
            // The grade row is added last and carries no classId or className.
            mapList.add(allmap);
        }
        return mapList;
    }

    /**
     * Returns "0%" when either count is zero, so a class with no passes or no tests never reaches
     * ConvertUtil.formatPercent.
     */
    private String getRateNum(int passNum, int num) {
        String percent = "0%";
        if (passNum != 0 && num != 0) {
            percent = ConvertUtil.formatPercent(passNum, num);
        }
        return percent;
    }

    /**
     * Derives grade figures from class figures rather than from raw scores: max of the class
     * maxima, min of the class minima, mean and spread of the class averages, and median of the
     * class medians.
     */
    private void getGradeScoreStatic(Map<String, Object> allmap, List<Integer> passNumList, List<Integer> maxScoreList, List<Integer> minScoreList, List<Double> avgScoreList, List<Double> medianScoreList, List<Double> stdevScoreList) {
        //班级对应年级合格人数
        if (!Util.isEmpty(passNumList)) {
            // passNumList is null when abilityListStatic calls this, and the pass fields are
            // written only for a non-empty list. Example: class passes of 27 and 20 with a grade
            // testNum of 60 give a rate formatted from 47 of 60.
            int passSum = passNumList.stream().reduce(Integer::sum).orElse(0);
            allmap.put("passNum", passSum);
            allmap.put("passRate", getRateNum(passSum, (Integer) allmap.get("testNum")));
        }
        //考试年级最高分
        allmap.put("maxScore", maxScoreList.stream().reduce(Integer::max).get());
        //考试年级最低分
        allmap.put("minScore", minScoreList.stream().reduce(Integer::min).get());
        //考试年级平均分
        double avgScoreMost = getAvgScoreMost(avgScoreList);
        // Every class average counts equally, whatever the class size.
        allmap.put("avgScore", avgScoreMost);
        //考试年级平均分平均数中位数
        double medianScoreMost = getMedianScoreMost(medianScoreList);
        allmap.put("medianScore", medianScoreMost);
        //考试年级平均分标准差
        double stdevScoreMost = getStdevScoreMost(avgScoreMost, avgScoreList);
        allmap.put("stdevScore", stdevScoreMost);
    }

    private double getAvgScoreMost(List<Double> avgScoreList) {
        // Sums the class averages and rounds their mean to a whole number: 80.5 and 90.25 give
        // 170.75 / 2 = 85.375, stored as 85.0.
        Double sum = avgScoreList.stream().reduce(Double::sum).get();
        return Math.round(sum / avgScoreList.size());
    }

    private double getStdevScoreMost(double avgScore, List<Double> avgScoreList) {
        // Sample standard deviation of the class averages about the rounded grade mean: averages
        // 80 and 90 with mean 85 give (25 + 25) / 1 = 50, sqrt 7.07, stored as 7.0.
        double chaSum = avgScoreList.stream().mapToDouble(e -> Math.pow(e - avgScore, 2)).sum();
        // With a single class the divisor is forced to 1 instead of 0, so the result is 0.0 rather
        // than NaN.
        int size = avgScoreList.size() - 1 == 0 ? 1 : avgScoreList.size() - 1;
        return Math.round(Math.sqrt(chaSum / size));
    }

    /**
     * Sorts the list, then picks the middle element, or the mean of the two middle ones. For size
     * 4, that is indices 1 and 2.
     */
    private double getMedianScoreMost(List<Double> list) {
        // Sorts the caller's list in place, so medianScoreList is reordered.
        Collections.sort(list);
        double medianScore;
        if (list.size() % 2 == 0) {
            medianScore = (list.get(list.size() / 2 - 1) + list.get(list.size() / 2)) / 2;
        } else {
            medianScore = list.get(list.size() / 2);
        }
        // Math.round returns a long that is widened to double: 82.5 becomes 83.0.
        return Math.round(medianScore);
    }

    private void getTestScoreStatic(ActivityReportStaticSearchParam searchParam, Map<String, Object> map, List<Integer> maxScoreList, List<Integer> minScoreList, List<Double> avgScoreList, List<Double> medianScoreList, List<Double> stdevScoreList) {
        // Uses the classId the caller set on searchParam, so only this class's score rows are
        // read. getAsInt and getAsDouble below throw NoSuchElementException if the query returns
        // no rows.
        List<ActivityRecordStaticDto> scoreStaticDtos = readingActivityStaticBaseService.listByParam(searchParam, TableNameEnum.DS_TEST_SCORE_ALL_STATIC.intValue());
        int maxScore = scoreStaticDtos.stream().mapToInt(ActivityRecordStaticDto::getStatistics).max().getAsInt();
        int minScore = scoreStaticDtos.stream().mapToInt(ActivityRecordStaticDto::getStatistics).min().getAsInt();
        // The unrounded mean feeds the stdev below; only the stored value is rounded to two
        // places.
        double avgScore = scoreStaticDtos.stream().mapToLong(ActivityRecordStaticDto::getStatistics).average().getAsDouble();
        double medianScore = getScoreMedian(scoreStaticDtos);
        double stdevScore = getScoreStdev(avgScore, scoreStaticDtos);

        avgScore = formatAvg(avgScore);

        map.put("maxScore", maxScore);
        map.put("minScore", minScore);
        map.put("avgScore", avgScore);
        map.put("medianScore", medianScore);
        map.put("stdevScore", stdevScore);

        // Appends this class's figures at the same index as in the other lists.
        maxScoreList.add(maxScore);
        minScoreList.add(minScore);
        avgScoreList.add(avgScore);
        medianScoreList.add(medianScore);
        stdevScoreList.add(stdevScore);
    }

    /**
     * Same result shape as testListStatic, for the ability type in searchParam. The grade row
     * holds only score figures, and all classes come from one query grouped in memory.
     */
    @Cacheable(value = "abilityListStatic#3600", key = "'ActivityReportStaticBizService_abilityListStatic:'+#searchParam")
    @Override
    public Object abilityListStatic(ActivityReportStaticSearchParam searchParam) {
        checkSearchParam(searchParam);
        List<Map<String, Object>> mapList = CollectionUtil.list();
        List<Integer> maxScoreList = CollectionUtil.list();
        List<Integer> minScoreList = CollectionUtil.list();
        List<Double> avgScoreList = CollectionUtil.list();
        List<Double> medianScoreList = CollectionUtil.list();
        List<Double> stdevScoreList = CollectionUtil.list();
        List<AbilityScoreStaticDto> abilityScoreStaticDtos = activityAbilityStaticBaseService.listByParam(searchParam, TableNameEnum.DS_ABILITY_SCORE_ALL_STATIC.intValue());
        if (!Util.isEmpty(abilityScoreStaticDtos)) {
            Map<String, Object> allmap = new HashMap<>();
            Map<Long, List<AbilityScoreStaticDto>> collect = abilityScoreStaticDtos.stream().collect(Collectors.groupingBy(AbilityScoreStaticDto::getClassId));
            collect.forEach((k, v) -> {
                Map<String, Object> map = new HashMap<>();
                // An ability type outside the enum's five cases throws inside getAbilityScore.
                getAbilityScore(searchParam.getAbilityType(), v, map, maxScoreList, minScoreList, avgScoreList, medianScoreList, stdevScoreList);
                //班级
                getClassInfo(k, map);
                mapList.add(map);
            });
            // Passes null for pass counts because ability rows have none.
            getGradeScoreStatic(allmap, null, maxScoreList, minScoreList, avgScoreList, medianScoreList, stdevScoreList);
            mapList.add(allmap);
        }
        return mapList;
    }

    @Cacheable(value = "isShow#3600", key = "'ActivityReportStaticBizService_isShow:'+#searchParam")
    @Override
    public Object isShow(ActivityReportStaticSearchParam searchParam) {
        //班级统计活动报告
        boolean flag = false;
        // The result is true when the attendance statistics table holds at least one row for the
        // parameter.
        int listSize = readingActivityStaticBaseService.getListSize(searchParam, TableNameEnum.DS_ACTIVITY_ATTEND_ALL_STATIC.intValue());
        if (listSize > 0) {
            flag = true;
        }
        return flag;
    }

    /**
     * The cache key uses only schoolId, the only field this method reads.
     */
    @Cacheable(value = "gradesTransform#3600", key = "'ActivityReportStaticBizService_gradesTransform:'+#searchParam.schoolId")
    @Override
    public Object gradesTransform(ActivityReportStaticSearchParam searchParam) {

        List<Map<String, Object>> mapList = CollectionUtil.list();
        ClassOrganizationIdParam param = new ClassOrganizationIdParam(searchParam.getSchoolId());
        List<ClassDto> classDtos = classBaseService.listByOrganizationId(param);
        if (!Util.isEmpty(classDtos)) {
            // Grouping by term lets GradeCalculateUtil turn each term and grade string into a year
            // class.
            Map<Long, List<ClassDto>> collect = classDtos.stream().collect(Collectors.groupingBy(ClassDto::getTermId));
            collect.forEach((k, v) -> {
                // Grade strings are sorted in descending order within each term and then
                // de-duplicated, so each grade yields one map.
                List<String> stringList = v.stream().sorted(Comparator.comparing(ClassDto::getGrades).reversed()).map(p -> p.getGrades()).collect(Collectors.toList());
                List<String> gradesList = stringList.stream().distinct().collect(Collectors.toList());
                gradesList.forEach(e -> {
                    Map<String, Object> map = new HashMap<>();
                    int yearClass = GradeCalculateUtil.getYearClass(k, e);
                    if (!Util.isEmpty(yearClass)) {
                        GradeTypeEnum type = GradeTypeEnum.getType(yearClass);
                        // Year classes 1 to 6 take their name from GradeTypeEnum; 7 to 12 get the
                        // middle- and high-school names set in getHignGrade.
                        if (yearClass > 0 && yearClass <= 6) {
                            map.put("gradesName", type.value());
                        } else if (type.intKey() > 6 && type.intKey() <= 12) {
                            getHignGrade(yearClass, map);
                        }
                        map.put("grades", e);
                    }
                    // The map is added even when no gradesName was set.
                    mapList.add(map);
                });
            });
        }
        return mapList;
    }

    private void checkSearchParam(ActivityReportStaticSearchParam searchParam) {
        // Either identifier is enough; the call fails with a parameter exception only when both
        // are empty.
        if (Util.isEmpty(searchParam.getActivityId()) && Util.isEmpty(searchParam.getSchoolId())) {
            throw ExceptionUtil.pEx("activityId和schoolId不能同时为空！");
        }
    }

    private void getAbilityScore(int type, List<AbilityScoreStaticDto> v, Map<String, Object> map, List<Integer> maxScoreList, List<Integer> minScoreList, List<Double> avgScoreList, List<Double> medianScoreList, List<Double> stdevScoreList) {
        // The zero defaults are overwritten in every case that completes, since the default case
        // throws.
        int maxScore = 0;
        int minScore = 0;
        double avgScore = 0.0;
        double medianScore = 0.0;
        double stdevScore = 0.0;
        // Each case reads one ability column of AbilityScoreStaticDto and passes it to the
        // matching median and stdev helpers.
        switch (QuestionAbilityEnum.getTypeByKey(type)) {
            case EXTRACTION:
                maxScore = v.stream().mapToInt(AbilityScoreStaticDto::getExtractionNumber).max().getAsInt();
                minScore = v.stream().mapToInt(AbilityScoreStaticDto::getExtractionNumber).min().getAsInt();
                avgScore = v.stream().mapToLong(AbilityScoreStaticDto::getExtractionNumber).average().getAsDouble();
                medianScore = getExtAbilityMedian(medianScore, v);
                stdevScore = getExtAbilityStdev(avgScore, v);
                break;
            case INDUCTIVE:
                maxScore = v.stream().mapToInt(AbilityScoreStaticDto::getInductiveNumber).max().getAsInt();
                minScore = v.stream().mapToInt(AbilityScoreStaticDto::getInductiveNumber).min().getAsInt();
                avgScore = v.stream().mapToLong(AbilityScoreStaticDto::getInductiveNumber).average().getAsDouble();
                medianScore = getIndAbilityMedian(medianScore, v);
                stdevScore = getIndAbilityStdev(avgScore, v);
                break;
            case ANALYSIS:
                maxScore = v.stream().mapToInt(AbilityScoreStaticDto::getAnalysisNumber).max().getAsInt();
                minScore = v.stream().mapToInt(AbilityScoreStaticDto::getAnalysisNumber).min().getAsInt();
                avgScore = v.stream().mapToLong(AbilityScoreStaticDto::getAnalysisNumber).average().getAsDouble();
                medianScore = getAnaAbilityMedian(medianScore, v);
                stdevScore = getAnaAbilityStdev(avgScore, v);
                break;
            case EXPLAIN:
                maxScore = v.stream().mapToInt(AbilityScoreStaticDto::getExplainNumber).max().getAsInt();
                minScore = v.stream().mapToInt(AbilityScoreStaticDto::getExplainNumber).min().getAsInt();
                avgScore = v.stream().mapToLong(AbilityScoreStaticDto::getExplainNumber).average().getAsDouble();
                medianScore = getExpAbilityMedian(medianScore, v);
                stdevScore = getExpAbilityStdev(avgScore, v);
                break;
            case INNOVATION:
                maxScore = v.stream().mapToInt(AbilityScoreStaticDto::getInnovationNumber).max().getAsInt();
                minScore = v.stream().mapToInt(AbilityScoreStaticDto::getInnovationNumber).min().getAsInt();
                avgScore = v.stream().mapToLong(AbilityScoreStaticDto::getInnovationNumber).average().getAsDouble();
                medianScore = getInnAbilityMedian(medianScore, v);
                stdevScore = getInnAbilityStdev(avgScore, v);
                break;
            default:
                throw ExceptionUtil.pEx("能力类型未定义");
        }

        // Same two-place rounding as the test path, applied after the stdev has used the unrounded
        // mean.
        avgScore = formatAvg(avgScore);

        map.put("maxScore", maxScore);
        map.put("minScore", minScore);
        map.put("avgScore", avgScore);
        map.put("medianScore", medianScore);
        map.put("stdevScore", stdevScore);

        maxScoreList.add(maxScore);
        minScoreList.add(minScore);
        avgScoreList.add(avgScore);
        medianScoreList.add(medianScore);
        stdevScoreList.add(stdevScore);
    }

    private double formatAvg(double avgScore) {
        // new BigDecimal(double) keeps the exact binary value before HALF_UP rounding to two
        // decimals, so 85.125 (exact in binary) becomes 85.13.
        return new BigDecimal(avgScore).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Same formula as getScoreStdev over the innovation column; a single row uses divisor 1 and
     * gives 0.0.
     */
    private double getInnAbilityStdev(double avgScore, List<AbilityScoreStaticDto> scoreStaticDtos) {
        double chaSum = scoreStaticDtos.stream().mapToDouble(e -> Math.pow((e.getInnovationNumber() - avgScore), 2)).sum();
        int size = scoreStaticDtos.size() - 1 == 0 ? 1 : scoreStaticDtos.size() - 1;
        return Math.round(Math.sqrt(chaSum / size));
    }

    /**
     * Takes the middle entry, or the two middle entries for even sizes, in the order the rows
     * arrive; the incoming medianScore value is overwritten.
     */
    private double getInnAbilityMedian(double medianScore, List<AbilityScoreStaticDto> v) {
        if (v.size() % 2 == 0) {
            medianScore = (v.get(v.size() / 2 - 1).getInnovationNumber() + v.get(v.size() / 2).getInnovationNumber()) / 2;
        } else {
            medianScore = v.get(v.size() / 2).getInnovationNumber();
        }
        return Math.round(medianScore);
    }

    /**
     * Same formula as getScoreStdev over the explain column.
     */
    private double getExpAbilityStdev(double avgScore, List<AbilityScoreStaticDto> scoreStaticDtos) {
        double chaSum = scoreStaticDtos.stream().mapToDouble(e -> Math.pow((e.getExplainNumber() - avgScore), 2)).sum();
        int size = scoreStaticDtos.size() - 1 == 0 ? 1 : scoreStaticDtos.size() - 1;
        return Math.round(Math.sqrt(chaSum / size));
    }

    /**
     * Middle entries of the explain column, in arrival order.
     */
    private double getExpAbilityMedian(double medianScore, List<AbilityScoreStaticDto> v) {
        if (v.size() % 2 == 0) {
            medianScore = (v.get(v.size() / 2 - 1).getExplainNumber() + v.get(v.size() / 2).getExplainNumber()) / 2;
        } else {
            medianScore = v.get(v.size() / 2).getExplainNumber();
        }
        return Math.round(medianScore);
    }

    /**
     * Same formula as getScoreStdev over the analysis column.
     */
    private double getAnaAbilityStdev(double avgScore, List<AbilityScoreStaticDto> scoreStaticDtos) {
        double chaSum = scoreStaticDtos.stream().mapToDouble(e -> Math.pow((e.getAnalysisNumber() - avgScore), 2)).sum();
        int size = scoreStaticDtos.size() - 1 == 0 ? 1 : scoreStaticDtos.size() - 1;
        return Math.round(Math.sqrt(chaSum / size));
    }

    /**
     * Middle entries of the analysis column, in arrival order.
     */
    private double getAnaAbilityMedian(double medianScore, List<AbilityScoreStaticDto> v) {
        if (v.size() % 2 == 0) {
            medianScore = (v.get(v.size() / 2 - 1).getAnalysisNumber() + v.get(v.size() / 2).getAnalysisNumber()) / 2;
        } else {
            medianScore = v.get(v.size() / 2).getAnalysisNumber();
        }
        return Math.round(medianScore);
    }

    /**
     * Same formula as getScoreStdev over the inductive column.
     */
    private double getIndAbilityStdev(double avgScore, List<AbilityScoreStaticDto> scoreStaticDtos) {
        double chaSum = scoreStaticDtos.stream().mapToDouble(e -> Math.pow((e.getInductiveNumber() - avgScore), 2)).sum();
        int size = scoreStaticDtos.size() - 1 == 0 ? 1 : scoreStaticDtos.size() - 1;
        return Math.round(Math.sqrt(chaSum / size));
    }

    /**
     * Middle entries of the inductive column, in arrival order.
     */
    private double getIndAbilityMedian(double medianScore, List<AbilityScoreStaticDto> v) {
        if (v.size() % 2 == 0) {
            medianScore = (v.get(v.size() / 2 - 1).getInductiveNumber() + v.get(v.size() / 2).getInductiveNumber()) / 2;
        } else {
            medianScore = v.get(v.size() / 2).getInductiveNumber();
        }
        return Math.round(medianScore);
    }

    /**
     * Same formula as getScoreStdev over the extraction column.
     */
    private double getExtAbilityStdev(double avgScore, List<AbilityScoreStaticDto> scoreStaticDtos) {
        double chaSum = scoreStaticDtos.stream().mapToDouble(e -> Math.pow((e.getExtractionNumber() - avgScore), 2)).sum();
        int size = scoreStaticDtos.size() - 1 == 0 ? 1 : scoreStaticDtos.size() - 1;
        return Math.round(Math.sqrt(chaSum / size));
    }

    /**
     * Middle entries of the extraction column, in arrival order.
     */
    private double getExtAbilityMedian(double medianScore, List<AbilityScoreStaticDto> v) {
        if (v.size() % 2 == 0) {
            medianScore = (v.get(v.size() / 2 - 1).getExtractionNumber() + v.get(v.size() / 2).getExtractionNumber()) / 2;
        } else {
            medianScore = v.get(v.size() / 2).getExtractionNumber();
        }
        return Math.round(medianScore);
    }

    /**
     * 班级信息
     *
     * @param classId
     * @param map
     */
    private void getClassInfo(long classId, Map<String, Object> map) {
        String className = "";
        // When the class lookup finds nothing, the row still gets its classId, with an empty
        // className.
        ClassDto classDto = classBaseService.get(classId);
        if (!Util.isEmpty(classDto)) {
            className = classDto.getName();
        }
        map.put("classId", classId);
        map.put("className", className);
    }

    /**
     * Picks middle entries in the order the score query returned them: index 2 for size 5, indices
     * 1 and 2 for size 4.
     */
    private double getScoreMedian(List<ActivityRecordStaticDto> list) {
        double medianScore;
        if (list.size() % 2 == 0) {
            medianScore = (list.get(list.size() / 2 - 1).getStatistics() + list.get(list.size() / 2).getStatistics()) / 2;
        } else {
            medianScore = list.get(list.size() / 2).getStatistics();
        }
        return Math.round(medianScore);
    }

    /**
     * Sample standard deviation around the unrounded class mean, using divisor n - 1 (or 1 for a
     * single score), rounded to a whole number. Scores 70, 80 and 90 with mean 80 give 200 / 2 =
     * 100, sqrt 10.0.
     */
    private double getScoreStdev(double avgScore, List<ActivityRecordStaticDto> scoreStaticDtos) {
        double chaSum = scoreStaticDtos.stream().mapToDouble(e -> Math.pow((e.getStatistics() - avgScore), 2)).sum();
        int size = scoreStaticDtos.size() - 1 == 0 ? 1 : scoreStaticDtos.size() - 1;
        return Math.round(Math.sqrt(chaSum / size));
    }

    /************ dataMap *****************/
    public Object getClassActivityData(ActivityReportStaticSearchParam searchParam) {
        // Returns null when the test report has no rows; otherwise a map whose "test" and
        // "ability" entries are string tables.
        Map<String, Object> allMap = new HashMap<>();
        // Runs the test report first; it leaves searchParam.classId set to the last class, and
        // getAbilityMap resets that.
        List<Map<String, Object>> testMap = (List<Map<String, Object>>) testListStatic(searchParam);//考试信息
        if (Util.isEmpty(testMap)) {
            return null;
        }
        List<Map<String, Object>> abilityMap = getAbilityMap(searchParam);//能力信息
        // Sorts the rows by className in place before they become table rows.
        dataMapSort(testMap);
        List<List<String>> testData = transformTestData(testMap);
        List<List<String>> abilityData = transformAbilityData(abilityMap);
        allMap.put("test", testData);
        allMap.put("ability", abilityData);
        return allMap;
    }

    private List<List<String>> transformAbilityData(List<Map<String, Object>> abilityMap) {
        List<List<String>> data = new ArrayList<>();
        // Skips rows without className, which are the grade rows ending each ability's list.
        // Labels come from position: with two classes per ability each list has 3 rows, so size is
        // 15 and everyNum 3. Then i = 1 and 2 read ability 1's classes, i = 3 reads its grade row
        // and is skipped, and i = 4 starts ability 2.
        for (int i = 1; i < abilityMap.size(); i++) {
            List rowData = new ArrayList<>();
            String className = (String) abilityMap.get(i - 1).get("className");
            if(!Util.isEmpty(className)){
                rowData.add(className);
                String abilityName = "";
                // Requires the five lists from getAbilityMap to have equal length, concatenated in
                // type order 1 to 5.
                int everyNum = abilityMap.size() / 5;
                if (i <= everyNum) {
                    abilityName = QuestionAbilityEnum.getTypeByKey(1).value();
                } else if (i > everyNum && i <= everyNum * 2) {
                    abilityName = QuestionAbilityEnum.getTypeByKey(2).value();
                } else if (i > everyNum * 2 && i <= everyNum * 3) {
                    abilityName = QuestionAbilityEnum.getTypeByKey(3).value();
                } else if (i > everyNum * 3 && i <= everyNum * 4) {
                    abilityName = QuestionAbilityEnum.getTypeByKey(4).value();
                } else if (i > everyNum * 4 && i <= abilityMap.size()) {
                    abilityName = QuestionAbilityEnum.getTypeByKey(5).value();
                }
                rowData.add(abilityName);
                // maxScore holds an Integer, so the int cast holds; avgScore, medianScore and
                // stdevScore hold Doubles.
                rowData.add(Integer.toString((int) abilityMap.get(i - 1).get("maxScore")));
                rowData.add(String.valueOf(abilityMap.get(i - 1).get("minScore")));
                rowData.add(Double.toString((double) abilityMap.get(i - 1).get("avgScore")));
                rowData.add(Double.toString((double) abilityMap.get(i - 1).get("medianScore")));
                rowData.add(Double.toString((double) abilityMap.get(i - 1).get("stdevScore")));
                data.add(rowData);
            }

        }
        return data;
    }

    private List<List<String>> transformTestData(List<Map<String, Object>> testMap) {
        List<List<String>> data = new ArrayList<>();
        // Reads rows 0 to size - 2, leaving the final row of the sorted list out.
        for (int i = 1; i < testMap.size(); i++) {
            List rowData = new ArrayList<>();
            // Columns are class name, test count, pass count and pass rate, then max, min, mean,
            // median and stdev.
            rowData.add(testMap.get(i - 1).get("className"));
            rowData.add(String.valueOf(testMap.get(i - 1).get("testNum")));
            rowData.add(String.valueOf(testMap.get(i - 1).get("passNum")));
            rowData.add(testMap.get(i - 1).get("passRate"));
            rowData.add(String.valueOf(testMap.get(i - 1).get("maxScore")));
            rowData.add(String.valueOf(testMap.get(i - 1).get("minScore")));
            rowData.add(Double.toString((double) testMap.get(i - 1).get("avgScore")));
            rowData.add(Double.toString((double) testMap.get(i - 1).get("medianScore")));
            rowData.add(Double.toString((double) testMap.get(i - 1).get("stdevScore")));
            data.add(rowData);
        }
        return data;
    }

    private void dataMapSort(List<Map<String, Object>> dataMap) {
        Collections.sort(dataMap, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> o1, Map<String, Object> o2) {
                // A pair in which either map lacks className compares as equal, because both names
                // stay empty.
                String name1 = "";
                String name2 = "";
                boolean f1 = o1.containsKey("className");
                boolean f2 = o2.containsKey("className");
                if (f1 && f2) {
                    name1 = o1.get("className").toString();
                    name2 = o2.get("className").toString();
                }
                return name1.compareTo(name2);
            }
        });
    }

    private List<Map<String, Object>> getAbilityMap(ActivityReportStaticSearchParam searchParam) {
        List<Map<String, Object>> abilityMap = CollectionUtil.list();
        // Clears the classId that testListStatic left on the parameter before the ability queries
        // run.
        searchParam.setClassId(0L);
        // Runs abilityListStatic for types 1 to 5 in order; transformAbilityData labels rows by
        // this order.
        searchParam.setAbilityType(1);
        List<Map<String, Object>> abilityMap1 = (List<Map<String, Object>>) abilityListStatic(searchParam);
        searchParam.setAbilityType(2);
        List<Map<String, Object>> abilityMap2 = (List<Map<String, Object>>) abilityListStatic(searchParam);
        searchParam.setAbilityType(3);
        List<Map<String, Object>> abilityMap3 = (List<Map<String, Object>>) abilityListStatic(searchParam);
        searchParam.setAbilityType(4);
        List<Map<String, Object>> abilityMap4 = (List<Map<String, Object>>) abilityListStatic(searchParam);
        searchParam.setAbilityType(5);
        List<Map<String, Object>> abilityMap5 = (List<Map<String, Object>>) abilityListStatic(searchParam);
        abilityMap.addAll(abilityMap1);
        abilityMap.addAll(abilityMap2);
        abilityMap.addAll(abilityMap3);
        abilityMap.addAll(abilityMap4);
        abilityMap.addAll(abilityMap5);
        return abilityMap;
    }

    /**
     * Maps year classes 7 to 12 to junior and senior middle-school grade names; any other value
     * leaves the map unchanged.
     */
    private void getHignGrade(int yearClass, Map<String, Object> map) {
        switch (yearClass) {
            case 7:
                map.put("gradesName", "初一");
                break;
            case 8:
                map.put("gradesName", "初二");
                break;
            case 9:
                map.put("gradesName", "初三");
                break;
            case 10:
                map.put("gradesName", "高一");
                break;
            case 11:
                map.put("gradesName", "高二");
                break;
            case 12:
                map.put("gradesName", "高三");
                break;
        }
    }

}
