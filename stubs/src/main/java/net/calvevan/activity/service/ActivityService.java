// Stand-in for the activity system's activity service (net.calvevan.activity), over the stubs.data key "activities".
package net.calvevan.activity.service;

import com.we.core.db.page.Page;
import com.we.stubdata.StubData;
import net.calvevan.activity.dto.ActivityDto;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

@Service
public class ActivityService implements IActivityBaseService {

    @Autowired
    private StubData stubData;

    @Override
    public List<ActivityDto> findNewActivity(Page<?> page) {
        Date now = new Date();
        return findAll().stream()
                .filter(activity -> !activity.getStartTime().after(now) && !activity.getEndTime().before(now))
                .skip((long) (page.getCurrentPage() - 1) * page.getPageSize()).limit(page.getPageSize())
                .collect(Collectors.toList());
    }

    @Override
    public List<ActivityDto> findAll() {
        return stubData.list("activities", ActivityDto.class);
    }

    @Override
    public ActivityDto get(long activityId) {
        return findAll().stream().filter(activity -> activity.getId() == activityId).findFirst().orElse(null);
    }
}
