// Stand-in for the activity system's per-user daily count (net.calvevan.activity); the user's school, district, class and intake year come from the directory.
package net.calvevan.activity.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class UserDailyStatisticsResult implements Serializable {

    private long userId;

    private long classId;

    private long schoolId;

    /** 0 in the counts that are not per activity. */
    private long activityId;

    private String areaCode;

    /** The school's province and city codes, copied with the other same-named properties into the statistics rows. */
    private String provinceCode;

    private String cityCode;

    private int number;

    private int enrollmentYear;
}
