// Stand-in for the reading system's test, sign-in, note and release services (com.calvevan.reading), over the stubs.data keys "testRecords", "studyRecords", "notes" and "releases".
package com.calvevan.reading.service;

import com.calvevan.reading.dto.NoteDto;
import com.calvevan.reading.dto.ReleaseDto;
import com.calvevan.reading.dto.StudyRecordDto;
import com.calvevan.reading.dto.TestRecordDto;
import com.calvevan.reading.param.NoteSearchParam;
import com.calvevan.reading.param.ReleaseSearchParam;
import com.calvevan.reading.param.StudyRecordSearchParam;
import com.calvevan.reading.param.TestRecordListParam;
import com.we.base.utils.bean.BeanTransferUtil;
import com.we.core.common.util.DateUtil;
import com.we.stubdata.StubData;
import lombok.Data;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@Service
public class ReadingRecordService implements ITestRecordBaseService, IStudyRecordBaseService, INoteBaseService, IReleaseBaseService {

    @Autowired
    private StubData stubData;

    @Override
    public TestRecordDto get(long testRecordId) {
        return stubData.list("testRecords", TestRecordDto.class).stream()
                .filter(test -> test.getId() == testRecordId).findFirst().orElse(null);
    }

    @Override
    public List<TestRecordDto> list(TestRecordListParam param) {
        return stubData.list("testRecords", TestRecordDto.class).stream()
                .filter(test -> (param.getCreaterId() == 0 || test.getCreaterId() == param.getCreaterId())
                        && (param.getActivityId() == 0 || test.getActivityId() == param.getActivityId())
                        && inActivities(test.getActivityId(), param.getActivityIds())
                        && onDay(test.getCreateTime(), param.getBatchDate()))
                .collect(Collectors.toList());
    }

    @Override
    public List<TestRecordDto> countByUserDate(TestRecordListParam param) {
        return count(stubData.list("testRecords", Row.class), param.getBatchDate(), param.getActivityIds(), false, TestRecordDto.class);
    }

    @Override
    public List<TestRecordDto> countByActivityUserDate(TestRecordListParam param) {
        return count(stubData.list("testRecords", Row.class), param.getBatchDate(), param.getActivityIds(), true, TestRecordDto.class);
    }

    @Override
    public List<TestRecordDto> getActivityMaxGainScore(TestRecordListParam param) {
        Map<List<Long>, TestRecordDto> best = new LinkedHashMap<>();
        list(param).forEach(test -> best.merge(Arrays.asList(test.getCreaterId(), test.getActivityId()), test,
                (kept, other) -> other.getGainScore() > kept.getGainScore() ? other : kept));
        return new ArrayList<>(best.values());
    }

    @Override
    public List<StudyRecordDto> countByUserDate(StudyRecordSearchParam param) {
        return count(stubData.list("studyRecords", Row.class), param.getBatchDate(), param.getActivityIds(), false, StudyRecordDto.class);
    }

    @Override
    public List<StudyRecordDto> countByActivityUserDate(StudyRecordSearchParam param) {
        return count(stubData.list("studyRecords", Row.class), param.getBatchDate(), param.getActivityIds(), true, StudyRecordDto.class);
    }

    @Override
    public List<NoteDto> countByUserDate(NoteSearchParam param) {
        return count(stubData.list("notes", Row.class), param.getBatchDate(), null, false, NoteDto.class);
    }

    /** Counts released objects: the rows of one object (one per receiver) count once. */
    @Override
    public List<ReleaseDto> countByUserDate(ReleaseSearchParam param) {
        List<Row> releases = new ArrayList<>(stubData.list("releases", Row.class).stream()
                .collect(Collectors.toMap(Row::getObjectId, row -> row, (first, other) -> first, LinkedHashMap::new)).values());
        return count(releases, param.getBatchDate(), null, false, ReleaseDto.class);
    }

    @Override
    public List<ReleaseDto> listByParam(ReleaseSearchParam param) {
        return stubData.list("releases", ReleaseDto.class).stream()
                .filter(release -> release.getObjectId() == param.getObjectId()).collect(Collectors.toList());
    }

    /** One row per user (and activity) with num = its records of batchDate, in activityIds when given. */
    private <T> List<T> count(List<Row> rows, String batchDate, List<Long> activityIds, boolean perActivity, Class<T> type) {
        Map<List<Long>, Row> counts = new LinkedHashMap<>();
        rows.stream().filter(row -> onDay(row.getCreateTime(), batchDate) && inActivities(row.getActivityId(), activityIds))
                .forEach(row -> {
                    row.setActivityId(perActivity ? row.getActivityId() : 0);
                    Row count = counts.computeIfAbsent(Arrays.asList(row.getCreaterId(), row.getActivityId()), key -> row);
                    count.setNum(count.getNum() + 1);
                });
        return counts.values().stream().map(count -> BeanTransferUtil.toObject(count, type)).collect(Collectors.toList());
    }

    private static boolean inActivities(long activityId, List<Long> activityIds) {
        return activityIds == null || activityIds.contains(activityId);
    }

    private static boolean onDay(Date time, String batchDate) {
        return batchDate == null || time != null && DateUtil.Date2String(time, DateUtil.FORMAT_DEFAULT_DATE).equals(batchDate);
    }

    /** The fields of a dated record that the counts read. */
    @Data
    public static class Row {

        private long createrId;

        private long activityId;

        private long objectId;

        private Date createTime;

        private int num;
    }
}
