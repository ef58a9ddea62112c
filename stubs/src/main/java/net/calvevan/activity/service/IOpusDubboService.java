// Stand-in for the activity system's works service (net.calvevan.activity); OpusService implements it.
package net.calvevan.activity.service;

import net.calvevan.activity.dto.AreaActivityStatisticsResult;
import net.calvevan.activity.dto.OpusBizDto;
import net.calvevan.activity.dto.UserDailyStatisticsResult;

import java.util.List;

public interface IOpusDubboService {

    /** Per user, the works uploaded on date ("yyyy-MM-dd"). */
    List<UserDailyStatisticsResult> statisticsDailyOpus(String date);

    /** Per user, the comments on works written on date. */
    List<UserDailyStatisticsResult> statisticsDailyComment(String date);

    /** Per user, the appraisals of works written on date. */
    List<UserDailyStatisticsResult> statisticsDailyAppraise(String date);

    /** Per user and activity (of activityIds), the works uploaded on date. */
    List<UserDailyStatisticsResult> statisticsDailyOpusCount(String date, List<Long> activityIds);

    /** The activities of the area finished by the end of date, and those still running then. */
    AreaActivityStatisticsResult queryAreaActivityStatistics(String areaCode, String date);

    /** The activities finished and running now, of the school when schoolId is set, else of the area. */
    AreaActivityStatisticsResult queryAreaActivityStatisticsUntilNow(String areaCode, long schoolId);

    /** The number best-scored works of the area's users. */
    List<OpusBizDto> queryTopOpus(String areaCode, Long number);
}
