/*
 * Computes a day's reading and activity statistics and writes them as rows per user, school or
 * area into statistics tables that each call selects by TableNameEnum. dataStatistics takes a
 * Redis lock and runs process, which calls the collectors in a fixed order: school, teacher and
 * student counts first, then logins, tests, self-study, notes, tasks, works, comments and
 * appraisals, then the weighted active-user sums that read those rows back, and finally the
 * cumulative totals. Each collector first looks for a result record keyed by task type and batch
 * date and does nothing if one exists, so each task runs at most once per date. A new result
 * record is added before the work starts and is closed by successEnd or failureEnd. Inserts are
 * buffered and flushed in batches of BATCH_COMMIT_NUMBER.
 */
package com.calvevan.data.service;

import com.calvevan.data.dto.LoginRecordDto;
import com.calvevan.data.dto.OperRecordDto;
import com.calvevan.data.dto.ReadingCategoryStaticDto;
import com.calvevan.data.dto.RecordStaticDto;
import com.calvevan.data.dto.ResultStaticRecordDto;
import com.calvevan.data.dto.UserInfoDto;
import com.calvevan.data.dto.ValidReadingStaticDto;
import com.calvevan.data.enums.TableNameEnum;
import com.calvevan.data.param.LoginRecordSearchParam;
import com.calvevan.data.param.ReadingAbilityStaticAddParam;
import com.calvevan.data.param.ReadingCategoryStaticAddParam;
import com.calvevan.data.param.ReadingCategoryStaticSearchParam;
import com.calvevan.data.param.ReadingCategoryStaticUpdateParam;
import com.calvevan.data.param.RecordStaticAddParam;
import com.calvevan.data.param.RecordStaticSearchParam;
import com.calvevan.data.param.RecordStaticUpdateParam;
import com.calvevan.data.param.ResultStaticRecordAddParam;
import com.calvevan.data.param.ResultStaticRecordSearchParam;
import com.calvevan.data.param.ResultStaticRecordUpdateParam;
import com.calvevan.data.param.UserInfoAddParam;
import com.calvevan.data.param.ValidReadingStaticAddParam;
import com.calvevan.data.param.ValidReadingStaticSearchParam;
import com.calvevan.reading.dto.AnswerDto;
import com.calvevan.reading.dto.BookCategoryRelateDto;
import com.calvevan.reading.dto.BookDto;
import com.calvevan.reading.dto.NoteDto;
import com.calvevan.reading.dto.QuestionDto;
import com.calvevan.reading.dto.ReleaseDto;
import com.calvevan.reading.dto.StudyRecordDto;
import com.calvevan.reading.dto.TestRecordDto;
import com.calvevan.reading.enums.QuestionAbilityEnum;
import com.calvevan.reading.param.NoteSearchParam;
import com.calvevan.reading.param.ReleaseSearchParam;
import com.calvevan.reading.param.StudyRecordSearchParam;
import com.calvevan.reading.param.TestRecordListParam;
import com.calvevan.reading.service.IAnswerBaseService;
import com.calvevan.reading.service.IBookBaseService;
import com.calvevan.reading.service.IBookCategoryRelateBaseService;
import com.calvevan.reading.service.INoteBaseService;
import com.calvevan.reading.service.IQuestionBaseService;
import com.calvevan.reading.service.IReleaseBaseService;
import com.calvevan.reading.service.IStudyRecordBaseService;
import com.calvevan.reading.service.ITestRecordBaseService;
import com.we.base.classes.dto.ClassDto;
import com.we.base.classes.service.IClassBaseService;
import com.we.base.common.enums.AnswerCorrectEnum;
import com.we.base.common.enums.ClassTypeEnum;
import com.we.base.common.enums.RoleTypeEnum;
import com.we.base.common.enums.record.LoginRecordTypeEnum;
import com.we.base.organization.dto.OrganizationDto;
import com.we.base.organization.param.OrganizationListAreaCodeParam;
import com.we.base.organization.service.IOrganizationBaseService;
import com.we.base.user.dto.UserDetailDto;
import com.we.base.utils.bean.BeanTransferUtil;
import com.we.biz.platform.dto.PlatformAndClassParam;
import com.we.biz.platform.service.IPlatformSchoolBizService;
import com.we.biz.user.dto.SchoolInfoDto;
import com.we.biz.user.service.IUserOrganizationService;
import com.we.biz.user.service.IUserRoleService;
import com.we.core.common.util.CollectionUtil;
import com.we.core.common.util.DateUtil;
import com.we.core.common.util.Util;
import com.we.core.db.idgen.IIdGen;
import com.we.core.redis.IRedisDao;
import com.we.core.redis.util.RedisUniUtil;
import com.we.service.UserCacheService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import net.calvevan.activity.dto.AreaActivityStatisticsResult;
import net.calvevan.activity.dto.UserDailyStatisticsResult;
import net.calvevan.activity.service.IOpusDubboService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 共性指标数据统计分析
 */
@Service
public class DataStatisticsService {

    /**
     * Supplies the id of each statistics row built in this service before it is inserted.
     */
    @Autowired
    private IIdGen idGen;
    /**
     * Reads and writes rows of many statistics tables; each call names its table by a
     * TableNameEnum value, so one service serves every per-user, per-school and per-area table
     * here.
     */
    @Autowired
    private IRecordStaticBaseService recordStaticBaseService;
    @Autowired
    private IOrganizationBaseService organizationBaseService;
    @Autowired
    private IPlatformSchoolBizService platformSchoolBizService;
    @Autowired
    private IUserInfoBaseService userInfoBaseService;
    @Autowired
    private IValidReadingStaticBaseService validReadingStaticBaseService;
    @Autowired
    private IReadingAbilityStaticBaseService readingAbilityStaticBaseService;
    @Autowired
    private ITestRecordBaseService testRecordBaseService;
    @Autowired
    private IAnswerBaseService answerBaseService;
    @Autowired
    private IQuestionBaseService questionBaseService;
    @Autowired
    private IBookBaseService bookBaseService;
    @Autowired
    private IBookCategoryRelateBaseService bookCategoryRelateBaseService;
    @Autowired
    private IReadingCategoryStaticBaseService readingCategoryStaticBaseService;
    @Autowired
    private ILoginRecordBaseService loginRecordBaseService;
    @Autowired
    private IUserOrganizationService userOrganizationService;
    @Autowired
    private IUserRoleService userRoleService;
    @Autowired
    private UserCacheService userCacheService;
    @Autowired
    private IOpusDubboService opusDubboService;
    /**
     * Holds one record per task type and batch date whose status tracks a task run; every
     * collector uses it as its run-once marker.
     */
    @Autowired
    private IResultStaticRecordBaseService resultStaticRecordBaseService;
    @Autowired
    private IStudyRecordBaseService studyRecordBaseService;
    @Autowired
    private INoteBaseService noteBaseService;
    @Autowired
    private IReleaseBaseService releaseBaseService;
    /**
     * Backs the lock taken in dataStatistics.
     */
    @Autowired
    private IRedisDao redisDao;
    @Autowired
    private IClassBaseService classBaseService;
    /**批量添加提交最大个数*/
    private static final int BATCH_COMMIT_NUMBER = 200;

    /**按照日期重复执行*/
    public void staticBetweenDate(String startDate, String endDate){
        // Compares yyyy-MM-dd strings lexically, which orders them as dates. When endDate equals
        // startDate nothing runs; when it is later, the loop processes every day from startDate
        // through endDate inclusive. For an end two days after the start it processes day 0, day 1
        // and day 2, then day 3 formats past endDate and the loop stops.
        if(endDate.compareTo(startDate) > 0){
            boolean flag = true;
            Date date = DateUtil.string2Date(startDate);
            while(flag){
                dataStatistics(date);
                date = DateUtil.addDay(date,1);
                // The check runs after the date is advanced, so the day equal to endDate is still
                // processed before the loop ends.
                if(endDate.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(date)) < 0){
                    flag = false;
                }
            }
        }
    }
    /**
     * Runs process only in the caller that sets the Redis key first; a concurrent caller gets a
     * flag other than 1, skips the work and leaves the key alone. The key is set with an expiry of
     * 2 * 60, so it does not outlive a holder that dies, and the finally block deletes it only
     * when this call took it, which releases the lock even if process throws.
     */
    public void dataStatistics(Date date){
        long flag = 0L;
        // The key is built from the runtime class name alone, not the date, so two different days
        // cannot be processed at the same time either.
        String key = this.getClass().toString() + "~lock";
        try{
            flag = RedisUniUtil.setNxAndExpire(redisDao,"readingDataStatic",key,"1", 2 * 60);
            if(1L == flag){
                process(date);
            };
        }finally {
            if(1L == flag){
                redisDao.del(key);
            }
        }
    }

    /**前一天数据处理*/
    private void process(Date date1){
        // Every collector keys its result record by this yyyy-MM-dd string; dataHome and the
        // monthly tables cut it down to its first seven characters.
        String batchDate = new SimpleDateFormat("yyyy-MM-dd").format(date1);
        //###########################################  基础数据
        //学校学生数：dataHome
        dataHome(batchDate);

        //###########################################  登录数据
        //阅读登录人数
        loginRecordStatistics(batchDate);

        //###########################################  阅读测评数据
        //阅读测评学生数,阅读测评合格人数
        testStatistics(batchDate);

        //###########################################  自主阅读数据
        //自主阅读人数
        studyRecordStatistics(batchDate);

        //###########################################  活动数据
        //书评模块人数
        noteStatistics(batchDate);
        //阅读任务人数
        releaseStatistics(batchDate);
        //作品发布人数 - 作品
        uploadWorksStatistics(batchDate);
        //作品评论人数
        List<UserDailyStatisticsResult> userDailyStatisticsResults = opusDubboService.statisticsDailyComment(batchDate);
        // The activity service returns per-user daily results for comments; getAddParams turns
        // them into rows and recordStatistics stores them under the comment table.
        List<RecordStaticAddParam> addParams = getAddParams(userDailyStatisticsResults,batchDate);
        recordStatistics(addParams,TableNameEnum.AS_ACTIVE_COMMENT_STATIC,batchDate);
        //作品评审人数
        userDailyStatisticsResults = opusDubboService.statisticsDailyAppraise(batchDate);
        // Appraisals follow the same path as comments, reusing both list variables.
        addParams = getAddParams(userDailyStatisticsResults,batchDate);
        // activeNumberStatistics and activeAttendStatistics, called next, read back the login,
        // test, study, note, task, works, comment and appraisal rows for this date, so all of them
        // must be written before those two run.
        recordStatistics(addParams,TableNameEnum.AS_ACTIVE_CHECK_STATIC,batchDate);

        //###########################################  数据汇总
        //年级活跃人数
        activeNumberStatistics(batchDate);
        //参与活跃人数
        activeAttendStatistics(batchDate);

        //###########################################  粗略统计（作品/评论/评审/年级活跃/参与活跃/阅读测评）
        allRecordStatistics(TableNameEnum.AS_ACTIVE_ATTEND_ALL_STATIC,batchDate);
        // Each cumulative step runs only when the matching per-day task for this date ended with
        // success, so these calls must stay after the per-day collectors; the attend total just
        // above depends on activeAttendStatistics having succeeded.
        allRecordStatistics(TableNameEnum.AS_ACTIVE_NUMBER_ALL_STATIC,batchDate);
        allRecordStatistics(TableNameEnum.AS_UPLOAD_WORKS_ALL_STATIC,batchDate);
        allRecordStatistics(TableNameEnum.RS_READING_TEST_ALL_STATIC,batchDate);
        allRecordStatistics(TableNameEnum.RS_STUDY_RECORD_ALL_STATIC,batchDate);
    }
    /**自主阅读情况*/
    private void studyRecordStatistics(String batchDate){
        // Asks the reading service for per-user counts of study records on batchDate; each result
        // carries the user in createrId and the count in num.
        StudyRecordSearchParam studyRecordSearchParam = new StudyRecordSearchParam();
        studyRecordSearchParam.setBatchDate(batchDate);
        List<StudyRecordDto> studyRecordDtos = studyRecordBaseService.countByUserDate(studyRecordSearchParam);
        //个人自主阅读情况
        List<RecordStaticAddParam> addParams = CollectionUtil.list();
        // With no study records addParams stays empty, and recordStatistics still stores a
        // successful task with no rows.
        if(!Util.isEmpty(studyRecordDtos)){
            studyRecordDtos.stream().forEach(e->{
                RecordStaticAddParam addParam = new RecordStaticAddParam();
                addParam.setUserId(e.getCreaterId());
                addParam.setStatistics(e.getNum());
                addParam.setBatchDate(batchDate);
                // Fills id, timestamps, school, region, role and class for the row before it is
                // queued.
                setAddInfo(addParam);
                addParams.add(addParam);
            });

        }
        // Stores the rows unless a result record for this table and date already exists.
        recordStatistics(addParams,TableNameEnum.RS_STUDY_RECORD_STATIC,batchDate);
    }
    /**阅读笔记人数*/
    private void noteStatistics(String batchDate){
        NoteSearchParam noteSearchParam = new NoteSearchParam();
        noteSearchParam.setBatchDate(batchDate);
        // Same shape as the study collector: per-user note counts for the date become one row
        // each.
        List<NoteDto> noteDtos = noteBaseService.countByUserDate(noteSearchParam);

        List<RecordStaticAddParam> addParams = CollectionUtil.list();
        if(!Util.isEmpty(noteDtos)){
            noteDtos.stream().forEach(e->{
                RecordStaticAddParam addParam = new RecordStaticAddParam();
                addParam.setUserId(e.getCreaterId());
                addParam.setStatistics(e.getNum());
                addParam.setBatchDate(batchDate);
                setAddInfo(addParam);
                addParams.add(addParam);
            });

        }
        // Stored under the book-note table, which activeNumberStatistics weights by 5.
        recordStatistics(addParams,TableNameEnum.RS_BOOK_NOTE_STATIC,batchDate);
    }
    /**阅读任务人数*/
    private void releaseStatistics(String batchDate){
        ReleaseSearchParam releaseSearchParam = new ReleaseSearchParam();
        releaseSearchParam.setBatchDate(batchDate);
        // Per-user counts of released reading tasks for the date, turned into one row each.
        List<ReleaseDto> releaseDtos = releaseBaseService.countByUserDate(releaseSearchParam);

        List<RecordStaticAddParam> addParams = CollectionUtil.list();
        if(!Util.isEmpty(releaseDtos)){
            releaseDtos.stream().forEach(e->{
                RecordStaticAddParam addParam = new RecordStaticAddParam();
                addParam.setUserId(e.getCreaterId());
                addParam.setStatistics(e.getNum());
                addParam.setBatchDate(batchDate);
                setAddInfo(addParam);
                addParams.add(addParam);
            });

        }
        // Stored under the release-task table, which activeNumberStatistics weights by 10.
        recordStatistics(addParams,TableNameEnum.RS_RELEASE_TASK_STATIC,batchDate);
    }
    /**更新用户信息*/
    private void setAddInfo(RecordStaticAddParam addParam){
        // Sets id and timestamps first and defaults all three region codes to "000000". A user
        // with no detail or no school returns early with those defaults, and the four-character
        // substring calls at the end rely on districtCode never being shorter than that.
        UserDetailDto userDetailDto = userCacheService.getUserDetailDto(addParam.getUserId());
        addParam.setId(idGen.getId());
        addParam.setCreateTime(DateUtil.nowDate());
        addParam.setUpdateTime(DateUtil.nowDate());
        addParam.setDistrictCode("000000");
        addParam.setProvinceCode("000000");
        addParam.setCityCode("000000");
        if(Util.isEmpty(userDetailDto)){
            return;
        }
        SchoolInfoDto schoolByUserId = userOrganizationService.getSchoolByUserId(userDetailDto.getUserId());
        if(Util.isEmpty(schoolByUserId)){
            return;
        }
        // Province, city and area codes each overwrite districtCode in turn, so the last non-empty
        // one is kept; a school with only a city code ends with that code as its district.
        addParam.setSchoolId(schoolByUserId.getId());
        if(!Util.isEmpty(schoolByUserId.getProvinceCode())){
            addParam.setDistrictCode(schoolByUserId.getProvinceCode());
        }
        if(!Util.isEmpty(schoolByUserId.getCityCode())){
            addParam.setDistrictCode(schoolByUserId.getCityCode());
        }
        if(!Util.isEmpty(schoolByUserId.getAreaCode())){
            addParam.setDistrictCode(schoolByUserId.getAreaCode());
        }
        // The role is stored for every user with a school, but class, term and grade are only
        // filled for students.
        int roleId = userRoleService.findUserRoleByUserId(userDetailDto.getUserId());
        addParam.setRoleId(roleId);
        if(roleId == RoleTypeEnum.STUDENT.intKey()){
            List<ClassDto> classDtos = userCacheService.list4Class(userDetailDto.getUserId());
            if (!Util.isEmpty(classDtos)){
                ClassDto classDto = null;
                // Prefers the first class whose product type is ADMINISTRATIVE_ACCESS and falls
                // back to the first class in the list when none matches.
                for(ClassDto p : classDtos){
                    if(p.getProductType() == ClassTypeEnum.ADMINISTRATIVE_ACCESS.intKey()){
                        classDto = p;
                        break;
                    }
                }
                if(Util.isEmpty(classDto)){
                    classDto = classDtos.get(0);
                }
                addParam.setClassId(classDto.getId());
                addParam.setTermId(classDto.getTermId());
                addParam.setGrades(Integer.valueOf(classDto.getGrades()));
            }
        }
        //重新设定省市，保证省市是一致
        addParam.setProvinceCode(addParam.getDistrictCode().substring(0,2) + "0000");
        // With a district code of 123456 the province becomes 120000 and the city 123400.
        addParam.setCityCode(addParam.getDistrictCode().substring(0,4) + "00");
    }

    /**统计流程(某一天某一活动细化指标)*/
    private void recordStatistics(List<RecordStaticAddParam> addParams,TableNameEnum table,String date){
        // An existing result record for this table and date, whatever its status, makes the call a
        // no-op, so a run that ended in failure is not repeated by calling again for the same
        // date.
        ResultStaticRecordDto resultStatic = getResultStatic(table.intKey(),date);
        if(Util.isEmpty(resultStatic)){
            resultStatic = addResultStatic(table.intKey(),date);
            try{
                if(!Util.isEmpty(addParams)){
                    // Counts every row handed to addBatch; when addParams is empty the record's
                    // statistics is never set.
                    AtomicInteger statistics = new AtomicInteger();
                    List<RecordStaticAddParam> commits = CollectionUtil.list();
                    addParams.stream().forEach(e -> {
                        commits.add(e);
                         statistics.set((statistics.get() + 1));
                        // Flushes at exactly 200 rows and clears the buffer; 450 rows go out as
                        // 200, 200, then the remaining 50 after the loop.
                        if (BATCH_COMMIT_NUMBER  == commits.size()) {
                            recordStaticBaseService.addBatch(table.value(), commits);
                            commits.clear();
                        }
                    });
                    if (!Util.isEmpty(commits)) {
                        recordStaticBaseService.addBatch(table.value(), commits);
                    }
                    resultStatic.setStatistics(statistics.get());
                }
                successEnd(resultStatic);
            }catch (Exception e){
                // Batches stored before an exception stay stored; the record is marked failed with
                // the exception message.
                failureEnd(resultStatic,e);
            }
        }
    }
    /**统计流程(统计全部利用地区数据一层级到二层级)*/
    private void allRecordStatistics(TableNameEnum table,String batchDate){
        // Removing "all_" from the cumulative table name gives the per-day table it sums, and the
        // TableNameEnum key of that name selects the per-day result record.
        String beforeTableName = table.value().replace("all_","");
        ResultStaticRecordDto beforeResultStatic = getResultStatic
                (TableNameEnum.getKey(table.value().replace("all_","")), batchDate);
        // Proceeds only when the per-day task ended with status 2, the value successEnd writes; a
        // missing, running or failed per-day task leaves the cumulative record uncreated, so a
        // later call for the same date can still run it.
        if(Util.isEmpty(beforeResultStatic) || beforeResultStatic.getStatus() != 2){
            return;
        }
        ResultStaticRecordDto resultStatic = getResultStatic(table.intKey(),batchDate);
        if(Util.isEmpty(resultStatic)){
            resultStatic = addResultStatic(table.intKey(),batchDate);
            try{
                List<RecordStaticAddParam> allAddParams = CollectionUtil.list();
                RecordStaticSearchParam searchParam = new RecordStaticSearchParam();
                searchParam.setBatchDate(batchDate);
                searchParam.setTableName(beforeTableName);
               // Reads every per-day row of the source table for batchDate.
               List<RecordStaticDto> recordStaticDtos = recordStaticBaseService.listByParam(searchParam);
               if(!Util.isEmpty(recordStaticDtos)){
                   // The lookup sets only the table name and user id, so it finds the user's
                   // cumulative row across all dates; the same search object is reused with its
                   // user id reset for each source row.
                   RecordStaticSearchParam searchTmp = new RecordStaticSearchParam();
                   searchTmp.setTableName(table.value());
                   recordStaticDtos.stream().forEach(e->{
                       searchTmp.setUserId(e.getUserId());
                       RecordStaticDto recordStaticDto = recordStaticBaseService.getByParam(searchTmp);
                       if (Util.isEmpty(recordStaticDto)) {
                           // A user with no cumulative row gets a copy of the day's row queued for
                           // batch insert.
                           allAddParams.add(BeanTransferUtil.toObject(e,RecordStaticAddParam.class));
                           if(BATCH_COMMIT_NUMBER == allAddParams.size()){
                               recordStaticBaseService.addBatch(table.value(),allAddParams);
                               allAddParams.clear();
                           }
                       }else{
                           RecordStaticUpdateParam updateParam = BeanTransferUtil
                                   .toObject(recordStaticDto,RecordStaticUpdateParam.class);
                           // Adds the day's count to the stored running total, so a stored 4 plus
                           // a day's 3 becomes 7.
                           updateParam.setStatistics(updateParam.getStatistics() + e.getStatistics());
                           updateParam.setUpdateTime(DateUtil.nowDate());
                           recordStaticBaseService.updateById(table.value(),updateParam);
                       }
                   });
                   if(!Util.isEmpty(allAddParams)){
                       recordStaticBaseService.addBatch(table.value(),allAddParams);
                   }
                   // The task count is the number of per-day rows read, whether each was inserted
                   // or merged into an existing total.
                   resultStatic.setStatistics(recordStaticDtos.size());
               }
                successEnd(resultStatic);
            }catch (Exception e){
                failureEnd(resultStatic,e);
            }
        }
    }

    /**登录阅读服务器人数统计*/
    private void loginRecordStatistics(String date){
        // Logins are the one per-user collector that also maintains the user-info table, so it
        // builds rows itself instead of going through recordStatistics.
        ResultStaticRecordDto resultStatic = getResultStatic(TableNameEnum.RS_LOGIN_NUMBER_STATIC.intKey(),date);
        if(Util.isEmpty(resultStatic)){
            resultStatic = addResultStatic(TableNameEnum.RS_LOGIN_NUMBER_STATIC.intKey(),date);
            try{

                LoginRecordSearchParam loginRecordSearchParam = new LoginRecordSearchParam();
                loginRecordSearchParam.setBatchDate(DateUtil.string2Date(date));
                loginRecordSearchParam.setServerType(LoginRecordTypeEnum.READING.intKey());

                // Fetches per-user login counts for reading-server logins on the date; each
                // result's number becomes the row's statistics.
                List<LoginRecordDto> loginRecordDtos = loginRecordBaseService.countByParam(loginRecordSearchParam);
                List<RecordStaticAddParam> loginRecordAddParams = CollectionUtil.list();
                List<UserInfoAddParam> userInfoAddParams = CollectionUtil.list();
                AtomicInteger loginNum = new AtomicInteger();
                if (!Util.isEmpty(loginRecordDtos)) {
                    loginRecordDtos.stream().forEach(e -> {
                        // User ids 0 and 1 are dropped before any lookup.
                        if(0 == e.getUserId() || 1 == e.getUserId()){
                            return;
                        }
                        RecordStaticAddParam loginRecordAddParam = new RecordStaticAddParam();
                        UserInfoAddParam userInfoAddParam = new UserInfoAddParam();
                        loginRecordAddParam.setDistrictCode("000000");
                        // Fills both objects from the user cache, the role service and the user's
                        // school.
                        setUserInfo(e.getUserId(),loginRecordAddParam,userInfoAddParam);
                        //只要学生或教师
                        if(loginRecordAddParam.getRoleId() != RoleTypeEnum.STUDENT.intKey()
                                && loginRecordAddParam.getRoleId() != RoleTypeEnum.TEACHER.intKey()){
                            return;
                        }
                        // Ids are drawn only for users that passed the role filter.
                        loginRecordAddParam.setId(idGen.getId());
                        // The district code comes from the user's school in setUserInfo, or stays
                        // "000000" without one, as in setAddInfo.
                        String provinceCode = loginRecordAddParam.getDistrictCode().substring(0,2) + "0000";
                        String cityCode = loginRecordAddParam.getDistrictCode().substring(0,4) + "00";
                        loginRecordAddParam.setStatistics(e.getNumber());
                        loginRecordAddParam.setBatchDate(date);
                        loginRecordAddParam.setProvinceCode(provinceCode);
                        loginRecordAddParam.setCityCode(cityCode);
                        loginRecordAddParam.setCreateTime(DateUtil.nowDate());
                        loginRecordAddParam.setUpdateTime(DateUtil.nowDate());
                        loginRecordAddParams.add(loginRecordAddParam);
                        // loginNum counts kept users, not logins; each user's login count sits in
                        // the row's statistics.
                        loginNum.set(loginNum.get() + 1);
                        if (BATCH_COMMIT_NUMBER == loginRecordAddParams.size()) {
                            recordStaticBaseService.addBatch(TableNameEnum.RS_LOGIN_NUMBER_STATIC.value(), loginRecordAddParams);
                            loginRecordAddParams.clear();
                        }
                        // A user-info row is queued only when the user-info table has no row for
                        // this user id.
                        UserInfoDto userInfoDto = userInfoBaseService.getByUserId(e.getUserId());
                        if(Util.isEmpty(userInfoDto)){
                            userInfoAddParams.add(userInfoAddParam);
                            if (BATCH_COMMIT_NUMBER == userInfoAddParams.size()) {
                                userInfoBaseService.addBatch(userInfoAddParams);
                                userInfoAddParams.clear();
                            }
                        }
                    });
                }
                if (!Util.isEmpty(loginRecordAddParams)) {
                    recordStaticBaseService.addBatch(TableNameEnum.RS_LOGIN_NUMBER_STATIC.value(), loginRecordAddParams);
                }
                // The count is set after the final login flush; the user-info flush follows, and
                // both happen before the record is closed.
                resultStatic.setStatistics(loginNum.get());
                if (!Util.isEmpty(userInfoAddParams)) {
                    userInfoBaseService.addBatch(userInfoAddParams);
                }
                successEnd(resultStatic);
            }catch (Exception e){
                failureEnd(resultStatic,e);
            }
        }
    }
    /**阅读中心数据看板*/
    public void dataHome(String date){
        // Rows of the school, teacher and student tables are keyed by month, the first seven
        // characters of the date, while the result records use the full day, so each day runs once
        // and updates that month's rows in place.
        String batchDate = date.substring(0,7);
        // Lists areas with their school numbers; both blocks below iterate this list.
        List<OrganizationDto> organizationDtos = organizationBaseService.listAreaSchoolNumber();
        //学校数
        ResultStaticRecordDto schoolStatic = getResultStatic(TableNameEnum.BS_SCHOOL_NUM_STATIC.intKey(),date);
        if(Util.isEmpty(schoolStatic)) {
            List<RecordStaticAddParam> organizationAddParams = CollectionUtil.list();
            schoolStatic = addResultStatic(TableNameEnum.BS_SCHOOL_NUM_STATIC.intKey(), date);
            try {
                AtomicInteger statistics = new AtomicInteger(0);
                organizationDtos.stream().forEach(e -> {
                    // Province and city codes are cut from the area code, which must be at least
                    // four characters long.
                    String provinceCode = e.getAreaCode().substring(0, 2) + "0000";
                    String cityCode = e.getAreaCode().substring(0, 4) + "00";
                    //区域
                    RecordStaticSearchParam organizationSearchParam = new RecordStaticSearchParam();
                    organizationSearchParam.setBatchDate(batchDate);
                    organizationSearchParam.setDistrictCode(e.getAreaCode());
                    organizationSearchParam.setTableName(TableNameEnum.BS_SCHOOL_NUM_STATIC.value());
                    RecordStaticAddParam organizationAddParam = getAddParam(organizationSearchParam);
                    // An id of 0 means getAddParam found no stored row for this area and month, so
                    // a new row is queued; otherwise the stored row is updated only when its count
                    // differs.
                    if (organizationAddParam.getId() == 0) {
                        organizationAddParam.setId(idGen.getId());
                        organizationAddParam.setProvinceCode(provinceCode);
                        organizationAddParam.setCityCode(cityCode);
                        organizationAddParam.setStatistics(e.getSchoolNumber());
                        organizationAddParams.add(organizationAddParam);
                        // statistics counts inserted and changed areas, not schools; an area whose
                        // school number is unchanged adds nothing.
                        statistics.set(statistics.get() + 1);
                        if (BATCH_COMMIT_NUMBER == organizationAddParams.size()) {
                            recordStaticBaseService.addBatch(TableNameEnum.BS_SCHOOL_NUM_STATIC.value(), organizationAddParams);
                            organizationAddParams.clear();
                        }
                    } else if (organizationAddParam.getStatistics() != e.getSchoolNumber()) {
                        RecordStaticUpdateParam updateParam = BeanTransferUtil.
                                toObject(organizationAddParam, RecordStaticUpdateParam.class);
                        updateParam.setStatistics(e.getSchoolNumber());
                        updateParam.setUpdateTime(DateUtil.nowDate());
                        recordStaticBaseService.updateById(TableNameEnum.BS_SCHOOL_NUM_STATIC.value(), updateParam);
                        statistics.set(statistics.get() + 1);
                    }
                });
                if (!Util.isEmpty(organizationAddParams)) {
                    recordStaticBaseService.addBatch(TableNameEnum.BS_SCHOOL_NUM_STATIC.value(), organizationAddParams);
                }
                schoolStatic.setStatistics(statistics.get());
                successEnd(schoolStatic);
            } catch (Exception e) {
                failureEnd(schoolStatic, e);
            }
        }
        //教师和学生
        ResultStaticRecordDto teacherStatic = getResultStatic(TableNameEnum.BS_TEACHER_NUM_STATIC.intKey(),date);
        ResultStaticRecordDto studentStatic = getResultStatic(TableNameEnum.BS_STUDENT_NUM_STATIC.intKey(),date);
        // Teacher and student counts run only when neither result record exists for the date, and
        // both share one try, so one exception marks both records failed.
        if(Util.isEmpty(teacherStatic) && Util.isEmpty(studentStatic)){
            teacherStatic = addResultStatic(TableNameEnum.BS_TEACHER_NUM_STATIC.intKey(),date);
            studentStatic = addResultStatic(TableNameEnum.BS_STUDENT_NUM_STATIC.intKey(),date);
            List<RecordStaticAddParam> teacherAddParams = CollectionUtil.list();
            List<RecordStaticAddParam> studentAddParams = CollectionUtil.list();
            try{
                AtomicInteger teacherStatistics = new AtomicInteger(0);
                AtomicInteger studentStatistics = new AtomicInteger(0);
                organizationDtos.stream().forEach(e->{
                    String provinceCode = e.getAreaCode().substring(0,2) + "0000";
                    String cityCode = e.getAreaCode().substring(0,4) + "00";
                    // For each area, lists its organizations and asks the platform service for
                    // each one's teacher and student numbers; rows are keyed by school id and
                    // month.
                    List<OrganizationDto> organizationsAreas = organizationBaseService.listByAreaCode(new OrganizationListAreaCodeParam(e.getAreaCode()));
                    organizationsAreas.stream().forEach(organization -> {
                        PlatformAndClassParam teacherAndStudentNum = platformSchoolBizService.findBySchoolNumber(organization.getId());
                        //教师
                        RecordStaticSearchParam teacherSearchParam = new RecordStaticSearchParam();
                        teacherSearchParam.setBatchDate(batchDate);
                        teacherSearchParam.setSchoolId(organization.getId());
                        teacherSearchParam.setTableName(TableNameEnum.BS_TEACHER_NUM_STATIC.value());
                        RecordStaticAddParam teacherAddParam = getAddParam(teacherSearchParam);
                        // A new teacher row takes its region from the enclosing area and its
                        // school id from the organization.
                        if(0 == teacherAddParam.getId()){
                            teacherAddParam.setId(idGen.getId());
                            teacherAddParam.setDistrictCode(e.getAreaCode());
                            teacherAddParam.setProvinceCode(provinceCode);
                            teacherAddParam.setCityCode(cityCode);
                            teacherAddParam.setStatistics(teacherAndStudentNum.getTeacherNumber());
                            teacherAddParam.setSchoolId(organization.getId());
                            teacherStatistics.set(teacherStatistics.get() + 1);
                            teacherAddParams.add(teacherAddParam);
                            if(BATCH_COMMIT_NUMBER == teacherAddParams.size()){
                                recordStaticBaseService.addBatch(TableNameEnum.BS_TEACHER_NUM_STATIC.value(),teacherAddParams);
                                teacherAddParams.clear();
                            }
                        }else if (teacherAddParam.getStatistics() != teacherAndStudentNum.getTeacherNumber().intValue()) {
                            RecordStaticUpdateParam updateParam = BeanTransferUtil.
                                    toObject(teacherAddParam, RecordStaticUpdateParam.class);
                            updateParam.setStatistics(teacherAndStudentNum.getTeacherNumber());
                            updateParam.setUpdateTime(DateUtil.nowDate());
                            recordStaticBaseService.updateById(TableNameEnum.BS_TEACHER_NUM_STATIC.value(), updateParam);
                            teacherStatistics.set(teacherStatistics.get() + 1);
                        }
                        //学生
                        RecordStaticSearchParam studentSearchParam = new RecordStaticSearchParam();
                        studentSearchParam.setBatchDate(batchDate);
                        studentSearchParam.setSchoolId(organization.getId());
                        studentSearchParam.setTableName(TableNameEnum.BS_STUDENT_NUM_STATIC.value());
                        RecordStaticAddParam studentAddParam = getAddParam(studentSearchParam);
                        // Student rows follow the same insert-or-update rule as teacher rows, with
                        // their own buffer and counter.
                        if(0 == studentAddParam.getId()){
                            studentAddParam.setId(idGen.getId());
                            studentAddParam.setDistrictCode(e.getAreaCode());
                            studentAddParam.setProvinceCode(provinceCode);
                            studentAddParam.setCityCode(cityCode);
                            studentAddParam.setStatistics(teacherAndStudentNum.getStudentNumber().intValue());
                            studentAddParam.setSchoolId(organization.getId());
                            studentAddParams.add(studentAddParam);
                            studentStatistics.set(studentStatistics.get() + 1);
                            if (BATCH_COMMIT_NUMBER == studentAddParams.size()) {
                                recordStaticBaseService.addBatch(TableNameEnum.BS_STUDENT_NUM_STATIC.value(),studentAddParams);
                                studentAddParams.clear();
                            }
                        }else if(studentAddParam.getStatistics() != teacherAndStudentNum.getStudentNumber().longValue()){
                            RecordStaticUpdateParam updateParam = BeanTransferUtil.
                                    toObject(studentAddParam, RecordStaticUpdateParam.class);
                            updateParam.setStatistics(teacherAndStudentNum.getStudentNumber().intValue());
                            updateParam.setUpdateTime(DateUtil.nowDate());
                            recordStaticBaseService.updateById(TableNameEnum.BS_STUDENT_NUM_STATIC.value(), updateParam);
                            studentStatistics.set(studentStatistics.get() + 1);
                        }
                    });
                });
                if(!Util.isEmpty(teacherAddParams)){
                    recordStaticBaseService.addBatch(TableNameEnum.BS_TEACHER_NUM_STATIC.value(),teacherAddParams);
                }
                if(!Util.isEmpty(studentAddParams)){
                    recordStaticBaseService.addBatch(TableNameEnum.BS_STUDENT_NUM_STATIC.value(),studentAddParams);
                }
                // Both records are closed only after both buffers have been flushed.
                teacherStatic.setStatistics(teacherStatistics.get());
                successEnd(teacherStatic);
                studentStatic.setStatistics(studentStatistics.get());
                successEnd(studentStatic);
            }catch (Exception e){
                failureEnd(teacherStatic,e);
                failureEnd(studentStatic,e);
            }
        }
    }
    /**获取或创建统计*/
    private RecordStaticAddParam getAddParam(RecordStaticSearchParam param){
        // Returns the stored row as an add param when one matches, or a new param copied from the
        // search fields with fresh timestamps; callers treat an id of 0 as a row not yet stored.
        RecordStaticDto recordStaticDto = recordStaticBaseService.getByParam(param);
        if(Util.isEmpty(recordStaticDto)){
            RecordStaticAddParam result = BeanTransferUtil.toObject(param, RecordStaticAddParam.class);
            result.setUpdateTime(DateUtil.nowDate());
            result.setCreateTime(DateUtil.nowDate());
            return result;
        }
        return BeanTransferUtil.toObject(recordStaticDto, RecordStaticAddParam.class);
    }
    /**年级活跃人数统计*/
    private void activeNumberStatistics(String date){
        // Builds one row per user whose statistics is a weighted sum over the day's activity
        // tables.
        ResultStaticRecordDto resultStatic = getResultStatic(TableNameEnum.AS_ACTIVE_NUMBER_STATIC.intKey(),date);
        if (Util.isEmpty(resultStatic)) {
            resultStatic = addResultStatic(TableNameEnum.AS_ACTIVE_NUMBER_STATIC.intKey(), date);
            try {
                HashMap<Long,RecordStaticAddParam> result = new HashMap<>();
                //按权重汇总各项活动数据
                getActiveNumber(date,result,1,TableNameEnum.RS_LOGIN_NUMBER_STATIC.value());
                getActiveNumber(date,result,5,TableNameEnum.RS_READING_TEST_STATIC.value());
                getActiveNumber(date,result,10,TableNameEnum.AS_UPLOAD_WORKS_STATIC.value());
                getActiveNumber(date,result,2,TableNameEnum.RS_STUDY_RECORD_STATIC.value());
                getActiveNumber(date,result,5,TableNameEnum.RS_BOOK_NOTE_STATIC.value());
                getActiveNumber(date,result,5,TableNameEnum.AS_ACTIVE_COMMENT_STATIC.value());
                getActiveNumber(date,result,10,TableNameEnum.AS_ACTIVE_CHECK_STATIC.value());
                getActiveNumber(date,result,10,TableNameEnum.RS_RELEASE_TASK_STATIC.value());
                List<RecordStaticAddParam> addParams = CollectionUtil.list();
                int activeNum = 0;
                // The map holds one row per distinct user, so activeNum is the number of active
                // users.
                for(RecordStaticAddParam addParam:result.values()){
                    addParams.add(addParam);
                    activeNum++;
                    if(BATCH_COMMIT_NUMBER == addParams.size()){
                        recordStaticBaseService.addBatch(TableNameEnum.AS_ACTIVE_NUMBER_STATIC.value(),addParams);
                        addParams.clear();
                    }
                }
                if(!Util.isEmpty(addParams)){
                    recordStaticBaseService.addBatch(TableNameEnum.AS_ACTIVE_NUMBER_STATIC.value(),addParams);
                }
                resultStatic.setStatistics(activeNum);
                successEnd(resultStatic);
            }catch (Exception e){
                failureEnd(resultStatic,e);
            }
        }
    }
    /**活跃学生统计 （学生、老师，活动） - 合计参与人数 */
    private void getActiveNumber(String batchDate,HashMap<Long,RecordStaticAddParam> result,int weight,String tableName){
        // Reads every row of tableName for the date and merges them into result by user id; the
        // caller's map carries totals between calls.
        RecordStaticSearchParam recordStaticSearchParam = new RecordStaticSearchParam();
        recordStaticSearchParam.setBatchDate(batchDate);
        recordStaticSearchParam.setTableName(tableName);
        List<RecordStaticDto> recordStaticDtos = recordStaticBaseService.listByParam(recordStaticSearchParam);
        if(!Util.isEmpty(recordStaticDtos)){
            recordStaticDtos.stream().forEach(e->{
                RecordStaticAddParam addParam = result.get(e.getUserId());
                if(Util.isEmpty(addParam)){
                    // The first table a user appears in supplies the copied fields such as school
                    // and region, with a new id and timestamps.
                    addParam = BeanTransferUtil.toObject(e,RecordStaticAddParam.class);
                    addParam.setId(idGen.getId());
                    addParam.setCreateTime(DateUtil.nowDate());
                    addParam.setUpdateTime(DateUtil.nowDate());
                    // A later table only adds its weighted count to the existing entry, leaving
                    // the copied fields as they are.
                    addParam.setStatistics(e.getStatistics() * weight);
                    result.put(e.getUserId(),addParam);
                }else{
                    addParam.setStatistics(addParam.getStatistics() + e.getStatistics() * weight);
                }
            });
        }
    }
    /**参与活跃人数统计*/
    private void activeAttendStatistics(String date){
        // Same weighted merge as the active count but over works, comments and appraisals only; 2
        // works and 1 comment give 2*10 + 1*5 = 25.
        ResultStaticRecordDto resultStatic = getResultStatic(TableNameEnum.AS_ACTIVE_ATTEND_STATIC.intKey(),date);
        if (Util.isEmpty(resultStatic)) {
            resultStatic = addResultStatic(TableNameEnum.AS_ACTIVE_ATTEND_STATIC.intKey(), date);
            try {
                HashMap<Long,RecordStaticAddParam> result = new HashMap<>();
                //按权重汇总作品、评论、评审数据
                getActiveNumber(date,result,10,TableNameEnum.AS_UPLOAD_WORKS_STATIC.value());
                getActiveNumber(date,result,5,TableNameEnum.AS_ACTIVE_COMMENT_STATIC.value());
                getActiveNumber(date,result,10,TableNameEnum.AS_ACTIVE_CHECK_STATIC.value());
                List<RecordStaticAddParam> addParams = CollectionUtil.list();
                int activeAttendNum = 0;
                for(RecordStaticAddParam addParam:result.values()){
                    addParams.add(addParam);
                    activeAttendNum++;
                    if(BATCH_COMMIT_NUMBER == addParams.size()){
                        recordStaticBaseService.addBatch(TableNameEnum.AS_ACTIVE_ATTEND_STATIC.value(),addParams);
                        addParams.clear();
                    }
                }
                if(!Util.isEmpty(addParams)){
                    recordStaticBaseService.addBatch(TableNameEnum.AS_ACTIVE_ATTEND_STATIC.value(),addParams);
                }
                resultStatic.setStatistics(activeAttendNum);
                successEnd(resultStatic);
            }catch (Exception e){
                failureEnd(resultStatic,e);
            }
        }
    }

    /**统计阅读测评数据*/
    private void testStatistics(String batchDate){
        //某天做试卷人
        TestRecordListParam testRecordListParam = new TestRecordListParam();
        testRecordListParam.setBatchDate(batchDate);
        // Per-user test counts for the date, made into rows with setAddInfo so they carry school
        // and region.
        List<TestRecordDto> testRecordDtos = testRecordBaseService.countByUserDate(testRecordListParam);
        List<RecordStaticAddParam> testAddParams = CollectionUtil.list();
        if(!Util.isEmpty(testRecordDtos)){
            testRecordDtos.stream().forEach(e->{
                RecordStaticAddParam addParam = new RecordStaticAddParam();
                addParam.setUserId(e.getCreaterId());
                addParam.setStatistics(e.getNum());
                addParam.setBatchDate(batchDate);
                setAddInfo(addParam);
                testAddParams.add(addParam);
            });
        }
        //个人做题人数
        recordStatistics(testAddParams,TableNameEnum.RS_READING_TEST_STATIC,batchDate);

        //个人合格人数
        ResultStaticRecordDto resultStatic = getResultStatic(TableNameEnum.RS_PASS_TEST_STATIC.intKey(),batchDate);
        // The pass stage has its own result record, so it can still run when the test-count task
        // above was skipped for an existing record; it uses testAddParams built above either way.
        if (Util.isEmpty(resultStatic)) {
            resultStatic = addResultStatic(TableNameEnum.RS_PASS_TEST_STATIC.intKey(), batchDate);
            try {
                List<ReadingAbilityStaticAddParam> addParams = CollectionUtil.list();
                List<RecordStaticAddParam> passTestAddParams = CollectionUtil.list();
                AtomicInteger passTestNum = new AtomicInteger(0);
                if(!Util.isEmpty(testAddParams)){
                    testAddParams.stream().forEach(e->{
                        String provinceCode = e.getProvinceCode();
                        String cityCode = e.getCityCode();
                        Set<Long> bookIds = CollectionUtil.set();
                        // Copies the user's row and counts that user's passing tests from zero.
                        RecordStaticAddParam passTestAddParam = BeanTransferUtil.toObject(e,RecordStaticAddParam.class);
                        passTestAddParam.setStatistics(0);
                        ReadingAbilityStaticAddParam addParam = BeanTransferUtil.toObject(e,ReadingAbilityStaticAddParam.class);
                        // Ability rows are monthly, keyed by the first seven characters of the
                        // date.
                        addParam.setBatchDate(batchDate.substring(0,7));

                        TestRecordListParam testSearchTmp = new TestRecordListParam();
                        testSearchTmp.setCreaterId(e.getUserId());
                        testSearchTmp.setBatchDate(batchDate);
                        // Lists the user's tests for the date; every step below runs per test.
                        List<TestRecordDto> testRecordDtoList = testRecordBaseService.list(testSearchTmp);
                        testRecordDtoList.stream().forEach(testRecordDto -> {
                            // Collecting book ids in a set counts each book once even when the
                            // user took several tests on it.
                            bookIds.add(testRecordDto.getBookId());
                            //正确率超过60%视为合格
                            if(testRecordDto.getQuestionNumber() > 0
                                    && Double.valueOf(testRecordDto.getCorrectNumber()) / testRecordDto.getQuestionNumber() > 0.6){
                                // The questionNumber check avoids dividing by zero; 7 correct of
                                // 10 gives 0.7 and passes, 6 of 10 is exactly 0.6 and does not.
                                passTestAddParam.setStatistics(passTestAddParam.getStatistics() + 1);
                            }
                            List<AnswerDto> answerDtos = answerBaseService.list(testRecordDto.getId());
                            // allNumber grows by every answer, including answers whose question
                            // ability falls to the default branch and so counts in no ability
                            // bucket.
                            addParam.setAllNumber(addParam.getAllNumber() + answerDtos.size());
                            answerDtos.stream().forEach(answerDto -> {
                                // Each answer loads its question to read the ability that chooses
                                // the bucket; a right answer raises both that bucket's right count
                                // and rightNumber.
                                QuestionDto questionDto = questionBaseService.get(answerDto.getQuestionId());
                                switch (QuestionAbilityEnum.getTypeByKey(questionDto.getAbility())){
                                    case EXTRACTION:
                                        addParam.setExtractionAllNumber(addParam.getExtractionAllNumber() + 1);
                                        if(AnswerCorrectEnum.RIFGHT.intKey() == answerDto.getCorrectFlag()){
                                            addParam.setExtractionRightNumber(addParam.getExtractionRightNumber() + 1);
                                            addParam.setRightNumber(addParam.getRightNumber() + 1);
                                        }
                                        break;
                                    case INDUCTIVE:
                                        addParam.setInductiveAllNumber(addParam.getInductiveAllNumber() + 1);
                                        if(AnswerCorrectEnum.RIFGHT.intKey() == answerDto.getCorrectFlag()){
                                            addParam.setInductiveRightNumber(addParam.getInductiveRightNumber() + 1);
                                            addParam.setRightNumber(addParam.getRightNumber() + 1);
                                        }
                                        break;
                                    case ANALYSIS:
                                        addParam.setAnslysisAllNumber(addParam.getAnslysisAllNumber() + 1);
                                        if(AnswerCorrectEnum.RIFGHT.intKey() == answerDto.getCorrectFlag()){
                                            addParam.setAnslysisRightNumber(addParam.getAnslysisRightNumber() + 1);
                                            addParam.setRightNumber(addParam.getRightNumber() + 1);
                                        }
                                        break;
                                    case EXPLAIN:
                                        addParam.setExplainAllNumber(addParam.getExplainAllNumber() + 1);
                                        if(AnswerCorrectEnum.RIFGHT.intKey() == answerDto.getCorrectFlag()){
                                            addParam.setExplainRightNumber(addParam.getExplainRightNumber() + 1);
                                            addParam.setRightNumber(addParam.getRightNumber() + 1);
                                        }
                                        break;
                                    case INNOVATION:
                                        addParam.setInnovationAllNumber(addParam.getInnovationAllNumber() + 1);
                                        if(AnswerCorrectEnum.RIFGHT.intKey() == answerDto.getCorrectFlag()){
                                            addParam.setInnovationRightNumber(addParam.getInnovationRightNumber() + 1);
                                            addParam.setRightNumber(addParam.getRightNumber() + 1);
                                        }
                                        break;
                                    default:break;
                                }
                            });
                        });
                        // One ability row per user, flushed in batches of 200 with the remainder
                        // after the loop.
                        addParams.add(addParam);
                        if(BATCH_COMMIT_NUMBER == addParams.size()){
                            readingAbilityStaticBaseService.addBatch(addParams);
                            addParams.clear();
                        }

                       //增加，阅读圈，分类统计
                        bookIds.stream().forEach(bookId->{
                            // For each distinct book, a monthly valid-reading row per user and
                            // book is added only if none exists; category counts change only when
                            // that row is new, so a book tested again later in the same month adds
                            // nothing to its categories.
                            ValidReadingStaticSearchParam searchParam = new ValidReadingStaticSearchParam();
                            searchParam.setBookId(bookId);
                            searchParam.setUserId(e.getUserId());
                            searchParam.setBatchDate(batchDate.substring(0,7));
                            ValidReadingStaticDto validReadingStaticDto = validReadingStaticBaseService.getByParam(searchParam);
                            if(Util.isEmpty(validReadingStaticDto)) {
                                ValidReadingStaticAddParam validReadingStaticAddParam =
                                        BeanTransferUtil.toObject(e, ValidReadingStaticAddParam.class);
                                validReadingStaticAddParam.setUserId(e.getUserId());
                                validReadingStaticAddParam.setBatchDate(batchDate.substring(0, 7));
                                validReadingStaticAddParam.setProvinceCode(provinceCode);
                                validReadingStaticAddParam.setCityCode(cityCode);
                                validReadingStaticAddParam.setBookId(bookId);
                                // The word count is copied only when the book still exists.
                                BookDto bookDto = bookBaseService.get(bookId);
                                if (!Util.isEmpty(bookDto)) {
                                    validReadingStaticAddParam.setWordNum(bookDto.getWordNumber());
                                }
                                validReadingStaticBaseService.addOne(validReadingStaticAddParam);

                                // Each category linked to the book gets one per-user monthly row.
                                List<BookCategoryRelateDto> bookCategoryRelateDtos = bookCategoryRelateBaseService.list(bookId);
                                bookCategoryRelateDtos.stream().forEach(bookCategoryRelateDto-> {
                                    ReadingCategoryStaticSearchParam categorySearchParam = new ReadingCategoryStaticSearchParam();
                                    categorySearchParam.setUserId(e.getUserId());
                                    categorySearchParam.setCategoryId(bookCategoryRelateDto.getBookCategoryId());
                                    categorySearchParam.setBatchDate(batchDate.substring(0, 7));
                                    ReadingCategoryStaticDto readingCategoryStaticDto
                                            = readingCategoryStaticBaseService.getByParam(categorySearchParam);
                                    if(Util.isEmpty(readingCategoryStaticDto)){
                                        ReadingCategoryStaticAddParam categoryStaticAddParam =
                                                BeanTransferUtil.toObject(validReadingStaticAddParam,ReadingCategoryStaticAddParam.class);
                                        categoryStaticAddParam.setCategoryId(bookCategoryRelateDto.getBookCategoryId());
                                        // A new category row starts at 1 and copies user and
                                        // region fields from the valid-reading param; an existing
                                        // one gains 1 per newly read book.
                                        categoryStaticAddParam.setStatistics(1);
                                        readingCategoryStaticBaseService.addOne(categoryStaticAddParam);
                                    }else {
                                        ReadingCategoryStaticUpdateParam categoryStaticUpdateParam =
                                                BeanTransferUtil.toObject(readingCategoryStaticDto,ReadingCategoryStaticUpdateParam.class);
                                        categoryStaticUpdateParam.setStatistics(categoryStaticUpdateParam.getStatistics() + 1);
                                        readingCategoryStaticBaseService.updateOne(categoryStaticUpdateParam);
                                    }
                                });
                            }
                        });

                        // Only users with at least one passing test get a pass row; passTestNum
                        // counts those users, while each row's statistics counts that user's
                        // passing tests.
                        if(passTestAddParam.getStatistics() > 0){
                            passTestAddParams.add(passTestAddParam);
                            passTestNum.set(passTestNum.get() + 1);
                            if(BATCH_COMMIT_NUMBER == passTestAddParams.size()){
                                recordStaticBaseService.addBatch(TableNameEnum.RS_PASS_TEST_STATIC.value(),passTestAddParams);
                                passTestAddParams.clear();
                            }
                        }
                    });
                }
                if(!Util.isEmpty(addParams)){
                    readingAbilityStaticBaseService.addBatch(addParams);
                }
                if(!Util.isEmpty(passTestAddParams)){
                    recordStaticBaseService.addBatch(TableNameEnum.RS_PASS_TEST_STATIC.value(),passTestAddParams);
                }
                // Set after both pending buffers have been flushed.
                resultStatic.setStatistics(passTestNum.get());
                successEnd(resultStatic);
            }catch (Exception e){
                failureEnd(resultStatic,e);
            }
        }
    }

    /**区域活动统计*/
    private void areaActivityStatistics(String date){
        // Held and ongoing activity counts run only when neither result record exists for the
        // date, and share one try so one exception fails both.
        ResultStaticRecordDto heldActive = getResultStatic(TableNameEnum.AS_HELD_ACTIVE_STATIC.intKey(),date);
        ResultStaticRecordDto onActive = getResultStatic(TableNameEnum.AS_ON_ACTIVE_STATIC.intKey(),date);
        if (Util.isEmpty(heldActive) && Util.isEmpty(onActive)) {
            heldActive = addResultStatic(TableNameEnum.AS_HELD_ACTIVE_STATIC.intKey(), date);
            onActive = addResultStatic(TableNameEnum.AS_ON_ACTIVE_STATIC.intKey(), date);
            try{
                List<OrganizationDto> organizationDtos = organizationBaseService.listAreaSchoolNumber();
                List<RecordStaticAddParam> heldActiveAddParams = CollectionUtil.list();
                List<RecordStaticAddParam> onActiveAddParams = CollectionUtil.list();
                AtomicInteger heldActiveNum = new AtomicInteger(0);
                AtomicInteger onActiveNum = new AtomicInteger(0);
                organizationDtos.stream().forEach(e->{
                    //举办活动个数的统计
                    AreaActivityStatisticsResult areaActivityStatisticsResult = opusDubboService.queryAreaActivityStatistics(e.getAreaCode(),date);
                    if(areaActivityStatisticsResult.getFinishNumber() > 0){
                        //判断重复(活动是否已经举办完成)
                        RecordStaticAddParam heldActiveAddParam = getActiveAddStatistics(e.getAreaCode(),date,
                                areaActivityStatisticsResult.getFinishNumber(),TableNameEnum.AS_HELD_ACTIVE_STATIC.value());
                        // getActiveAddStatistics returns a param only for a new row; a stored row
                        // is updated there or left alone and null comes back, so heldActiveNum
                        // counts inserts only.
                        if(!Util.isEmpty(heldActiveAddParam)){
                            heldActiveAddParams.add(heldActiveAddParam);
                            heldActiveNum.set(heldActiveNum.get() + 1);
                            if (BATCH_COMMIT_NUMBER == heldActiveAddParams.size()) {
                                recordStaticBaseService.addBatch(TableNameEnum.AS_HELD_ACTIVE_STATIC.value(),heldActiveAddParams);
                                heldActiveAddParams.clear();
                            }
                        }
                    }
                    //正在进行活动个数
                    if(areaActivityStatisticsResult.getProgressingNumber() > 0){
                        // Ongoing activities follow the same rule with their own table, buffer and
                        // counter.
                        RecordStaticAddParam onActiveAddParam = getActiveAddStatistics(e.getAreaCode(),date,
                                areaActivityStatisticsResult.getProgressingNumber(),TableNameEnum.AS_ON_ACTIVE_STATIC.value());
                        if(!Util.isEmpty(onActiveAddParam)) {
                            onActiveAddParams.add(onActiveAddParam);
                            onActiveNum.set(onActiveNum.get() + 1);
                            if (BATCH_COMMIT_NUMBER == onActiveAddParams.size()) {
                                recordStaticBaseService.addBatch(TableNameEnum.AS_ON_ACTIVE_STATIC.value(), onActiveAddParams);
                                onActiveAddParams.clear();
                            }
                        }
                    }
                });
                if(!Util.isEmpty(heldActiveAddParams)){
                    recordStaticBaseService.addBatch(TableNameEnum.AS_HELD_ACTIVE_STATIC.value(),heldActiveAddParams);
                }
                heldActive.setStatistics(heldActiveNum.get());
                if(!Util.isEmpty(onActiveAddParams)){
                    recordStaticBaseService.addBatch(TableNameEnum.AS_ON_ACTIVE_STATIC.value(),onActiveAddParams);
                }
                onActive.setStatistics(onActiveNum.get());
                successEnd(heldActive);
                successEnd(onActive);
            }catch (Exception e){
                failureEnd(heldActive,e);
                failureEnd(onActive,e);
            }
        }
    }

    /**
     * Builds region codes from the area code and looks up the table's row for the month of
     * batchDate; it returns a new param for the caller to batch-insert, or updates a stored row
     * whose count differs and returns null, and also returns null when the count already matches.
     */
    private RecordStaticAddParam getActiveAddStatistics(String areaCode,String batchDate,int number,String tableName) {
        String provinceCode = areaCode.substring(0,2) + "0000";
        String cityCode = areaCode.substring(0,4) + "00";
        RecordStaticSearchParam searchParam = new RecordStaticSearchParam();
        searchParam.setTableName(tableName);
        searchParam.setBatchDate(batchDate.substring(0,7));
        RecordStaticAddParam addParam = getAddParam(searchParam);
        if(0 == addParam.getId()){
            addParam.setId(idGen.getId());
            addParam.setDistrictCode(areaCode);
            addParam.setProvinceCode(provinceCode);
            addParam.setCityCode(cityCode);
            addParam.setStatistics(number);
            return addParam;
        }else if (addParam.getStatistics() != number) {
            RecordStaticUpdateParam updateParam = BeanTransferUtil.toObject(addParam, RecordStaticUpdateParam.class);
            updateParam.setStatistics(number);
            updateParam.setUpdateTime(DateUtil.nowDate());
            recordStaticBaseService.updateById(tableName, updateParam);
        }
        return null;
    }

    /**作品发布人数 - (作品)*/
    private void uploadWorksStatistics(String date){
        // Works counts come from the activity service per user, with the same run-once and
        // batching rules as recordStatistics.
        ResultStaticRecordDto resultStatic = getResultStatic(TableNameEnum.AS_UPLOAD_WORKS_STATIC.intKey(),date);
        if(Util.isEmpty(resultStatic)){
            resultStatic = addResultStatic(TableNameEnum.AS_UPLOAD_WORKS_STATIC.intKey(),date);
            try{
                //提交作品
                List<UserDailyStatisticsResult> userDailyStatisticsResults = opusDubboService.statisticsDailyOpus(date);
                // getAddParams draws ids and looks up role and term for every user before anything
                // is stored, so an exception there stores no rows.
                List<RecordStaticAddParam> addParams = getAddParams(userDailyStatisticsResults,date);
                if(!Util.isEmpty(addParams)){
                    List<RecordStaticAddParam> commits = CollectionUtil.list();
                    AtomicInteger uploadNum  = new AtomicInteger();
                    addParams.stream().forEach(e -> {
                        commits.add(e);
                        uploadNum.set(uploadNum.get() + 1);
                        if (BATCH_COMMIT_NUMBER == commits.size()) {
                            recordStaticBaseService.addBatch(TableNameEnum.AS_UPLOAD_WORKS_STATIC.value(), commits);
                            commits.clear();
                        }
                    });
                    if (!Util.isEmpty(commits)) {
                        recordStaticBaseService.addBatch(TableNameEnum.AS_UPLOAD_WORKS_STATIC.value(), commits);
                    }
                    // Counts every row handed to addBatch; with no results statistics is never set
                    // and the task still ends in success.
                    resultStatic.setStatistics(uploadNum.get());
                }
                successEnd(resultStatic);
            }catch (Exception e){
                failureEnd(resultStatic,e);
            }
        }
    }
    /**转化*/
    private List<RecordStaticAddParam> getAddParams(List<UserDailyStatisticsResult> list,String batchDate){
        // Copies each per-user result into a row with a new id, district from areaCode, grade from
        // enrollmentYear and the result's number as statistics.
        List<RecordStaticAddParam> addParams = CollectionUtil.list();
        if(!Util.isEmpty(list)){
            list.stream().forEach(e->{
                RecordStaticAddParam addParam = BeanTransferUtil.toObject(e,RecordStaticAddParam.class);
                addParam.setId(idGen.getId());

                addParam.setDistrictCode(e.getAreaCode());

                addParam.setBatchDate(batchDate);
                addParam.setStatistics(e.getNumber());
                addParam.setGrades(e.getEnrollmentYear());
                addParam.setUpdateTime(DateUtil.nowDate());
                addParam.setCreateTime(DateUtil.nowDate());
                // One role lookup per user.
                addParam.setRoleId(userRoleService.findUserRoleByUserId(e.getUserId()));
                // The term comes from the class whose id was copied from the result.
                getClassTermId(addParam);
                addParams.add(addParam);
            });
        }
        return addParams;
    }
    /**更新班级学年学期*/
    private void  getClassTermId(RecordStaticAddParam addParam){
        // Sets the term only when a class with the copied class id is found.
        ClassDto classDto = classBaseService.get(addParam.getClassId());
        if (!Util.isEmpty(classDto)){
            addParam.setTermId(classDto.getTermId());
        }
    }


    /**
     * Converts operation records into rows dated by each record's own creation day rather than a
     * passed batch date, with province and city cut from its district code, which must be at least
     * four characters long.
     */
    private List<RecordStaticAddParam> getAddParams(List<OperRecordDto> list){
        List<RecordStaticAddParam> addParams = CollectionUtil.list();
        if(!Util.isEmpty(list)){
            list.stream().forEach(e->{
                RecordStaticAddParam singStudyAddParam = BeanTransferUtil.toObject(e,RecordStaticAddParam.class);
                singStudyAddParam.setId(idGen.getId());
                singStudyAddParam.setUserId(e.getCreaterId());
                singStudyAddParam.setProvinceCode(e.getDistrictCode().substring(0,2) + "0000");
                singStudyAddParam.setCityCode(e.getDistrictCode().substring(0,4) + "00");
                singStudyAddParam.setBatchDate(new SimpleDateFormat("yyyy-MM-dd").format(e.getCreateTime()));
                singStudyAddParam.setCreateTime(DateUtil.nowDate());
                singStudyAddParam.setUpdateTime(DateUtil.nowDate());
                addParams.add(singStudyAddParam);
            });
        }
        return addParams;
    }


    /**初始化用户信息*/
    private void setUserInfo(long userId, RecordStaticAddParam addParam,UserInfoAddParam userInfoAddParam){
        //更新用户表
        UserDetailDto userDetailDto = userCacheService.getUserDetailDto(userId);
        // Without a user detail, both objects are left unchanged.
        if(Util.isEmpty(userDetailDto)){
            return;
        }
        addParam.setUserId(userId);
        userInfoAddParam.setUserId(userId);
        userInfoAddParam.setFullName(userDetailDto.getFullName());
        userInfoAddParam.setAvatar(userDetailDto.getAvatar());
        userInfoAddParam.setUserName(userDetailDto.getName());

        // The role goes onto both objects; roles other than student and teacher stop here, before
        // class and school data.
        int roleId = userRoleService.findUserRoleByUserId(userDetailDto.getUserId());
        addParam.setRoleId(roleId);
        userInfoAddParam.setRoleId(roleId);
        if(roleId != RoleTypeEnum.STUDENT.intKey() && roleId != RoleTypeEnum.TEACHER.intKey()){
            return;
        }
        // Class, term and grade are filled for students and teachers alike.
        setClassInfo(addParam,userInfoAddParam,userDetailDto);

        if(roleId == RoleTypeEnum.STUDENT.intKey()){
            setClassInfo(addParam,userInfoAddParam,userDetailDto);
        }

        // Without a school the rows keep their district code as the caller set it.
        SchoolInfoDto schoolByUserId = userOrganizationService.getSchoolByUserId(userDetailDto.getUserId());
        if(Util.isEmpty(schoolByUserId)){
            return;
        }
        addParam.setSchoolId(schoolByUserId.getId());
        userInfoAddParam.setSchoolName(schoolByUserId.getName());

        // As in setAddInfo, districtCode ends up as the last non-empty of the school's province,
        // city and area codes.
        if(!Util.isEmpty(schoolByUserId.getProvinceCode())){
            addParam.setDistrictCode(schoolByUserId.getProvinceCode());
        }
        if(!Util.isEmpty(schoolByUserId.getCityCode())){
            addParam.setDistrictCode(schoolByUserId.getCityCode());
        }
        if(!Util.isEmpty(schoolByUserId.getAreaCode())){
            addParam.setDistrictCode(schoolByUserId.getAreaCode());
        }
    }

    /**
     * Picks the first class whose product type is ADMINISTRATIVE_ACCESS, else the first in the
     * list, and copies its id, term and grade to the row and its name to the user info; with no
     * classes nothing changes.
     */
    private void setClassInfo(RecordStaticAddParam addParam,UserInfoAddParam userInfoAddParam,UserDetailDto userDetailDto){
        List<ClassDto> classDtos = userCacheService.list4Class(userDetailDto.getUserId());
        if (!Util.isEmpty(classDtos)){
            ClassDto classDto = null;
            for(ClassDto p : classDtos){
                if(p.getProductType() == ClassTypeEnum.ADMINISTRATIVE_ACCESS.intKey()){
                    classDto = p;
                    break;
                }
            }
            if(Util.isEmpty(classDto)){
                classDto = classDtos.get(0);
            }
            addParam.setClassId(classDto.getId());
            userInfoAddParam.setClassName(classDto.getName());
            addParam.setTermId(classDto.getTermId());
            addParam.setGrades(Integer.valueOf(classDto.getGrades()));
        }
    }
    /**结果表*/
    private ResultStaticRecordDto getResultStatic(int taskType,String batchDate){
        // Looks up the single result record for a task type and batch date; an empty answer is
        // what lets a collector run.
        return resultStaticRecordBaseService.getByParam(new ResultStaticRecordSearchParam(batchDate,taskType));
    }
    /**
     * Stores a new result record with status 1 and returns the stored record, which later receives
     * the count and the end status.
     */
    private ResultStaticRecordDto addResultStatic(int taskType,String batchDate){
        ResultStaticRecordAddParam addParam = new ResultStaticRecordAddParam();
        addParam.setBatchDate(batchDate);
        addParam.setTaskType(taskType);
        //准备执行
        addParam.setStatus(1);
        return resultStaticRecordBaseService.addOne(addParam);
    }
    /**
     * Copies the whole record into the update param, so status, statistics and info are written in
     * one update.
     */
    private void updateResultStatic(ResultStaticRecordDto resultStaticRecordDto){
        ResultStaticRecordUpdateParam updateParam = BeanTransferUtil
                .toObject(resultStaticRecordDto,ResultStaticRecordUpdateParam.class);
        resultStaticRecordBaseService.updateOne(updateParam);
    }

    /**
     * Status 2 marks success; allRecordStatistics only builds a cumulative total when the per-day
     * record has this value.
     */
    private void successEnd(ResultStaticRecordDto resultStatic){
        resultStatic.setStatus(2);
        updateResultStatic(resultStatic);
    }
    /**
     * Stores the exception message cut to its first 500 characters, or null when the exception has
     * none, and sets status 3.
     */
    private void failureEnd(ResultStaticRecordDto resultStatic, Exception e){
        String message = e.getMessage();
        if(message != null && message.length() > 500){
            resultStatic.setInfo(message.substring(0,500));
        }else{
            resultStatic.setInfo(message);
        }
        resultStatic.setStatus(3);
        updateResultStatic(resultStatic);
    }
}
