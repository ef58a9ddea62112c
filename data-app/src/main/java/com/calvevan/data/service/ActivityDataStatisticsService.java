/*
 * Computes daily and cumulative reading-activity statistics for one batch date and stores them as
 * rows in per-task tables through the base services. A caller enters through staticBetweenDate or
 * activityUserDataStatistics, which takes a Redis lock and then runs process. process gathers the
 * ids of new and just-ended activities, runs the daily tasks, and then runs the cumulative tasks,
 * which read the rows the daily tasks wrote. Every task first looks up a result record for its
 * batch date and task type and skips when one exists. Otherwise it creates the record with status
 * 1 and ends it with status 2 on success, or status 3 with the exception message on failure.
 */
package com.calvevan.data.service;

import com.calvevan.data.dto.AbilityScoreStaticDto;
import com.calvevan.data.dto.ActivityRecordStaticDto;
import com.calvevan.data.dto.ResultStaticRecordDto;
import com.calvevan.data.enums.TableNameEnum;
import com.calvevan.data.param.AbilityScoreStaticAddParam;
import com.calvevan.data.param.AbilityScoreStaticUpdateParam;
import com.calvevan.data.param.ActivityRecordStaticAddParam;
import com.calvevan.data.param.ActivityRecordStaticSearchParam;
import com.calvevan.data.param.ActivityRecordStaticUpdateParam;
import com.calvevan.data.param.ResultStaticRecordAddParam;
import com.calvevan.data.param.ResultStaticRecordSearchParam;
import com.calvevan.data.param.ResultStaticRecordUpdateParam;
import com.calvevan.reading.dto.AnswerDto;
import com.calvevan.reading.dto.QuestionDto;
import com.calvevan.reading.dto.StudyRecordDto;
import com.calvevan.reading.dto.TestRecordDto;
import com.calvevan.reading.enums.QuestionAbilityEnum;
import com.calvevan.reading.param.StudyRecordSearchParam;
import com.calvevan.reading.param.TestRecordListParam;
import com.calvevan.reading.service.IAnswerBaseService;
import com.calvevan.reading.service.IQuestionBaseService;
import com.calvevan.reading.service.IStudyRecordBaseService;
import com.calvevan.reading.service.ITestRecordBaseService;
import com.we.base.classes.dto.ClassDto;
import com.we.base.classes.service.IClassBaseService;
import com.we.base.common.enums.AnswerCorrectEnum;
import com.we.base.common.enums.ClassTypeEnum;
import com.we.base.user.dto.UserDetailDto;
import com.we.base.utils.bean.BeanTransferUtil;
import com.we.biz.user.dto.SchoolInfoDto;
import com.we.biz.user.service.IUserOrganizationService;
import com.we.core.common.util.CollectionUtil;
import com.we.core.common.util.DateUtil;
import com.we.core.common.util.Util;
import com.we.core.db.idgen.IIdGen;
import com.we.core.db.page.Page;
import com.we.core.redis.IRedisDao;
import com.we.core.redis.util.RedisUniUtil;
import com.we.service.UserCacheService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import net.calvevan.activity.dto.ActivityDto;
import net.calvevan.activity.dto.UserDailyStatisticsResult;
import net.calvevan.activity.service.IActivityBaseService;
import net.calvevan.activity.service.IOpusDubboService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 活动相关统计
 */
@Service
public class ActivityDataStatisticsService
{
    /**
     * Gives a fresh id to each new statistics row built in setAddInfo, getAttendNumber and
     * getAddParams.
     */
    @Autowired
    private IIdGen idGen;

    /**
     * Reads and writes activity record rows. Every insert, update and search names its table, so
     * one service serves all the daily and cumulative tables.
     */
    @Autowired
    private IActivityRecordStaticBaseService activityRecordStaticBaseService;

    /**
     * Reads and writes the ability-score rows, both the daily rows built in testScoreStatistics
     * and their cumulative totals.
     */
    @Autowired
    private IAbilityScoreStaticBaseService abilityScoreStaticBaseService;

    @Autowired
    private ITestRecordBaseService testRecordBaseService;

    @Autowired
    private IAnswerBaseService answerBaseService;
    @Autowired
    private IQuestionBaseService questionBaseService;

    @Autowired
    private IUserOrganizationService userOrganizationService;

    @Autowired
    private UserCacheService userCacheService;
    @Autowired
    private IOpusDubboService opusDubboService;
    /**
     * Holds one record per batch date and task type. Each task uses that record both as its run
     * marker and as its status and result holder.
     */
    @Autowired
    private IResultStaticRecordBaseService resultStaticRecordBaseService;
    @Autowired
    private IStudyRecordBaseService studyRecordBaseService;
    /**
     * Used for the lock in activityUserDataStatistics, so concurrent runs do not compute the same
     * day twice.
     */
    @Autowired
    private IRedisDao redisDao;
    @Autowired
    private IClassBaseService classBaseService;
    @Autowired
    private IActivityBaseService activityBaseService;
    /**
     * Every insert loop flushes its pending rows to addBatch once this many have collected, and
     * writes any remainder after the loop.
     */
    private static final int BATCH_COMMIT_NUMBER = 200;
    /**
     * Together with PAGE_SIZE, this builds the single Page passed to findNewActivity.
     */
    private static final int PAGE_NUMBER = 1;
    private static final int PAGE_SIZE = 200;

    /**
     * Runs the daily statistics once per day from startDate through endDate inclusive. Both
     * strings are compared lexically, so they must use the yyyy-MM-dd form that the loop formats
     * with. With an end two days after the start, the loop runs the start day, the next day and
     * the end day, then stops once the next formatted day sorts after endDate.
     */
    public void staticBetweenDate(String startDate, String endDate) {
        // An endDate equal to or before startDate does nothing at all, so a single day cannot be
        // run through this method; call activityUserDataStatistics directly for that.
        if (endDate.compareTo(startDate) > 0) {
            boolean flag = true;
            Date date = DateUtil.string2Date(startDate);
            while (flag) {
                activityUserDataStatistics(date);
                date = DateUtil.addDay(date, 1);
                // The check comes after the increment, so the day equal to endDate is still
                // processed and the loop stops only once the date has passed it.
                if (endDate.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(date)) < 0) {
                    flag = false;
                }
            }
        }
    }
    /**
     * Runs process for one day under a Redis lock. When the lock is already held, the call returns
     * without computing anything and without an error, so that day has to be run again later.
     */
    public void activityUserDataStatistics(Date date) {
        long flag = 0;
        // The key is the class name plus "~lock", so every instance of this service sharing the
        // Redis store competes for the same lock.
        String key = this.getClass().toString() + "~lock";

        try {
            // setNxAndExpire returns 1 only when this call set the key. The expiry of 60 * 2 lets
            // the lock lapse on its own if the run dies before the finally block.
            flag = RedisUniUtil.setNxAndExpire(redisDao, "activityDataStatic", key, "2", 60 * 2);
            if (1 == flag) {
            	process(date);
            }
        } finally {
            // Deletion happens only when this call took the lock, so a caller that was refused
            // leaves the key alone.
            if (1 == flag) {
                redisDao.del(key);
            }
        }
    }
    /**
     * Runs every statistics task for one batch date, and the order matters. activeAttendStatistics
     * reads the works, test and sign-in rows written just before it. Each cumulative task runs
     * only if its daily task for the date ended with status 2, so moving a cumulative call above
     * its daily one makes it return without doing any work.
     */
    private void process(Date date) {
        List<Long> idlist = CollectionUtil.list();
        List<ActivityDto> activityDtoList = getNewActivity();
        getOneDayFinish(activityDtoList,idlist);
        // This yyyy-MM-dd string keys every result record and every row written in this run.
        String batchDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        // When there are no new and no just-ended activities, nothing is computed. Only an
        // attendance-type result record with status 2 is written, which also makes later runs for
        // this date skip activeAttendStatistics.
        if(Util.isEmpty(activityDtoList) && Util.isEmpty(idlist)){
        	addPromptInfo(batchDate);
            return;
        }
        // The id list given to the daily tasks holds the new activities followed by the just-ended
        // ones. The cumulative tasks do not take this list and work from whatever the daily tables
        // hold for the date.
        List<Long> list = activityDtoList.stream().map(p -> p.getId()).collect(Collectors.toList());
        list.addAll(idlist);
        //每日学习签到统计
        studyRecordStatistics(batchDate,list);
        //每日活动作品统计
        uploadWorksStatistics(batchDate, list);
        //每日活动测试统计
        testStatistics(batchDate, list);
        //每日活动成绩统计
        testScoreStatistics(batchDate, list);
        //每日参与活动人数统计
        activeAttendStatistics(batchDate,list);
        //活动累计每日提交作品
        allRecordStatistics(TableNameEnum.DS_UPLOAD_OPUS_ALL_STATIC,batchDate);
        //活动累计每日完成测试
        allRecordStatistics(TableNameEnum.DS_TEST_NUMBER_ALL_STATIC,batchDate);
        //活动累计每日通过测试
        allRecordStatistics(TableNameEnum.DS_TEST_PASS_ALL_STATIC,batchDate);
        //活动累计每日签到
        allRecordStatistics(TableNameEnum.DS_SIGN_RECORD_ALL_STATIC,batchDate);
        //活动累计每日参与活动
        allAttendStatistics(TableNameEnum.DS_ACTIVITY_ATTEND_ALL_STATIC,batchDate);
        //活动累计每日成绩
        allTestScoreStatistics(TableNameEnum.DS_TEST_SCORE_ALL_STATIC,batchDate);
        //活动累计每日阅读能力
        allReadingAbilityStatistics(TableNameEnum.DS_ABILITY_SCORE_ALL_STATIC, batchDate);
    }

    /**
     * Fetches new activities through findNewActivity with one Page, built from PAGE_SIZE and set
     * to PAGE_NUMBER, so only that single page is used.
     */
    private List<ActivityDto> getNewActivity() {
        Page page = new Page(PAGE_SIZE);
        page.setCurrentPage(PAGE_NUMBER);
        return activityBaseService.findNewActivity(page);
    }

    /**
     * Adds to idlist the ids of activities that are not in activityDtoList and for which
     * DateUtil.daysBetween, from their end time to now, is 1 or less. removeAll relies on
     * ActivityDto equality to keep activities already in the new list from being added again.
     */
    private void getOneDayFinish(List<ActivityDto> activityDtoList, List<Long> idlist) {
        List<ActivityDto> all = activityBaseService.findAll();
        all.removeAll(activityDtoList);
        all.forEach(e -> {
            int between = DateUtil.daysBetween(e.getEndTime(), new Date());
            if (between <= 1){
                idlist.add(e.getId());
            }
        });
    }

    /**
     * Records that the date had no running activities. The record uses the daily attendance task
     * type, status 2 and a message text, and is written directly, without the status 1 step that
     * the tasks go through.
     */
    private void addPromptInfo(String batchDate) {
        ResultStaticRecordAddParam addParam = new ResultStaticRecordAddParam();
        addParam.setBatchDate(batchDate);
        addParam.setTaskType(TableNameEnum.DS_ACTIVITY_ATTEND_STATIC.intKey());
        addParam.setStatus(2);
        addParam.setInfo(batchDate + " : 无进行中活动数据");
        resultStaticRecordBaseService.addOne(addParam);
    }

    /**
     * 每日学习签到统计
     * @param batchDate
     * @param list
     */
    private void studyRecordStatistics(String batchDate, List<Long> list){
        // Study records of the listed activities are counted per activity and user for the date,
        // and each count becomes one sign-in row enriched by setAddInfo. The enrichment runs
        // before recordStatistics checks the result record, so the user lookups still happen when
        // the sign-in task for the date is already recorded.
        StudyRecordSearchParam studyRecordSearchParam = new StudyRecordSearchParam();
        studyRecordSearchParam.setBatchDate(batchDate);
        studyRecordSearchParam.setActivityIds(list);
        List<StudyRecordDto> studyRecordDtos = studyRecordBaseService.countByActivityUserDate(studyRecordSearchParam);
        List<ActivityRecordStaticAddParam> addParams = CollectionUtil.list();
        if(!Util.isEmpty(studyRecordDtos)){
            studyRecordDtos.stream().forEach(e->{
                ActivityRecordStaticAddParam addParam = new ActivityRecordStaticAddParam();
                addParam.setActivityId(e.getActivityId());
                addParam.setUserId(e.getCreaterId());
                addParam.setStatistics(e.getNum());
                addParam.setBatchDate(batchDate);
                setAddInfo(addParam);
                addParams.add(addParam);
            });
        }
        recordStatistics(addParams,TableNameEnum.DS_SIGN_RECORD_STATIC,batchDate);
    }

    /**
     * 每日活动作品统计
     *
     * @param date
     */
    private void uploadWorksStatistics(String date, List<Long> list) {
        // A result record of any status, including a failure, makes the task skip. A failed day is
        // therefore not retried while that record exists.
        ResultStaticRecordDto resultStatic = getResultStatic(TableNameEnum.DS_UPLOAD_OPUS_STATIC.intKey(), date);
        if(!Util.isEmpty(resultStatic)){
            return;
        }
        // The record is created before the work, so a concurrent or later run sees the task as
        // taken. The returned record is then updated in place by successEnd or failureEnd.
        resultStatic = addResultStatic(TableNameEnum.DS_UPLOAD_OPUS_STATIC.intKey(), date);
        try{
            // The daily works count per user comes from the opus service for this date and these
            // activity ids. getAddParams turns each result into a row with a fresh id and its
            // class term.
            List<UserDailyStatisticsResult> userDailyStatisticsResults = opusDubboService.statisticsDailyOpusCount(date, list);
            List<ActivityRecordStaticAddParam> addParams = getAddParams(userDailyStatisticsResults,date);
            if (!Util.isEmpty(addParams)) {
                List<ActivityRecordStaticAddParam> commits = CollectionUtil.list();
                AtomicInteger uploadNum = new AtomicInteger();
                // Rows are flushed every BATCH_COMMIT_NUMBER entries, with the remainder written
                // after the loop. For example, 450 rows give inserts of 200, 200 and 50, and a
                // statistic of 450.
                addParams.stream().forEach(e1 -> {
                    commits.add(e1);
                    uploadNum.set(uploadNum.get() + 1);
                    if (BATCH_COMMIT_NUMBER == commits.size()) {
                        activityRecordStaticBaseService.addBatch(TableNameEnum.DS_UPLOAD_OPUS_STATIC.value(), commits);
                        commits.clear();
                    }
                });
                if (!Util.isEmpty(commits)) {
                    activityRecordStaticBaseService.addBatch(TableNameEnum.DS_UPLOAD_OPUS_STATIC.value(), commits);
                }
                // When the opus service returns nothing, the statistic is left unset and the task
                // still ends with status 2.
                resultStatic.setStatistics(uploadNum.get());
            }
            successEnd(resultStatic);
        }catch (Exception e){
            failureEnd(resultStatic, e);
        }
    }

    /**
     * 每日活动测试统计
     */
    private void testStatistics(String batchDate, List<Long> list) {

        // First half: for each activity and user, the number of tests taken on the date, written
        // to the test-number table through recordStatistics.
        TestRecordListParam testRecordListParam = new TestRecordListParam();
        testRecordListParam.setBatchDate(batchDate);
        testRecordListParam.setActivityIds(list);
        List<TestRecordDto> testRecordDtos = testRecordBaseService.countByActivityUserDate(testRecordListParam);

        List<ActivityRecordStaticAddParam> testAddParams = CollectionUtil.list();
        if (!Util.isEmpty(testRecordDtos)) {
            testRecordDtos.stream().forEach(e1 -> {
                ActivityRecordStaticAddParam addParam = new ActivityRecordStaticAddParam();
                addParam.setActivityId(e1.getActivityId());
                addParam.setUserId(e1.getCreaterId());
                addParam.setStatistics(e1.getNum());
                addParam.setBatchDate(batchDate);
                setAddInfo(addParam);
                testAddParams.add(addParam);
            });
        }
        recordStatistics(testAddParams, TableNameEnum.DS_TEST_NUMBER_STATIC, batchDate);

        // The pass count has its own result record, so this half runs even when the test-number
        // task for the date was already recorded and skipped. It reuses the testAddParams built
        // above.
        ResultStaticRecordDto resultStatic = getResultStatic(TableNameEnum.DS_TEST_PASS_STATIC.intKey(), batchDate);
        if(!Util.isEmpty(resultStatic)){
            return;
        }
        resultStatic = addResultStatic(TableNameEnum.DS_TEST_PASS_STATIC.intKey(), batchDate);
        try{
            List<ActivityRecordStaticAddParam> passTestAddParams = CollectionUtil.list();
            AtomicInteger passTestNum = new AtomicInteger(0);
            if (!Util.isEmpty(testAddParams)) {
                // For each user and activity, every test that user took on the date is listed and
                // counted as passed when more than 60% of its questions were answered correctly.
                // Only pairs with at least one pass produce a row, and passTestNum counts those
                // pairs, not the passed tests.
                testAddParams.stream().forEach(e1 -> {
                    // Starts from a BeanTransferUtil copy of the test-number row, with statistics
                    // reset to 0 before counting.
                    ActivityRecordStaticAddParam passTestAddParam = BeanTransferUtil.toObject(e1, ActivityRecordStaticAddParam.class);
                    passTestAddParam.setStatistics(0);
                    TestRecordListParam testSearchTmp = new TestRecordListParam();
                    testSearchTmp.setActivityId(e1.getActivityId());
                    testSearchTmp.setCreaterId(e1.getUserId());
                    testSearchTmp.setBatchDate(batchDate);
                    List<TestRecordDto> testRecordDtoList = testRecordBaseService.list(testSearchTmp);
                    testRecordDtoList.stream().forEach(testRecordDto -> {
                        // The numerator is boxed to Double, so the division is not integer
                        // division. The questionNumber > 0 check comes first and prevents dividing
                        // by zero. 7 correct out of 10 gives 0.7 and counts; 6 out of 10 gives
                        // exactly 0.6 and does not.
                        if (testRecordDto.getQuestionNumber() > 0 && Double.valueOf(testRecordDto.getCorrectNumber()) / testRecordDto.getQuestionNumber() > 0.6) {
                            passTestAddParam.setStatistics(passTestAddParam.getStatistics() + 1);
                        }
                    });
                    if (passTestAddParam.getStatistics() > 0) {
                        passTestAddParams.add(passTestAddParam);
                        passTestNum.set(passTestNum.get() + 1);
                        if (BATCH_COMMIT_NUMBER == passTestAddParams.size()) {
                            activityRecordStaticBaseService.addBatch(TableNameEnum.DS_TEST_PASS_STATIC.value(), passTestAddParams);
                            passTestAddParams.clear();
                        }
                    }
                });
            }
            if (!Util.isEmpty(passTestAddParams)) {
                activityRecordStaticBaseService.addBatch(TableNameEnum.DS_TEST_PASS_STATIC.value(), passTestAddParams);
            }
            resultStatic.setStatistics(passTestNum.get());
            successEnd(resultStatic);
        }catch (Exception e){
            failureEnd(resultStatic, e);
        }
    }

    /**
     * 每日活动成绩统计
     */
    private void testScoreStatistics(String batchDate, List<Long> list) {

        TestRecordListParam testRecordListParam = new TestRecordListParam();
        testRecordListParam.setBatchDate(batchDate);
        testRecordListParam.setActivityIds(list);
        // For each activity and user, getActivityMaxGainScore returns a test record. Its gainScore
        // becomes that pair's daily score, and its id is used to load the answers.
        List<TestRecordDto> testRecordDtos = testRecordBaseService.getActivityMaxGainScore(testRecordListParam);

        List<ActivityRecordStaticAddParam> testAddParams = CollectionUtil.list();
        if (!Util.isEmpty(testRecordDtos)) {
            // The score rows in testAddParams are built only inside this branch. When no records
            // come back, or the ability-score task for the date is already recorded,
            // recordStatistics below receives an empty list.
            ResultStaticRecordDto resultStatic = getResultStatic(TableNameEnum.DS_ABILITY_SCORE_STATIC.intKey(), batchDate);
            if(Util.isEmpty(resultStatic)){
                resultStatic = addResultStatic(TableNameEnum.DS_ABILITY_SCORE_STATIC.intKey(), batchDate);
                try{
                    List<AbilityScoreStaticAddParam> scoreStaticAddParams = CollectionUtil.list();
                    AtomicInteger abilityNum = new AtomicInteger();
                    testRecordDtos.stream().forEach(e1 -> {
                        ActivityRecordStaticAddParam addParam = new ActivityRecordStaticAddParam();
                        addParam.setActivityId(e1.getActivityId());
                        addParam.setUserId(e1.getCreaterId());
                        addParam.setStatistics(e1.getGainScore());
                        addParam.setBatchDate(batchDate);
                        setAddInfo(addParam);
                        testAddParams.add(addParam);

                        // Each record uses two objects. scoreAddParam keeps the raw count of
                        // correct answers per ability. scoreStaticAddParam, a copy of the score
                        // row, receives count times the ability's intScore and is the only one
                        // stored.
                        AbilityScoreStaticAddParam scoreStaticAddParam = BeanTransferUtil.toObject(addParam, AbilityScoreStaticAddParam.class);
                        AbilityScoreStaticAddParam scoreAddParam = new AbilityScoreStaticAddParam();
                        // The answers are loaded by the test record's id. abilityNum counts every
                        // scored record, including records with no correct answer, and becomes the
                        // ability task's statistic.
                        List<AnswerDto> answerDtos = answerBaseService.list(e1.getId());
                        abilityNum.set(abilityNum.get() + 1);
                        answerDtos.stream().forEach(answerDto -> {
                            QuestionDto questionDto = questionBaseService.get(answerDto.getQuestionId());
                            // Each answer's question supplies the ability key. Only answers whose
                            // correct flag equals AnswerCorrectEnum.RIFGHT raise a count, and
                            // abilities without a case here are ignored.
                            switch (QuestionAbilityEnum.getTypeByKey(questionDto.getAbility())) {
                                case EXTRACTION:
                                    if (AnswerCorrectEnum.RIFGHT.intKey() == answerDto.getCorrectFlag()) {
                                        // The weighted value is recomputed from the full count
                                        // rather than added to. With three correct extraction
                                        // answers, the stored extraction number is 3 times
                                        // EXTRACTION.intScore().
                                        int extNum = scoreAddParam.getExtractionNumber() + 1;
                                        scoreStaticAddParam.setExtractionNumber(extNum * QuestionAbilityEnum.EXTRACTION.intScore());
                                        scoreAddParam.setExtractionNumber(extNum);
                                    }
                                    break;
                                case INDUCTIVE:
                                    if (AnswerCorrectEnum.RIFGHT.intKey() == answerDto.getCorrectFlag()) {
                                        int indNum = scoreAddParam.getInductiveNumber() + 1;
                                        scoreStaticAddParam.setInductiveNumber(indNum * QuestionAbilityEnum.INDUCTIVE.intScore());
                                        scoreAddParam.setInductiveNumber(indNum);
                                    }
                                    break;
                                case ANALYSIS:
                                    if (AnswerCorrectEnum.RIFGHT.intKey() == answerDto.getCorrectFlag()) {
                                        int anaNum = scoreAddParam.getAnalysisNumber() + 1;
                                        scoreStaticAddParam.setAnalysisNumber(anaNum * QuestionAbilityEnum.ANALYSIS.intScore());
                                        scoreAddParam.setAnalysisNumber(anaNum);
                                    }
                                    break;
                                case EXPLAIN:
                                    if (AnswerCorrectEnum.RIFGHT.intKey() == answerDto.getCorrectFlag()) {
                                        int expNum = scoreAddParam.getExplainNumber() + 1;
                                        scoreStaticAddParam.setExplainNumber(expNum * QuestionAbilityEnum.EXPLAIN.intScore());
                                        scoreAddParam.setExplainNumber(expNum);
                                    }
                                    break;
                                case INNOVATION:
                                    if (AnswerCorrectEnum.RIFGHT.intKey() == answerDto.getCorrectFlag()) {
                                        int innNum = scoreAddParam.getInnovationNumber() + 1;
                                        scoreStaticAddParam.setInnovationNumber(innNum * QuestionAbilityEnum.INNOVATION.intScore());
                                        scoreAddParam.setInnovationNumber(innNum);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        });
                        scoreStaticAddParams.add(scoreStaticAddParam);
                        // Ability rows are flushed in batches of BATCH_COMMIT_NUMBER like the
                        // other tables, with the remainder written after the loop.
                        if (BATCH_COMMIT_NUMBER == scoreStaticAddParams.size()) {
                            abilityScoreStaticBaseService.addBatch(TableNameEnum.DS_ABILITY_SCORE_STATIC.intValue(), scoreStaticAddParams);
                            scoreStaticAddParams.clear();
                        }
                    });

                    if (!Util.isEmpty(scoreStaticAddParams)) {
                        abilityScoreStaticBaseService.addBatch(TableNameEnum.DS_ABILITY_SCORE_STATIC.intValue(), scoreStaticAddParams);
                    }
                    resultStatic.setStatistics(abilityNum.get());
                    successEnd(resultStatic);
                }catch (Exception e){
                    failureEnd(resultStatic, e);
                }
            }
        }

        // Writes the daily score rows under their own result record. This call sits outside the
        // ability-score branch, so it is reached even when that branch was skipped.
        recordStatistics(testAddParams, TableNameEnum.DS_TEST_SCORE_STATIC, batchDate);
    }

    /**
     * 每日参与活动人数统计
     */
    private void activeAttendStatistics(String date, List<Long> list) {
        ResultStaticRecordDto resultStatic = getResultStatic(TableNameEnum.DS_ACTIVITY_ATTEND_STATIC.intKey(), date);
        if(!Util.isEmpty(resultStatic)){
            return;
        }
        resultStatic = addResultStatic(TableNameEnum.DS_ACTIVITY_ATTEND_STATIC.intKey(), date);
        try{
            // The map is keyed by user id only. A user with rows in several activities therefore
            // gets one attendance row, carrying the fields of the first row seen for that user.
            HashMap<Long, ActivityRecordStaticAddParam> result = new HashMap<>();

            //查询活动上传作品、测试和签到的学生
            getAttendNumber(date, result, TableNameEnum.DS_UPLOAD_OPUS_STATIC.value());
            // The three daily tables are read in the order works, tests, sign-in, so a user's row
            // copies its fields from their works row when there is one. These reads take every row
            // for the date, not only the activity ids that process passed in.
            getAttendNumber(date, result, TableNameEnum.DS_TEST_NUMBER_STATIC.value());
            getAttendNumber(date, result, TableNameEnum.DS_SIGN_RECORD_STATIC.value());

            List<ActivityRecordStaticAddParam> addParams = CollectionUtil.list();
            // activeAttendNum ends equal to the number of distinct users found, one row each.
            int activeAttendNum = 0;
            for (ActivityRecordStaticAddParam addParam : result.values()) {
                addParams.add(addParam);
                activeAttendNum++;
                if (BATCH_COMMIT_NUMBER == addParams.size()) {
                    activityRecordStaticBaseService.addBatch(TableNameEnum.DS_ACTIVITY_ATTEND_STATIC.value(), addParams);
                    addParams.clear();
                }
            }
            if (!Util.isEmpty(addParams)) {
                activityRecordStaticBaseService.addBatch(TableNameEnum.DS_ACTIVITY_ATTEND_STATIC.value(), addParams);
            }
            resultStatic.setStatistics(activeAttendNum);
            successEnd(resultStatic);
        }catch (Exception e){
            failureEnd(resultStatic, e);
        }
    }

    /**
     * Merges one daily table's rows for batchDate into result. A user's first row becomes a new
     * attendance row with a fresh id, new timestamps and statistics 1, and each further row for
     * that user adds 1. A user with one works row and one sign-in row therefore ends with
     * statistics 2.
     */
    private void getAttendNumber(String batchDate, HashMap<Long, ActivityRecordStaticAddParam> result, String tableName) {
        ActivityRecordStaticSearchParam recordStaticSearchParam = new ActivityRecordStaticSearchParam();
        recordStaticSearchParam.setBatchDate(batchDate);
        recordStaticSearchParam.setTableName(tableName);
        List<ActivityRecordStaticDto> recordStaticDtos = activityRecordStaticBaseService.listByParam(recordStaticSearchParam);
        if (!Util.isEmpty(recordStaticDtos)) {
            recordStaticDtos.stream().forEach(e -> {
                ActivityRecordStaticAddParam addParam = result.get(e.getUserId());
                if (Util.isEmpty(addParam)) {
                    addParam = BeanTransferUtil.toObject(e, ActivityRecordStaticAddParam.class);
                    addParam.setId(idGen.getId());
                    addParam.setActivityId(e.getActivityId());
                    addParam.setCreateTime(DateUtil.nowDate());
                    addParam.setUpdateTime(DateUtil.nowDate());
                    addParam.setStatistics(1);
                    result.put(e.getUserId(), addParam);
                } else {
                    addParam.setStatistics(addParam.getStatistics() + 1);
                }
            });
        }
    }

    /**
     * 累计参与活动统计
     *
     * @param table
     * @param batchDate
     */
    private void allAttendStatistics(TableNameEnum table, String batchDate) {
        // The daily table name is the cumulative name with "all_" removed, and its task type is
        // looked up by that name. The cumulative task runs only when that daily task for the date
        // ended with status 2 and the cumulative task has not itself been recorded.
        String beforeTableName = table.value().replace("all_", "");
        ResultStaticRecordDto beforeResultStatic = getResultStatic(TableNameEnum.getKey(table.value().replace("all_", "")), batchDate);
        if(Util.isEmpty(beforeResultStatic) || beforeResultStatic.getStatus() != 2){
            return;
        }
        ResultStaticRecordDto resultStatic = getResultStatic(table.intKey(), batchDate);
        if(!Util.isEmpty(resultStatic)){
            return;
        }
        resultStatic = addResultStatic(table.intKey(), batchDate);
        try{
            List<ActivityRecordStaticAddParam> allAddParams = CollectionUtil.list();

            ActivityRecordStaticSearchParam searchParam = new ActivityRecordStaticSearchParam();
            searchParam.setBatchDate(batchDate);
            searchParam.setTableName(beforeTableName);
            List<ActivityRecordStaticDto> recordStaticDtos = activityRecordStaticBaseService.listByParam(searchParam);
            if (!Util.isEmpty(recordStaticDtos)) {
                // Daily attendance rows, one per user, are grouped by activity and then by class.
                // Each group's size is the number of users of that class counted under that
                // activity for the day.
                Map<Long, List<ActivityRecordStaticDto>> activityRecordList = recordStaticDtos.stream().collect(Collectors.groupingBy(ActivityRecordStaticDto::getActivityId));
                activityRecordList.forEach((activityId, activityList) -> {
                    ActivityRecordStaticSearchParam searchTmp = new ActivityRecordStaticSearchParam();
                    searchTmp.setTableName(table.value());
                    searchTmp.setActivityId(activityId);
                    Map<Long, List<ActivityRecordStaticDto>> collect = activityList.stream().collect(Collectors.groupingBy(ActivityRecordStaticDto::getClassId));
                    collect.forEach((k, v) -> {
                        searchTmp.setClassId(k);
                        // searchTmp is reused across groups. Only classId changes within an
                        // activity, and no user id is set, so the lookup finds the class-level
                        // cumulative row.
                        ActivityRecordStaticDto recordStaticDto = activityRecordStaticBaseService.getByParam(searchTmp);
                        if (Util.isEmpty(recordStaticDto)) {
                            // A new class row is a copy of the group's first user row. It stores
                            // the group size and has userId set to 0 in place of a user.
                            ActivityRecordStaticAddParam addParam = BeanTransferUtil.toObject(v.get(0), ActivityRecordStaticAddParam.class);
                            addParam.setStatistics(v.size());
                            addParam.setUserId(0L);
                            allAddParams.add(addParam);
                            if (BATCH_COMMIT_NUMBER == allAddParams.size()) {
                                activityRecordStaticBaseService.addBatch(table.value(), allAddParams);
                                allAddParams.clear();
                            }
                        } else {
                            // The cumulative value is the largest daily count seen, not a sum. A
                            // stored 12 with 15 today becomes 15, while 9 today leaves it at 12.
                            if (!Util.isEmpty(recordStaticDto) && v.size() > recordStaticDto.getStatistics()) {
                                ActivityRecordStaticUpdateParam updateParam = BeanTransferUtil.toObject(recordStaticDto, ActivityRecordStaticUpdateParam.class);
                                updateParam.setStatistics(v.size());
                                updateParam.setUpdateTime(DateUtil.nowDate());
                                activityRecordStaticBaseService.updateById(table.value(), updateParam);
                            }
                        }
                    });
                });

                if (!Util.isEmpty(allAddParams)) {
                    activityRecordStaticBaseService.addBatch(table.value(), allAddParams);
                }
                // The task statistic is the number of daily rows read, not the number of class
                // rows written.
                resultStatic.setStatistics(recordStaticDtos.size());
            }
            successEnd(resultStatic);
        }catch (Exception e){
            failureEnd(resultStatic, e);
        }
    }

    /**
     * 累计测试成绩统计
     *
     * @param table
     * @param batchDate
     */
    private void allTestScoreStatistics(TableNameEnum table, String batchDate){
        // Here the gate is the daily test-score task, which testScoreStatistics records through
        // recordStatistics even on days when it writes no rows.
        String beforeTableName = table.value().replace("all_", "");
        ResultStaticRecordDto beforeResultStatic = getResultStatic(TableNameEnum.getKey(table.value().replace("all_", "")), batchDate);
        if(Util.isEmpty(beforeResultStatic) || beforeResultStatic.getStatus() != 2){
            return;
        }
        ResultStaticRecordDto resultStatic = getResultStatic(table.intKey(), batchDate);
        if(!Util.isEmpty(resultStatic)){
            return;
        }
        resultStatic = addResultStatic(table.intKey(), batchDate);
        try{
            List<ActivityRecordStaticAddParam> allAddParams = CollectionUtil.list();

            ActivityRecordStaticSearchParam searchParam = new ActivityRecordStaticSearchParam();
            searchParam.setBatchDate(batchDate);
            searchParam.setTableName(beforeTableName);
            List<ActivityRecordStaticDto> recordStaticDtos = activityRecordStaticBaseService.listByParam(searchParam);
            if (!Util.isEmpty(recordStaticDtos)) {
                // Keeps each user's best score per activity. A pair with no cumulative row is
                // copied in as it is; an existing row is updated only when today's score is
                // higher. So 80 stored and 90 today gives 90, while 70 today changes nothing.
                ActivityRecordStaticSearchParam searchTmp = new ActivityRecordStaticSearchParam();
                searchTmp.setTableName(table.value());
                recordStaticDtos.stream().forEach(e1 -> {
                    // searchTmp is shared across iterations, but both userId and activityId are
                    // overwritten each time, so no value carries over from the previous row.
                    searchTmp.setUserId(e1.getUserId());
                    searchTmp.setActivityId(e1.getActivityId());
                    ActivityRecordStaticDto recordStaticDto = activityRecordStaticBaseService.getByParam(searchTmp);
                    if (Util.isEmpty(recordStaticDto)) {
                        allAddParams.add(BeanTransferUtil.toObject(e1, ActivityRecordStaticAddParam.class));
                        if (BATCH_COMMIT_NUMBER == allAddParams.size()) {
                            activityRecordStaticBaseService.addBatch(table.value(), allAddParams);
                            allAddParams.clear();
                        }
                    } else {
                        if (!Util.isEmpty(recordStaticDto) && e1.getStatistics() > recordStaticDto.getStatistics()) {
                            ActivityRecordStaticUpdateParam updateParam = BeanTransferUtil.toObject(recordStaticDto, ActivityRecordStaticUpdateParam.class);
                            updateParam.setStatistics(e1.getStatistics());
                            updateParam.setUpdateTime(DateUtil.nowDate());
                            activityRecordStaticBaseService.updateById(table.value(), updateParam);
                        }
                    }
                });

                if (!Util.isEmpty(allAddParams)) {
                    activityRecordStaticBaseService.addBatch(table.value(), allAddParams);
                }
                resultStatic.setStatistics(recordStaticDtos.size());
            }
            successEnd(resultStatic);
        }catch (Exception e){
            failureEnd(resultStatic, e);
        }
    }

    /**
     * 累计阅读能力统计
     *
     * @param table
     * @param batchDate
     */
    private void allReadingAbilityStatistics(TableNameEnum table, String batchDate){
        // Here the gate is the daily ability-score task. testScoreStatistics creates that record
        // only when getActivityMaxGainScore returns rows, so on a day without scores this task
        // returns at once.
        String beforeTableName = table.value().replace("all_", "");
        ResultStaticRecordDto beforeResultStatic = getResultStatic(TableNameEnum.getKey(table.value().replace("all_", "")), batchDate);
        if(Util.isEmpty(beforeResultStatic) || beforeResultStatic.getStatus() != 2){
            return;
        }
        ResultStaticRecordDto resultStatic = getResultStatic(table.intKey(), batchDate);
        if(!Util.isEmpty(resultStatic)){
            return;
        }
        resultStatic = addResultStatic(table.intKey(), batchDate);
        try{
            List<AbilityScoreStaticAddParam> allAddParams = CollectionUtil.list();

            ActivityRecordStaticSearchParam searchParam = new ActivityRecordStaticSearchParam();
            searchParam.setBatchDate(batchDate);
            searchParam.setTableName(beforeTableName);
            List<AbilityScoreStaticDto> abilityScoreStaticDtos = abilityScoreStaticBaseService.listByParam(searchParam);
            if (!Util.isEmpty(abilityScoreStaticDtos)) {
                ActivityRecordStaticSearchParam searchTmp = new ActivityRecordStaticSearchParam();
                searchTmp.setTableName(table.value());
                abilityScoreStaticDtos.stream().forEach(e1 -> {
                    searchTmp.setUserId(e1.getUserId());
                    searchTmp.setActivityId(e1.getActivityId());
                    AbilityScoreStaticDto scoreStaticDto = abilityScoreStaticBaseService.getByParam(searchTmp);
                    if (Util.isEmpty(scoreStaticDto)) {
                        allAddParams.add(BeanTransferUtil.toObject(e1, AbilityScoreStaticAddParam.class));
                        if (BATCH_COMMIT_NUMBER == allAddParams.size()) {
                            abilityScoreStaticBaseService.addBatch(table.value(), allAddParams);
                            allAddParams.clear();
                        }
                    } else {
                        AbilityScoreStaticUpdateParam updateParam = BeanTransferUtil.toObject(scoreStaticDto, AbilityScoreStaticUpdateParam.class);

                        // Each of the five ability fields takes the larger of today's value and
                        // the stored value, independently of the others. Stored extraction 6 and
                        // analysis 4, with today's 3 and 8, become 6 and 8. The update is issued
                        // even when nothing changed.
                        updateParam.setExtractionNumber(e1.getExtractionNumber() > scoreStaticDto.getExtractionNumber() ? e1.getExtractionNumber() : scoreStaticDto.getExtractionNumber());
                        updateParam.setAnalysisNumber(e1.getAnalysisNumber() > scoreStaticDto.getAnalysisNumber() ? e1.getAnalysisNumber() : scoreStaticDto.getAnalysisNumber());
                        updateParam.setExplainNumber(e1.getExplainNumber() > scoreStaticDto.getExplainNumber() ? e1.getExplainNumber() : scoreStaticDto.getExplainNumber());
                        updateParam.setInductiveNumber(e1.getInductiveNumber() > scoreStaticDto.getInductiveNumber() ? e1.getInductiveNumber() : scoreStaticDto.getInductiveNumber());
                        updateParam.setInnovationNumber(e1.getInnovationNumber() > scoreStaticDto.getInnovationNumber() ? e1.getInnovationNumber() : scoreStaticDto.getInnovationNumber());
                        updateParam.setUpdateTime(DateUtil.nowDate());
                        abilityScoreStaticBaseService.updateOne(updateParam);
                    }
                });

                if (!Util.isEmpty(allAddParams)) {
                    abilityScoreStaticBaseService.addBatch(table.value(), allAddParams);
                }
                resultStatic.setStatistics(abilityScoreStaticDtos.size());
            }
            successEnd(resultStatic);
        }catch (Exception e){
            failureEnd(resultStatic, e);
        }
    }
    /**
     * 累计记录统计（作品、测试、通过测试、签到）
     *
     * @param table
     * @param batchDate
     */
    private void allRecordStatistics(TableNameEnum table, String batchDate) {
        // Serves four cumulative tables, each gated on its own daily counterpart: works, test
        // count, test pass and sign-in.
        String beforeTableName = table.value().replace("all_", "");
        ResultStaticRecordDto beforeResultStatic = getResultStatic(TableNameEnum.getKey(table.value().replace("all_", "")), batchDate);
        if(Util.isEmpty(beforeResultStatic) || beforeResultStatic.getStatus() != 2){
            return;
        }
        ResultStaticRecordDto resultStatic = getResultStatic(table.intKey(), batchDate);
        if(!Util.isEmpty(resultStatic)){
            return;
        }
        resultStatic = addResultStatic(table.intKey(), batchDate);
        try{
            List<ActivityRecordStaticAddParam> allAddParams = CollectionUtil.list();

            ActivityRecordStaticSearchParam searchParam = new ActivityRecordStaticSearchParam();
            searchParam.setBatchDate(batchDate);
            searchParam.setTableName(beforeTableName);
            List<ActivityRecordStaticDto> recordStaticDtos = activityRecordStaticBaseService.listByParam(searchParam);

            if (!Util.isEmpty(recordStaticDtos)) {
                ActivityRecordStaticSearchParam searchTmp = new ActivityRecordStaticSearchParam();
                searchTmp.setTableName(table.value());
                recordStaticDtos.stream().forEach(e1 -> {
                    searchTmp.setUserId(e1.getUserId());
                    searchTmp.setActivityId(e1.getActivityId());
                    ActivityRecordStaticDto recordStaticDto = activityRecordStaticBaseService.getByParam(searchTmp);
                    if (Util.isEmpty(recordStaticDto)) {
                        allAddParams.add(BeanTransferUtil.toObject(e1, ActivityRecordStaticAddParam.class));
                        if (BATCH_COMMIT_NUMBER == allAddParams.size()) {
                            activityRecordStaticBaseService.addBatch(table.value(), allAddParams);
                            allAddParams.clear();
                        }
                    } else {
                        ActivityRecordStaticUpdateParam updateParam = BeanTransferUtil.toObject(recordStaticDto, ActivityRecordStaticUpdateParam.class);
                        // Unlike the score and attendance totals, these totals are sums: a stored
                        // 5 plus today's 2 becomes 7. The result record for the date is what keeps
                        // a second run from adding the same day again.
                        updateParam.setStatistics(updateParam.getStatistics() + e1.getStatistics());
                        updateParam.setUpdateTime(DateUtil.nowDate());
                        activityRecordStaticBaseService.updateById(table.value(), updateParam);
                    }
                });

                if (!Util.isEmpty(allAddParams)) {
                    activityRecordStaticBaseService.addBatch(table.value(), allAddParams);
                }
                // The statistic is the number of daily rows read, whether each one was inserted or
                // added onto an existing total.
                resultStatic.setStatistics(recordStaticDtos.size());
            }
            successEnd(resultStatic);
        }catch (Exception e){
            failureEnd(resultStatic, e);
        }
    }

    /**
     * Shared daily writer. It inserts the prepared rows into the named table in batches, under
     * that table's result record. The statistic is the row count, and it is left unset when
     * addParams is empty.
     */
    private void recordStatistics(List<ActivityRecordStaticAddParam> addParams, TableNameEnum table, String date) {
        ResultStaticRecordDto resultStatic = getResultStatic(table.intKey(), date);
        if(!Util.isEmpty(resultStatic)){
            return;
        }
        resultStatic = addResultStatic(table.intKey(), date);
        try{
            if (!Util.isEmpty(addParams)) {
                AtomicInteger statistics = new AtomicInteger();
                List<ActivityRecordStaticAddParam> commits = CollectionUtil.list();
                addParams.stream().forEach(e1 -> {
                    commits.add(e1);
                    statistics.set(statistics.get() + 1);
                    if (BATCH_COMMIT_NUMBER == commits.size()) {
                        activityRecordStaticBaseService.addBatch(table.value(), commits);
                        commits.clear();
                    }
                });
                if (!Util.isEmpty(commits)) {
                    activityRecordStaticBaseService.addBatch(table.value(), commits);
                }
                resultStatic.setStatistics(statistics.get());
            }
            successEnd(resultStatic);
        }catch (Exception e){
            failureEnd(resultStatic, e);
        }
    }

    /**
     * Fills a daily row's id, timestamps and location fields from the user's cached detail, school
     * and classes. The region codes start as "000000" and stay that way when the user is not
     * found. Otherwise the district is the school's area code, and the province and city codes are
     * derived from its first two and first four characters.
     */
    private void setAddInfo(ActivityRecordStaticAddParam addParam) {
        UserDetailDto userDetailDto = userCacheService.getUserDetailDto(addParam.getUserId());
        addParam.setId(idGen.getId());
        addParam.setCreateTime(DateUtil.nowDate());
        addParam.setUpdateTime(DateUtil.nowDate());
        addParam.setDistrictCode("000000");
        addParam.setProvinceCode("000000");
        addParam.setCityCode("000000");
        if (Util.isEmpty(userDetailDto)) {
            return;
        }
        SchoolInfoDto schoolByUserId = userOrganizationService.getSchoolByUserId(userDetailDto.getUserId());
        addParam.setSchoolId(schoolByUserId.getId());
        addParam.setDistrictCode(schoolByUserId.getAreaCode());
        List<ClassDto> classDtos = userCacheService.list4Class(userDetailDto.getUserId());
        if (!Util.isEmpty(classDtos)) {
            ClassDto classDto = null;
            for (ClassDto p : classDtos) {
                // A class whose product type matches ADMINISTRATIVE_ACCESS is preferred; otherwise
                // the first class in the list supplies the class, term and grade.
                if (p.getProductType() == ClassTypeEnum.ADMINISTRATIVE_ACCESS.intKey()) {
                    classDto = p;
                    break;
                }
            }
            if (Util.isEmpty(classDto)) {
                classDto = classDtos.get(0);
            }
            addParam.setClassId(classDto.getId());
            addParam.setTermId(classDto.getTermId());
            addParam.setGrades(Integer.valueOf(classDto.getGrades()));
        }
        // A district code of 123456 gives province 120000 and city 123400. The code needs at least
        // four characters, or substring throws. This step also runs when the user has no classes.
        addParam.setProvinceCode(addParam.getDistrictCode().substring(0, 2) + "0000");
        addParam.setCityCode(addParam.getDistrictCode().substring(0, 4) + "00");
    }

    /**
     * Turns each opus service result into a works row. Fields with matching names are copied
     * first. Then the id, district (from areaCode), grade (from enrollmentYear), count, date and
     * timestamps are set, and the term is filled in from the row's class.
     */
    private List<ActivityRecordStaticAddParam> getAddParams(List<UserDailyStatisticsResult> list, String batchDate) {
        List<ActivityRecordStaticAddParam> addParams = CollectionUtil.list();
        if (!Util.isEmpty(list)) {
            list.stream().forEach(e -> {
                ActivityRecordStaticAddParam addParam = BeanTransferUtil.toObject(e, ActivityRecordStaticAddParam.class);
                addParam.setId(idGen.getId());
                addParam.setDistrictCode(e.getAreaCode());
                addParam.setBatchDate(batchDate);
                addParam.setStatistics(e.getNumber());
                addParam.setGrades(e.getEnrollmentYear());
                addParam.setUpdateTime(DateUtil.nowDate());
                addParam.setCreateTime(DateUtil.nowDate());

                getClassTermId(addParam);
                addParams.add(addParam);
            });
        }

        return addParams;
    }

    /**
     * Sets the term from the class with the row's classId. If no class is found, the term is left
     * as it was copied.
     */
    private void getClassTermId(ActivityRecordStaticAddParam addParam) {
        ClassDto classDto = classBaseService.get(addParam.getClassId());
        if (!Util.isEmpty(classDto)) {
            addParam.setTermId(classDto.getTermId());
        }
    }

    /**
     * Looks up the single result record for a batch date and task type. A non-empty result means
     * the task was already started, finished or failed for that date.
     */
    private ResultStaticRecordDto getResultStatic(int taskType, String batchDate){
        return resultStaticRecordBaseService.getByParam(new ResultStaticRecordSearchParam(batchDate, taskType));
    }

    /**
     * Status 1 marks a task that has started and not yet ended. The returned record is the one
     * later passed to successEnd or failureEnd.
     */
    private ResultStaticRecordDto addResultStatic(int taskType, String batchDate){
        ResultStaticRecordAddParam addParam = new ResultStaticRecordAddParam();
        addParam.setBatchDate(batchDate);
        addParam.setTaskType(taskType);
        addParam.setStatus(1);
        return resultStaticRecordBaseService.addOne(addParam);
    }

    /**
     * Status 2 is the value the cumulative tasks check for before they use a daily table.
     */
    private void successEnd(ResultStaticRecordDto resultStatic) {
        resultStatic.setStatus(2);
        updateResultStatic(resultStatic);
    }

    /**
     * Copies the whole record, including the statistics and info set by the caller, into an update
     * parameter and saves it.
     */
    private void updateResultStatic(ResultStaticRecordDto resultStaticRecordDto){
        ResultStaticRecordUpdateParam updateParam = BeanTransferUtil.toObject(resultStaticRecordDto, ResultStaticRecordUpdateParam.class);
        resultStaticRecordBaseService.updateOne(updateParam);
    }

    /**
     * Keeps at most the first 500 characters of the exception message as info, so a 620-character
     * message is cut to 500. A null message is stored as null, and the record gets status 3.
     */
    private void failureEnd(ResultStaticRecordDto resultStatic, Exception e) {
        String message = e.getMessage();
        if (message != null && message.length() > 500) {
            resultStatic.setInfo(message.substring(0, 500));
        } else {
            resultStatic.setInfo(message);
        }
        resultStatic.setStatus(3);
        updateResultStatic(resultStatic);
    }
}
