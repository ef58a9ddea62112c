// Stand-in for the activity system's activity service (net.calvevan.activity); ActivityService implements it.
package net.calvevan.activity.service;

import com.we.core.db.page.Page;
import net.calvevan.activity.dto.ActivityDto;

import java.util.List;

public interface IActivityBaseService {

    /** One page of the activities running now. */
    List<ActivityDto> findNewActivity(Page<?> page);

    /** All activities, in a list the caller may change. */
    List<ActivityDto> findAll();

    /** Null for an unknown activity. */
    ActivityDto get(long activityId);
}
