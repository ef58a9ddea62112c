// Stand-in for the activity system's works service (net.calvevan.activity), over the stubs.data keys "opus", "opusComments", "opusAppraises" and "activities"; users' schools and classes come from the directory.
package net.calvevan.activity.service;

import com.we.base.classes.dto.ClassDto;
import com.we.base.common.enums.ClassTypeEnum;
import com.we.biz.user.dto.SchoolInfoDto;
import com.we.core.common.util.DateUtil;
import com.we.service.UserCacheService;
import com.we.stubdata.StubData;
import lombok.Data;
import net.calvevan.activity.dto.ActivityDto;
import net.calvevan.activity.dto.AreaActivityStatisticsResult;
import net.calvevan.activity.dto.OpusBizDto;
import net.calvevan.activity.dto.UserDailyStatisticsResult;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@Service
public class OpusService implements IOpusDubboService {

    @Autowired
    private StubData stubData;

    @Autowired
    private UserCacheService userCacheService;

    @Override
    public List<UserDailyStatisticsResult> statisticsDailyOpus(String date) {
        return daily("opus", date, null);
    }

    @Override
    public List<UserDailyStatisticsResult> statisticsDailyComment(String date) {
        return daily("opusComments", date, null);
    }

    @Override
    public List<UserDailyStatisticsResult> statisticsDailyAppraise(String date) {
        return daily("opusAppraises", date, null);
    }

    @Override
    public List<UserDailyStatisticsResult> statisticsDailyOpusCount(String date, List<Long> activityIds) {
        return daily("opus", date, activityIds);
    }

    @Override
    public AreaActivityStatisticsResult queryAreaActivityStatistics(String areaCode, String date) {
        return tally(stubData.list("activities", ActivityDto.class).stream()
                .filter(activity -> inArea(activity.getAreaCode(), areaCode)).collect(Collectors.toList()),
                DateUtil.addDay(DateUtil.string2Date(date), 1));
    }

    @Override
    public AreaActivityStatisticsResult queryAreaActivityStatisticsUntilNow(String areaCode, long schoolId) {
        return tally(stubData.list("activities", ActivityDto.class).stream()
                .filter(activity -> schoolId != 0 ? activity.getSchoolId() == schoolId : inArea(activity.getAreaCode(), areaCode))
                .collect(Collectors.toList()), new Date());
    }

    @Override
    public List<OpusBizDto> queryTopOpus(String areaCode, Long number) {
        return stubData.list("opus", OpusBizDto.class).stream()
                .filter(opus -> {
                    SchoolInfoDto school = userCacheService.getSchoolInfo(opus.getCreaterId());
                    return school != null && inArea(school.getAreaCode(), areaCode);
                })
                .sorted(Comparator.comparingInt(OpusBizDto::getScore).reversed()).limit(number)
                .collect(Collectors.toList());
    }

    /** Per user (and per activity when activityIds is given) the rows of key posted on date. */
    private List<UserDailyStatisticsResult> daily(String key, String date, List<Long> activityIds) {
        Map<List<Long>, Integer> counts = new LinkedHashMap<>();
        stubData.list(key, Posted.class).stream()
                .filter(posted -> DateUtil.Date2String(posted.getCreateTime(), DateUtil.FORMAT_DEFAULT_DATE).equals(date)
                        && (activityIds == null || activityIds.contains(posted.getActivityId())))
                .forEach(posted -> counts.merge(Arrays.asList(posted.getCreaterId(),
                        activityIds == null ? 0L : posted.getActivityId()), 1, Integer::sum));
        return counts.entrySet().stream()
                .map(count -> result(count.getKey().get(0), count.getKey().get(1), count.getValue()))
                .collect(Collectors.toList());
    }

    /** The count with the user's school, district, city and province, class (the administrative one first) and intake year. */
    private UserDailyStatisticsResult result(long userId, long activityId, int number) {
        UserDailyStatisticsResult result = new UserDailyStatisticsResult();
        result.setUserId(userId);
        result.setActivityId(activityId);
        result.setNumber(number);
        SchoolInfoDto school = userCacheService.getSchoolInfo(userId);
        if (school != null) {
            result.setSchoolId(school.getId());
            result.setAreaCode(school.getAreaCode());
            result.setProvinceCode(school.getProvinceCode());
            result.setCityCode(school.getCityCode());
        }
        userCacheService.list4Class(userId).stream()
                .min(Comparator.comparing((ClassDto classDto) -> classDto.getProductType() != ClassTypeEnum.ADMINISTRATIVE_ACCESS.intKey()))
                .ifPresent(classDto -> {
                    result.setClassId(classDto.getId());
                    result.setEnrollmentYear(Integer.parseInt(classDto.getGrades()));
                });
        return result;
    }

    /** Finished: ended before the moment; running: started by then and not yet ended. */
    private static AreaActivityStatisticsResult tally(List<ActivityDto> activities, Date moment) {
        AreaActivityStatisticsResult result = new AreaActivityStatisticsResult();
        result.setFinishNumber((int) activities.stream().filter(activity -> activity.getEndTime().before(moment)).count());
        result.setProgressingNumber((int) activities.stream()
                .filter(activity -> !activity.getStartTime().after(moment) && !activity.getEndTime().before(moment)).count());
        return result;
    }

    /** A district, city ("370200") or province ("370000") code covers the districts it heads. */
    private static boolean inArea(String districtCode, String areaCode) {
        return districtCode != null && areaCode != null && districtCode.startsWith(areaCode.replaceFirst("(00)+$", ""));
    }

    /** The fields of a work, comment or appraisal that the daily counts read. */
    @Data
    public static class Posted {

        private long createrId;

        private long activityId;

        private Date createTime;
    }
}
