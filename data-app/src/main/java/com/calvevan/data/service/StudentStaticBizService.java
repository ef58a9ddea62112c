/*
 * Builds student reading statistics from operation records in three scheduled passes: daily,
 * weekly and monthly. The daily pass turns one day's student operation records into one row per
 * student. It rolls those rows up into class, grade, school and district rows, stores each level
 * as a batch, merges each level into running totals, and counts sign-in records by two-hour slot.
 * The weekly and monthly passes read back stored person-day rows for a date range, store summed
 * person rows, and rebuild school and district rows from them. Every stored step is guarded by a
 * marker record in staticRecordBaseService, and the id generator gives each new row its id.
 */
package com.calvevan.data.service;

import com.calvevan.data.dto.OperRecordDto;
import com.calvevan.data.param.OperRecordSearchParam;
import com.calvevan.reading.dto.AnswerDto;
import com.calvevan.reading.dto.QuestionDto;
import com.calvevan.reading.dto.StaticRecordDto;
import com.calvevan.reading.dto.StudentRecordStaticDto;
import com.calvevan.reading.dto.TestRecordDto;
import com.calvevan.reading.enums.QuestionAbilityEnum;
import com.calvevan.reading.enums.StaticTypeEnum;
import com.calvevan.reading.param.StaticRecordAddParam;
import com.calvevan.reading.param.StaticRecordUpdateParam;
import com.calvevan.reading.param.studentRecordStatic.StudentRecordStaticAddParam;
import com.calvevan.reading.param.studentRecordStatic.StudentRecordStaticSearchParam;
import com.calvevan.reading.param.studentRecordStatic.StudentRecordStaticUpdateParam;
import com.calvevan.reading.param.studyRecordStatic.StudyRecordStaticAddParam;
import com.calvevan.reading.service.IAnswerBaseService;
import com.calvevan.reading.service.IQuestionBaseService;
import com.calvevan.reading.service.IStaticRecordBaseService;
import com.calvevan.reading.service.IStudentRecordStaticBaseService;
import com.calvevan.reading.service.IStudyRecordStaticBaseService;
import com.calvevan.reading.service.ITestRecordBaseService;
import com.we.base.common.enums.AnswerCorrectEnum;
import com.we.base.common.enums.RoleTypeEnum;
import com.we.base.common.enums.record.OperTypeEnum;
import com.we.base.utils.bean.BeanTransferUtil;
import com.we.core.common.util.CollectionUtil;
import com.we.core.common.util.DateUtil;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;
import com.we.core.db.idgen.IIdGen;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Desc 学生信息统计
 */
@Service
public class StudentStaticBizService {

    /**
     * Source of the student operation records for the day; it is also queried again per student
     * whenever a test commit is counted.
     */
    @Autowired
    private IOperRecordBaseService operRecordBaseService;
    /**
     * Stores and reads the statistic rows of every level, both the dated batches and the running
     * totals that personAllStatic merges into.
     */
    @Autowired
    private IStudentRecordStaticBaseService studentRecordStaticBaseService;
    /**
     * Together with the answer and question services below, used only by operStatic to read a
     * committed test's score, time and per-ability answers.
     */
    @Autowired
    private ITestRecordBaseService testRecordBaseService;
    @Autowired
    private IAnswerBaseService answerBaseService;
    @Autowired
    private IQuestionBaseService questionBaseService;
    /**
     * Gives ids to each new person, class, grade, school and district row and to each summed
     * weekly or monthly person row.
     */
    @Autowired
    private IIdGen idGen;
    /**
     * Stores one row per student holding that student's sign-in counts by two-hour slot.
     */
    @Autowired
    private IStudyRecordStaticBaseService studyRecordStaticBaseService;
    /**
     * Holds the marker records, keyed by role and statistic type, that decide whether a storing
     * step still has to run.
     */
    @Autowired
    private IStaticRecordBaseService staticRecordBaseService;

    /**
     * @Desc 学生每日统计数据
     */
    public void taskStudentDayStatic(Date date) {
        // The search asks for the student role on the given date; operStatic later reads each
        // returned record's num as the number of tests, sign-ins or notes it stands for.
        OperRecordSearchParam param = new OperRecordSearchParam();
        param.setRoleId(RoleTypeEnum.STUDENT.intKey());
        param.setDate(date);
        List<OperRecordDto> operRecordDtos = operRecordBaseService.countByUserDate(param);
        // With no student activity on the date the whole daily pass stops here, so no marker is
        // written, no total is touched and no sign-in counts are stored.
        if (Util.isEmpty(operRecordDtos)) {
            return;
        }
        // These lists start empty and are each replaced by the list built for their level below.
        List<StudentRecordStaticAddParam> listStudent = CollectionUtil.list();
        List<StudentRecordStaticAddParam> listClass = CollectionUtil.list();
        List<StudentRecordStaticAddParam> listGrads = CollectionUtil.list();
        List<StudentRecordStaticAddParam> listSchool = CollectionUtil.list();
        List<StudentRecordStaticAddParam> listDistrict = CollectionUtil.list();
        //个人每日信息统计
        String personType = RoleTypeEnum.STUDENT.intKey() + "-" + StaticTypeEnum.PERSON_DAY.intKey();
        // Each statistic is guarded by a marker record keyed as role-type. The marker is written
        // with status 0 before the batch insert and set to 2 afterwards. Only a finished marker
        // (status 2) skips the step, so a step that failed is run again.
        // The lower levels are built from this list, so it is built even when the person step is
        // skipped.
        listStudent = personDayStatic(operRecordDtos);
        if (Util.isEmpty(staticRecordBaseService.getOneByParam(personType))) {
            //记录统计时间
            StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), personType, 0));
            studentRecordStaticBaseService.addBatch(listStudent, StaticTypeEnum.PERSON_DAY.intKey());
            //记录统计时间状态改为完成
            staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
        }

        //班级每日信息统计
        String classType = RoleTypeEnum.STUDENT.intKey() + "-" + StaticTypeEnum.CLASS_DAY.intKey();
        // Class rows are built from every student row, and students with class id 0 fall into one
        // group that the next line drops.
        listClass = classDayStatic(listStudent);
        //过滤掉没有班级信息的学生
        listClass = listClass.stream().filter(p -> p.getClassId() != 0).collect(Collectors.toList());
        if (Util.isEmpty(staticRecordBaseService.getOneByParam(classType))) {
            //记录统计时间
            StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), classType, 0));
            studentRecordStaticBaseService.addBatch(listClass, StaticTypeEnum.CLASS_DAY.intKey());
            //记录统计时间状态改为完成
            staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
        }

        //年级每日信息统计
        String gradesType = RoleTypeEnum.STUDENT.intKey() + "-" + StaticTypeEnum.GRADES_DAY.intKey();
        // Grade rows come from the filtered class rows, so students without a class are left out
        // of the grade, school and district figures and of every total above person level.
        listGrads = gradesDayStatic(listClass);
        if (Util.isEmpty(staticRecordBaseService.getOneByParam(gradesType))) {
            //记录统计时间
            StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), gradesType, 0));
            studentRecordStaticBaseService.addBatch(listGrads, StaticTypeEnum.GRADES_DAY.intKey());
            //记录统计时间状态改为完成
            staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
        }

        //学校每日统计信息
        String schoolType = RoleTypeEnum.STUDENT.intKey() + "-" + StaticTypeEnum.SCHOOL_DAY.intKey();
        // School rows are built from class rows, not grade rows, so a school row sums its classes
        // directly; the grade rows feed only grade storage and grade totals.
        listSchool = schoolDayStatic(listClass);
        if (Util.isEmpty(staticRecordBaseService.getOneByParam(schoolType))) {
            //记录统计时间
            StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), schoolType, 0));
            studentRecordStaticBaseService.addBatch(listSchool, StaticTypeEnum.SCHOOL_DAY.intKey());
            //记录统计时间状态改为完成
            staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
        }

        //区域每日统计信息
        String districtType = RoleTypeEnum.STUDENT.intKey() + "-" + StaticTypeEnum.DISTRICT_DAY.intKey();
        // District rows come from school rows, and a district's visit count is the sum of its
        // schools' visit counts, which in turn sum class student counts.
        listDistrict = districtDayStatic(listSchool);
        if (Util.isEmpty(staticRecordBaseService.getOneByParam(districtType))) {
            //记录统计时间
            StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), districtType, 0));
            studentRecordStaticBaseService.addBatch(listDistrict, StaticTypeEnum.DISTRICT_DAY.intKey());
            //记录统计时间状态改为完成
            staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
        }

        //个人总统计
        String type = RoleTypeEnum.STUDENT.intKey() + "-" + StaticTypeEnum.PERSON_ALL.intKey();
        // Each total step has its own marker, independent of the day step of the same level, and
        // merges the list built in this call whether or not that day step stored it.
        if (Util.isEmpty(staticRecordBaseService.getOneByParam(type))) {
            //记录统计时间
            StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), type, 0));
            personAllStatic(listStudent, StaticTypeEnum.PERSON_ALL.intKey());
            //记录统计时间状态改为完成
            staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
        }
        //班级总统计
        String classAllType = RoleTypeEnum.STUDENT.intKey() + "-" + StaticTypeEnum.CLASS_ALL.intKey();
        if (Util.isEmpty(staticRecordBaseService.getOneByParam(classAllType))) {
            //记录统计时间
            StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), classAllType, 0));
            personAllStatic(listClass, StaticTypeEnum.CLASS_ALL.intKey());
            //记录统计时间状态改为完成
            staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
        }
        //年级总统计
        String geadesAllType = RoleTypeEnum.STUDENT.intKey() + "-" + StaticTypeEnum.GRADES_ALL.intKey();
        if (Util.isEmpty(staticRecordBaseService.getOneByParam(geadesAllType))) {
            //记录统计时间
            StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), geadesAllType, 0));
            personAllStatic(listGrads, StaticTypeEnum.GRADES_ALL.intKey());
            //记录统计时间状态改为完成
            staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
        }
        //学校总统计
        String schoolAllType = RoleTypeEnum.STUDENT.intKey() + "-" + StaticTypeEnum.SCHOOL_ALL.intKey();
        if (Util.isEmpty(staticRecordBaseService.getOneByParam(schoolAllType))) {
            //记录统计时间
            StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), schoolAllType, 0));
            personAllStatic(listSchool, StaticTypeEnum.SCHOOL_ALL.intKey());
            //记录统计时间状态改为完成
            staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
        }
        //区域总统计
        String districtAllType = RoleTypeEnum.STUDENT.intKey() + "-" + StaticTypeEnum.DISTRICT_ALL.intKey();
        if (Util.isEmpty(staticRecordBaseService.getOneByParam(districtAllType))) {
            //记录统计时间
            StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), districtAllType, 0));
            personAllStatic(listDistrict, StaticTypeEnum.DISTRICT_ALL.intKey());
            //记录统计时间状态改为完成
            staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
        }
        // The sign-in key has three parts (role, operation type and statistic type), so it does
        // not clash with the two-part person-day key.
        String signType = RoleTypeEnum.STUDENT.intKey()+"-"+ OperTypeEnum.SIGN_STUDY.intKey() + "-" + StaticTypeEnum.PERSON_DAY.intKey();
        if (Util.isEmpty(staticRecordBaseService.getOneByParam(signType))){
            StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), signType, 0));
            // Built from the same records as the person rows; when none of them are sign-ins this
            // returns null, and then only the marker is written and set to finished.
            List<StudyRecordStaticAddParam> studyRecordStaticAddParams = getStudyRecordAddParams(operRecordDtos);
            if (!Util.isEmpty(studyRecordStaticAddParams)){
                studyRecordStaticBaseService.addBatch(studyRecordStaticAddParams);
            }
            //记录统计时间状态改为完成
            staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
        }


    }

    /**
     * 学生每周统计信息
     * @param date
     */
    public void taskStudentWeekStatic(Date date) {
        // The weekly pass reads the person-day rows stored for seven calendar days, the given date
        // and the six after it, with both ends passed as yyyy-MM-dd strings.
        StudentRecordStaticSearchParam studentParam = new StudentRecordStaticSearchParam();
        studentParam.setStaticType(StaticTypeEnum.PERSON_DAY.intKey());
        studentParam.setBatchDateStart(new SimpleDateFormat("yyyy-MM-dd").format(date));
        studentParam.setBatchDateEnd(new SimpleDateFormat("yyyy-MM-dd").format(DateUtil.addDay(date,6)));

        List<StudentRecordStaticAddParam> list = CollectionUtil.list();
        List<StudentRecordStaticAddParam> listSchool = CollectionUtil.list();
        List<StudentRecordStaticAddParam> listDistrict = CollectionUtil.list();
        //个人每周信息统计
        String personType = RoleTypeEnum.STUDENT.intKey() + "-" + StaticTypeEnum.PERSON_WEEK.intKey();
        // The summed person rows are built before the marker check because the school and district
        // rows below are derived from them even when this step is skipped.
        list = getStudentAddParams(studentParam);
        // getStudentAddParams returns null when no person-day rows fall in the range; the pass
        // then stops before writing any marker.
        if (Util.isEmpty(list)){
            return;
        }
        if (Util.isEmpty(staticRecordBaseService.getOneByParam(personType))){
            StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), personType, 0));
            studentRecordStaticBaseService.addBatch(list,StaticTypeEnum.PERSON_WEEK.intKey());
            staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(),2));
        }
        //学校每周统计信息
        String schoolType = RoleTypeEnum.STUDENT.intKey() + "-" + StaticTypeEnum.SCHOOL_WEEK.intKey();
        // The weekly school figures are rebuilt through class grouping from the summed person
        // rows.
        listSchool = schoolDayStatic(classDayStatic(list));
        if (Util.isEmpty(staticRecordBaseService.getOneByParam(schoolType))){
            StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), schoolType, 0));
            studentRecordStaticBaseService.addBatch(listSchool,StaticTypeEnum.SCHOOL_WEEK.intKey());
            staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(),2));
        }
        //区域每周统计信息
        String districtType = RoleTypeEnum.STUDENT.intKey() + "-" + StaticTypeEnum.DISTRICT_WEEK.intKey();
        // District rows come from the weekly school rows; the weekly and monthly passes store no
        // class or grade rows and touch no totals.
        listDistrict = districtDayStatic(listSchool);
        if (Util.isEmpty(staticRecordBaseService.getOneByParam(districtType))){
            StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), districtType, 0));
            studentRecordStaticBaseService.addBatch(listDistrict,StaticTypeEnum.DISTRICT_WEEK.intKey());
            staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(),2));
        }
    }

    /**
     * 个人每月信息统计
     * @param date
     */
    public void taskPersonMonthStatic(Date date) {
        // The monthly pass reads person-day rows from the first day of the month of date through
        // date itself, so a call on the 20th covers the 1st to the 20th.
        StudentRecordStaticSearchParam studentParam = new StudentRecordStaticSearchParam();
        studentParam.setStaticType(StaticTypeEnum.PERSON_DAY.intKey());
        studentParam.setBatchDateStart(new SimpleDateFormat("yyyy-MM-dd").format(DateUtil.getFirstMonthDay(date)));
        studentParam.setBatchDateEnd(new SimpleDateFormat("yyyy-MM-dd").format(date));

        List<StudentRecordStaticAddParam> list = CollectionUtil.list();
        List<StudentRecordStaticAddParam> listSchool = CollectionUtil.list();
        List<StudentRecordStaticAddParam> listDistrict = CollectionUtil.list();
        //个人每月信息统计
        String personType = RoleTypeEnum.STUDENT.intKey() + "-" + StaticTypeEnum.PERSON_MONTH.intKey();
        // As in the weekly pass, the summed person rows are dated to the range start and feed the
        // school and district rows whether or not this person step runs.
        list = getStudentAddParams(studentParam);
        if (Util.isEmpty(list)){
            return;
        }
        if (Util.isEmpty(staticRecordBaseService.getOneByParam(personType))){
            StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), personType, 0));
            studentRecordStaticBaseService.addBatch(list,StaticTypeEnum.PERSON_MONTH.intKey());
            staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(),2));
        }
        //学校每月统计信息
        String schoolType = RoleTypeEnum.STUDENT.intKey() + "-" + StaticTypeEnum.SCHOOL_MONTH.intKey();
        // Unlike the daily pass, class rows with class id 0 are not filtered out here before the
        // school rows are built from them.
        listSchool = schoolDayStatic(classDayStatic(list));
        if (Util.isEmpty(staticRecordBaseService.getOneByParam(schoolType))){
            StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), schoolType, 0));
            studentRecordStaticBaseService.addBatch(listSchool,StaticTypeEnum.SCHOOL_MONTH.intKey());
            staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(),2));
        }
        //区域每月统计信息
        String districtType = RoleTypeEnum.STUDENT.intKey() + "-" + StaticTypeEnum.DISTRICT_MONTH.intKey();
        listDistrict = districtDayStatic(listSchool);
        if (Util.isEmpty(staticRecordBaseService.getOneByParam(districtType))){
            StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), districtType, 0));
            studentRecordStaticBaseService.addBatch(listDistrict,StaticTypeEnum.DISTRICT_MONTH.intKey());
            staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(),2));
        }
    }

    /**
     * Counts each student's sign-in records by two-hour slot. Records of other types are dropped
     * and the rest are grouped by creator id. Each group yields one row copied from its first
     * record, whose creation date becomes the batch date. When there are no sign-in records this
     * returns null rather than an empty list, and the caller checks for that.
     */
    private List<StudyRecordStaticAddParam> getStudyRecordAddParams(List<OperRecordDto> operRecordDtos) {
        List<OperRecordDto> studyRecords = operRecordDtos.stream().filter(e -> e.getType() == OperTypeEnum.SIGN_STUDY.intKey()).collect(Collectors.toList());
        if (Util.isEmpty(studyRecords)){
            return null;
        }
        Map<Long, List<OperRecordDto>> students = studyRecords.stream().collect(Collectors.groupingBy(OperRecordDto::getCreaterId));
        return students.values().stream().map(e->{
            StudyRecordStaticAddParam studyRecordAddParam = BeanTransferUtil.toObject(e.get(0), StudyRecordStaticAddParam.class);
            // studyRecordStatic measures slots from this batch date string, so it has to be set
            // before the loop below.
            studyRecordAddParam.setBatchDate(new SimpleDateFormat("yyyy-MM-dd").format(e.get(0).getCreateTime()));
            for (OperRecordDto operRecordDto : e) {
                studyRecordStatic(operRecordDto,studyRecordAddParam);
            }
            return studyRecordAddParam;
        }).collect(Collectors.toList());
    }

    private void studyRecordStatic(OperRecordDto operRecordDto, StudyRecordStaticAddParam studyRecordAddParam) {
        // The cast applies to the millisecond count before the divisions, and a time within one
        // day fits an int. The count is turned into whole hours and split into two-hour slots
        // numbered from 1. For example, a record at 09:30 is 34,200,000 ms after midnight: 9
        // hours, then 9 / 2 = 4, plus 1, so slot 5. Midnight to 01:59 is slot 1 and 22:00 to 23:59
        // is slot 12.
        int period = (int) DateUtil.millisBetween(studyRecordAddParam.getBatchDate() + " 00:00:00", DateUtil.Date2String(operRecordDto.getCreateTime())) / 1000 / 60 / 60 / 2 + 1;
        // A slot number outside 1 to 12 matches no case, and that record is not counted in any
        // period.
        switch (period){
            case 1:
                studyRecordAddParam.setPeriod1(studyRecordAddParam.getPeriod1()+1);
                break;
            case 2:
                studyRecordAddParam.setPeriod2(studyRecordAddParam.getPeriod2()+1);
                break;
            case 3:
                studyRecordAddParam.setPeriod3(studyRecordAddParam.getPeriod3()+1);
                break;
            case 4:
                studyRecordAddParam.setPeriod4(studyRecordAddParam.getPeriod4()+1);
                break;
            case 5:
                studyRecordAddParam.setPeriod5(studyRecordAddParam.getPeriod5()+1);
                break;
            case 6:
                studyRecordAddParam.setPeriod6(studyRecordAddParam.getPeriod6()+1);
                break;
            case 7:
                studyRecordAddParam.setPeriod7(studyRecordAddParam.getPeriod7()+1);
                break;
            case 8:
                studyRecordAddParam.setPeriod8(studyRecordAddParam.getPeriod8()+1);
                break;
            case 9:
                studyRecordAddParam.setPeriod9(studyRecordAddParam.getPeriod9()+1);
                break;
            case 10:
                studyRecordAddParam.setPeriod10(studyRecordAddParam.getPeriod10()+1);
                break;
            case 11:
                studyRecordAddParam.setPeriod11(studyRecordAddParam.getPeriod11()+1);
                break;
            case 12:
                studyRecordAddParam.setPeriod12(studyRecordAddParam.getPeriod12()+1);
                break;
        }
    }

    /**
     * 根据个人统计数据，重新统计每周/每月信息
     * @param studentParam
     * @return
     */
    private List<StudentRecordStaticAddParam> getStudentAddParams(StudentRecordStaticSearchParam studentParam) {
        // The search carries the person-day type and the date range; each returned row becomes one
        // summed person row for the whole range.
        List<StudentRecordStaticDto> studentRecordStaticDtos = studentRecordStaticBaseService.staticByUserId(studentParam);
        if (Util.isEmpty(studentRecordStaticDtos)){
            return null;
        }
        List<StudentRecordStaticAddParam> list = CollectionUtil.list();
        studentRecordStaticDtos.stream().forEach(e->{
            // Each row gets a fresh id and timestamps because the returned rows are stored as new
            // records rather than as updates to the day rows they were summed from.
            e.setId(idGen.getId());
            e.setCreateTime(DateUtil.nowDate());
            e.setUpdateTime(DateUtil.nowDate());
            // The batch date is the range start, so a weekly row is dated to the first day of its
            // week and a monthly row to the first day of its month.
            e.setBatchDate(studentParam.getBatchDateStart());
            StudentRecordStaticAddParam studentRecordStaticAddParam = BeanTransferUtil.toObject(e, StudentRecordStaticAddParam.class);
            list.add(studentRecordStaticAddParam);
        });
        return list;
    }

    /**
     * 将新的统计数据累加到已有的总统计记录上
     * @param dto
     * @param addParam
     * @return
     */
    private StudentRecordStaticUpdateParam getStudentUpdateParam(StudentRecordStaticDto dto, StudentRecordStaticAddParam addParam) {
        // Starts from the stored total and adds the new row's counters to it; the test score is
        // kept as a mean weighted by test count rather than summed.
        StudentRecordStaticUpdateParam updateParam = BeanTransferUtil.toObject(dto, StudentRecordStaticUpdateParam.class);
        updateParam.setUpdateTime(DateUtil.nowDate());
        updateParam.setExtractionAllNumber(addParam.getExtractionAllNumber() + updateParam.getExtractionAllNumber());
        updateParam.setExtractionRightNumber(addParam.getExtractionRightNumber() + updateParam.getExtractionRightNumber());
        updateParam.setInductiveAllNumber(addParam.getInductiveAllNumber() + updateParam.getInductiveAllNumber());
        updateParam.setInductiveRightNumber(addParam.getInductiveRightNumber() + updateParam.getInductiveRightNumber());
        updateParam.setAnslysisAllNumber(addParam.getAnslysisAllNumber() + updateParam.getAnslysisAllNumber());
        updateParam.setAnslysisRightNumber(addParam.getAnslysisRightNumber() + updateParam.getAnslysisRightNumber());
        updateParam.setExplainAllNumber(addParam.getExplainAllNumber() + updateParam.getExplainAllNumber());
        updateParam.setExplainRightNumber(addParam.getExplainRightNumber() + updateParam.getExplainRightNumber());
        updateParam.setInnovationAllNumber(addParam.getInnovationAllNumber() + updateParam.getInnovationAllNumber());
        updateParam.setInnovationRightNumber(addParam.getInnovationRightNumber() + updateParam.getInnovationRightNumber());
        updateParam.setAllUserTime(addParam.getAllUserTime() + updateParam.getAllUserTime());
        updateParam.setStudyNumber(addParam.getStudyNumber() + updateParam.getStudyNumber());
        updateParam.setNoteNumber(addParam.getNoteNumber() + updateParam.getNoteNumber());
        // Old and new scores are weighted by their test counts before the count is updated. A
        // stored 80 over 2 tests plus a new 90 over 1 test gives 80*2 + 90*1 = 250, then 250 / 3 =
        // 83 with integer division.
        int sunScore = addParam.getTestScore() * addParam.getTestNumber() + updateParam.getTestScore() * updateParam.getTestNumber();
        updateParam.setTestNumber(addParam.getTestNumber() + updateParam.getTestNumber());
        // With no tests on either side, score and average time are set to 0, which also keeps the
        // division below from dividing by zero.
        if (0 == updateParam.getTestNumber()) {
            updateParam.setTestScore(0);
            updateParam.setAvgTime(0F);
        } else {
            updateParam.setTestScore(sunScore / updateParam.getTestNumber());
            // Average time is the summed total time over the summed test count, so it is
            // recomputed from totals rather than merged from the two stored averages.
            updateParam.setAvgTime(updateParam.getAllUserTime() / updateParam.getTestNumber());
        }
        return updateParam;
    }

    /**
     * 学生每日信息统计
     *
     * @param params
     * @return
     */
    private List<StudentRecordStaticAddParam> personDayStatic(List<OperRecordDto> params) {
        // Builds one row per student from the day's records. A new row starts each time the
        // creator id differs from the previous record's, so a student's records are expected to be
        // adjacent in the input. Each record is then folded in by operStatic, and the map keeps
        // the row last built for each student.
        long tmpUserId = 0L;
        //param 单个学生的对象
        StudentRecordStaticAddParam param = null;
        //result 返回的所有学生的列表
        List<StudentRecordStaticAddParam> result = CollectionUtil.list();

        //以学生id为key,value = 学生每日操作记录统计
        HashMap<Long, StudentRecordStaticAddParam> resultMap = new HashMap<>();
        for (OperRecordDto operRecordDto : params) {
            if (tmpUserId != operRecordDto.getCreaterId()) {
                tmpUserId = operRecordDto.getCreaterId();
                // The row's remaining fields are copied from the student's first record; id, times
                // and batch date are then set here.
                param = BeanTransferUtil.toObject(operRecordDto, StudentRecordStaticAddParam.class);
                param.setCreateTime(DateUtil.nowDate());
                param.setUpdateTime(DateUtil.nowDate());
                // The batch date is the first record's creation date in yyyy-MM-dd form.
                param.setBatchDate(new SimpleDateFormat("yyyy-MM-dd").format(operRecordDto.getCreateTime()));
                param.setId(idGen.getId());
                operStatic(operRecordDto, param);
            } else {
                operStatic(operRecordDto, param);
            }
            resultMap.put(tmpUserId, param);
        }
        // Row order follows the HashMap, not the order of the input records.
        for (StudentRecordStaticAddParam studentRecordStaticAddParam : resultMap.values()) {
            result.add(studentRecordStaticAddParam);
        }
        return result;
    }

    /**
     * 班级每日信息统计
     *
     * @param params
     * @return
     */
    private List<StudentRecordStaticAddParam> classDayStatic(List<StudentRecordStaticAddParam> params) {
        // Groups the given rows by class id and builds one row per class. Each row is copied from
        // the class's first member, with a fresh id and creator id 0. Counters are summed, the
        // visit count becomes the number of rows in the group, and score and average time become
        // means weighted by test count. For scores 80 over 2 tests and 60 over 1 test, sumScore =
        // 160 + 60 = 220 and the class score is 220 / 3 = 73.
        Map<Long, List<StudentRecordStaticAddParam>> collect = params.stream().collect(Collectors.groupingBy(StudentRecordStaticDto::getClassId));
        return collect.values().stream().map(e -> {
            StudentRecordStaticAddParam classAddParam = BeanTransferUtil.toObject(e.get(0), StudentRecordStaticAddParam.class);
            classAddParam.setId(idGen.getId());
            int studentNum = e.size();
            int sumScore = e.get(0).getTestScore() * e.get(0).getTestNumber();
            float sumUserTime = e.get(0).getAvgTime() * e.get(0).getTestNumber();
            int testNum = e.get(0).getTestNumber();
            classAddParam.setCreaterId(0L);
            // The loop starts at the second row because the first row's counters are already in
            // the copy; the summed score and time left by setAddParam are replaced after the loop.
            for (int i = 1; i < studentNum; i++) {
                sumScore += e.get(i).getTestScore() * e.get(i).getTestNumber();
                sumUserTime += e.get(i).getAvgTime() * e.get(i).getTestNumber();
                testNum += e.get(i).getTestNumber();
                setAddParam(classAddParam, e.get(i));
            }
            // This overwrites the visit count that setAddParam summed, so a class row counts its
            // students rather than their visits.
            classAddParam.setVisitNumber(studentNum);
            if (0 != testNum) {
                classAddParam.setAvgTime(sumUserTime / testNum);
                classAddParam.setTestScore(sumScore / testNum);
            } else {
                classAddParam.setAvgTime(0F);
                classAddParam.setTestScore(0);
            }
            return classAddParam;
        }).collect(Collectors.toList());
    }

    /**
     * @Desc 年级每日信息统计
     */
    private List<StudentRecordStaticAddParam> gradesDayStatic(List<StudentRecordStaticAddParam> params) {
        // Groups class rows by getGradesAndSchool and builds one row per group with creator and
        // class id set to 0. Counters are summed, and score and time are weighted by test count as
        // in classDayStatic. Visit counts are summed from the class rows, so they give the number
        // of students in those classes.
        Map<String, List<StudentRecordStaticAddParam>> collect = params.stream().collect(Collectors.groupingBy(StudentRecordStaticAddParam::getGradesAndSchool));
        return collect.values().stream().map(e -> {
            StudentRecordStaticAddParam gradesAddParam = BeanTransferUtil.toObject(e.get(0), StudentRecordStaticAddParam.class);
            gradesAddParam.setId(idGen.getId());
            gradesAddParam.setCreaterId(0L);
            gradesAddParam.setClassId(0L);
            int sumScore = e.get(0).getTestScore() * e.get(0).getTestNumber();
            float sumUserTime = e.get(0).getAvgTime()*e.get(0).getTestNumber();
            int testNum = e.get(0).getTestNumber();
            for (int i = 1; i < e.size(); i++) {
                sumScore += e.get(i).getTestScore() * e.get(i).getTestNumber();
                sumUserTime += e.get(i).getAvgTime() * e.get(i).getTestNumber();
                testNum += e.get(i).getTestNumber();
                setAddParam(gradesAddParam, e.get(i));
            }
            if (0 != testNum) {
                gradesAddParam.setAvgTime(sumUserTime / testNum);
                gradesAddParam.setTestScore(sumScore / testNum);
            } else {
                gradesAddParam.setAvgTime(0F);
                gradesAddParam.setTestScore(0);
            }
            return gradesAddParam;
        }).collect(Collectors.toList());
    }

    /**
     * @Desc 学校每日统计信息
     */
    private List<StudentRecordStaticAddParam> schoolDayStatic(List<StudentRecordStaticAddParam> params) {
        // Groups the given rows by school id and clears creator, class and grade ids on each
        // result. In the daily pass it gets filtered class rows; in the weekly and monthly passes
        // it gets unfiltered class rows built from summed person rows. Counters and visits are
        // summed, while score and time are weighted by test count.
        Map<Long, List<StudentRecordStaticAddParam>> collect = params.stream().collect(Collectors.groupingBy(StudentRecordStaticDto::getSchoolId));
        return collect.values().stream().map(e -> {
            StudentRecordStaticAddParam schoolAddParam = BeanTransferUtil.toObject(e.get(0), StudentRecordStaticAddParam.class);
            schoolAddParam.setId(idGen.getId());
            schoolAddParam.setCreaterId(0L);
            schoolAddParam.setClassId(0L);
            schoolAddParam.setGrades(0L);
            int sumScore = e.get(0).getTestScore() * e.get(0).getTestNumber();
            float sumUserTime = e.get(0).getAvgTime() * e.get(0).getTestNumber();
            int testNum = e.get(0).getTestNumber();
            for (int i = 1; i < e.size(); i++) {
                sumScore += e.get(i).getTestScore() * e.get(i).getTestNumber();
                sumUserTime += e.get(i).getAvgTime() * e.get(i).getTestNumber();
                testNum += e.get(i).getTestNumber();
                setAddParam(schoolAddParam, e.get(i));
            }
            if (0 != testNum) {
                schoolAddParam.setAvgTime(sumUserTime / testNum);
                schoolAddParam.setTestScore(sumScore / testNum);
            } else {
                schoolAddParam.setAvgTime(0F);
                schoolAddParam.setTestScore(0);
            }
            return schoolAddParam;
        }).collect(Collectors.toList());
    }

    /**
     * @Desc 区域每日统计信息
     */
    private List<StudentRecordStaticAddParam> districtDayStatic(List<StudentRecordStaticAddParam> params) {
        // Groups school rows by district code and clears every id below district on the result.
        // Rows with equal code strings share one group, and score and time are weighted by test
        // count as at the other levels.
        Map<String, List<StudentRecordStaticAddParam>> collect = params.stream().collect(Collectors.groupingBy(StudentRecordStaticDto::getDistrictCode));
        return collect.values().stream().map(e -> {
            StudentRecordStaticAddParam districtAddParam = BeanTransferUtil.toObject(e.get(0), StudentRecordStaticAddParam.class);
            districtAddParam.setId(idGen.getId());
            districtAddParam.setCreaterId(0L);
            districtAddParam.setClassId(0L);
            districtAddParam.setGrades(0L);
            districtAddParam.setSchoolId(0L);
            int sumScore = e.get(0).getTestScore() * e.get(0).getTestNumber();
            float sumUserTime = e.get(0).getAvgTime() * e.get(0).getTestNumber();
            int testNum = e.get(0).getTestNumber();
            for (int i = 1; i < e.size(); i++) {
                sumScore += e.get(i).getTestScore() * e.get(i).getTestNumber();
                sumUserTime += e.get(i).getAvgTime() * e.get(i).getTestNumber();
                testNum += e.get(i).getTestNumber();
                setAddParam(districtAddParam, e.get(i));
            }
            if (0 != testNum) {
                districtAddParam.setAvgTime(sumUserTime / testNum);
                districtAddParam.setTestScore(sumScore / testNum);
            } else {
                districtAddParam.setAvgTime(0F);
                districtAddParam.setTestScore(0);
            }
            return districtAddParam;
        }).collect(Collectors.toList());
    }

    /**
     * @Desc 各类学生的总统计数据
     */
    private void personAllStatic(List<StudentRecordStaticAddParam> listAddParams, int staticType) {
        // Each row's lookup and write run on the common fork-join pool, so the service calls for
        // different rows run concurrently and in no set order. The search key follows the level:
        // user id for person totals, class id for class, grade plus school id for grade, and
        // school id for school. District code is used for any other type.
        listAddParams.parallelStream().forEach(e -> {
            StudentRecordStaticSearchParam searchParam = new StudentRecordStaticSearchParam();
            if (staticType == StaticTypeEnum.PERSON_ALL.intKey()) {
                searchParam.setUserId(e.getCreaterId());
            } else if (staticType == StaticTypeEnum.CLASS_ALL.intKey()) {
                searchParam.setClassId(e.getClassId());
            } else if (staticType == StaticTypeEnum.GRADES_ALL.intKey()) {
                // A grade total belongs to the grade of one school, as the grade rows do.
                searchParam.setGrades(e.getGrades());
                searchParam.setSchoolId(e.getSchoolId());
            } else if (staticType == StaticTypeEnum.SCHOOL_ALL.intKey()) {
                searchParam.setSchoolId(e.getSchoolId());
            } else {
                searchParam.setDistrictCode(e.getDistrictCode());
            }
            searchParam.setStaticType(staticType);
            StudentRecordStaticDto studentRecordStaticDto = studentRecordStaticBaseService.getOneByParam(searchParam);

            // With no stored total the row itself becomes the first total; otherwise it is merged
            // into the stored total by getStudentUpdateParam and written back under the same type.
            if (Util.isEmpty(studentRecordStaticDto)) {
                StudentRecordStaticAddParam addParam = BeanTransferUtil.toObject(e, StudentRecordStaticAddParam.class);
                // The copy's id is set to 0 in place of the day row's id, so the total does not
                // reuse the id of the day row it came from.
                addParam.setId(0L);
                addParam.setStaticType(staticType);
                addParam.setBatchDate("0");
                studentRecordStaticBaseService.add(addParam);
            } else {
                StudentRecordStaticUpdateParam updateParam = getStudentUpdateParam(studentRecordStaticDto, e);
                updateParam.setStaticType(staticType);
                updateParam.setBatchDate("");
                studentRecordStaticBaseService.update(updateParam);
            }
        });
    }

    /**
     * Adds every counter of source onto target, test score, average time and visit count included.
     * The level builders replace score and time after their loops, and classDayStatic also
     * replaces the visit count.
     */
    private void setAddParam(StudentRecordStaticAddParam target, StudentRecordStaticAddParam source) {
        target.setExtractionAllNumber(source.getExtractionAllNumber() + target.getExtractionAllNumber());
        target.setExtractionRightNumber(source.getExtractionRightNumber() + target.getExtractionRightNumber());
        target.setInductiveAllNumber(source.getInductiveAllNumber() + target.getInductiveAllNumber());
        target.setInductiveRightNumber(source.getInductiveRightNumber() + target.getInductiveRightNumber());
        target.setAnslysisAllNumber(source.getAnslysisAllNumber() + target.getAnslysisAllNumber());
        target.setAnslysisRightNumber(source.getAnslysisRightNumber() + target.getAnslysisRightNumber());
        target.setExplainAllNumber(source.getExplainAllNumber() + target.getExplainAllNumber());
        target.setExplainRightNumber(source.getExplainRightNumber() + target.getExplainRightNumber());
        target.setInnovationAllNumber(source.getInnovationAllNumber() + target.getInnovationAllNumber());
        target.setInnovationRightNumber(source.getInnovationRightNumber() + target.getInnovationRightNumber());
        target.setTestNumber(source.getTestNumber() + target.getTestNumber());
        target.setTestScore(source.getTestScore() + target.getTestScore());
        target.setAllUserTime(source.getAllUserTime() + target.getAllUserTime());
        target.setStudyNumber(source.getStudyNumber() + target.getStudyNumber());
        target.setNoteNumber(source.getNoteNumber() + target.getNoteNumber());
        target.setAvgTime(source.getAvgTime() + target.getAvgTime());
        target.setVisitNumber(source.getVisitNumber() + target.getVisitNumber());
    }

    /**
     * @Desc 操作统计
     */
    private void operStatic(OperRecordDto operRecordDto, StudentRecordStaticAddParam param) {
        // Folds one record into the student's row by operation type. Test commits set the
        // per-ability answer counts and the test figures, while sign-in and note records set their
        // counts from num. Any other type throws, which stops the whole daily pass before any
        // marker or row is written.
        switch (OperTypeEnum.getType(operRecordDto.getType())) {
            case COMMIT_TEST:
                //今日测试参数统计相关
                OperRecordSearchParam operRecordSearchParam = new OperRecordSearchParam();
                operRecordSearchParam.setUserId(operRecordDto.getCreaterId());
                operRecordSearchParam.setDate(operRecordDto.getCreateTime());
                operRecordSearchParam.setType(operRecordDto.getType());
                // Reads back all of this student's commit records for the record's date, then
                // loads each test, its answers, and each answer's question.
                List<OperRecordDto> operRecordDtos = operRecordBaseService.listByParams(operRecordSearchParam);
                int testScore = 0;
                int useTime = 0;
                // Keys are the ability key as text for all answers, and that key followed by
                // "_right" for correct ones. Every ability in QuestionAbilityEnum starts at 0, so
                // the lookups below find a number for each known ability even when it had no
                // answers.
                HashMap<String, Integer> abilityStatic = new HashMap<>();
                for (QuestionAbilityEnum questionAbilityEnum : QuestionAbilityEnum.values()) {
                    abilityStatic.put(String.valueOf(questionAbilityEnum.intKey()), 0);
                    abilityStatic.put(questionAbilityEnum.intKey() + "_right", 0);
                }
                for (OperRecordDto commitTest : operRecordDtos) {
                    TestRecordDto testRecordDto = testRecordBaseService.get(commitTest.getSourceId());
                    // A commit whose test record is missing is skipped and adds nothing to the
                    // score, time or answer counts.
                    if (Util.isEmpty(testRecordDto)){
                        continue;
                    }
                    testScore = testScore + testRecordDto.getGainScore();
                    useTime = useTime + testRecordDto.getUseTime();
                    List<AnswerDto> answerDtos = answerBaseService.list(commitTest.getSourceId());
                    answerDtos.stream().forEach(e->{
                        QuestionDto questionDto = questionBaseService.get(e.getQuestionId());
                        abilityStatic.put(String.valueOf(questionDto.getAbility()),abilityStatic.get(String.valueOf(questionDto.getAbility())) + 1);
                        if (AnswerCorrectEnum.RIFGHT.intKey() == e.getCorrectFlag()){
                            abilityStatic.put(questionDto.getAbility() + "_right", abilityStatic.get(questionDto.getAbility() + "_right") + 1);
                        }
                    });
                }
                param.setExtractionAllNumber(abilityStatic.get(String.valueOf(QuestionAbilityEnum.EXTRACTION.intKey())));
                param.setExtractionRightNumber(abilityStatic.get(QuestionAbilityEnum.EXTRACTION.intKey() + "_right"));
                param.setInductiveAllNumber(abilityStatic.get(String.valueOf(QuestionAbilityEnum.INDUCTIVE.intKey())));
                param.setInductiveRightNumber(abilityStatic.get(QuestionAbilityEnum.INDUCTIVE.intKey() + "_right"));
                param.setAnslysisAllNumber(abilityStatic.get(String.valueOf(QuestionAbilityEnum.ANALYSIS.intKey())));
                param.setAnslysisRightNumber(abilityStatic.get(QuestionAbilityEnum.ANALYSIS.intKey() + "_right"));
                param.setExplainAllNumber(abilityStatic.get(String.valueOf(QuestionAbilityEnum.EXPLAIN.intKey())));
                param.setExplainRightNumber(abilityStatic.get(QuestionAbilityEnum.EXPLAIN.intKey() + "_right"));
                param.setInnovationAllNumber(abilityStatic.get(String.valueOf(QuestionAbilityEnum.INNOVATION.intKey())));
                param.setInnovationRightNumber(abilityStatic.get(QuestionAbilityEnum.INNOVATION.intKey() + "_right"));
                // The test count comes from this record's num, not from the number of commit
                // records read above, and score and average time are integer means over it. For
                // num 2 with gain scores 80 and 90 the score is 170 / 2 = 85.
                param.setTestNumber(operRecordDto.getNum());
                param.setTestScore(testScore / param.getTestNumber());
                param.setAvgTime(useTime / param.getTestNumber());
                param.setAllUserTime(useTime);
                break;
            case SIGN_STUDY:
                //打卡记录
                param.setStudyNumber(operRecordDto.getNum());
                break;
            case WRITE_NOTE:
                //记笔记记录
                param.setNoteNumber(operRecordDto.getNum());
                break;
            default:
                throw ExceptionUtil.pEx("操作类型未定义");
        }
    }
}
