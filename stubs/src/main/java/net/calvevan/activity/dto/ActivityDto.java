// Stand-in for the activity system's activity (net.calvevan.activity); the stubs.data key "activities" holds them.
package net.calvevan.activity.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class ActivityDto implements Serializable {

    private long id;

    private Date startTime;

    private Date endTime;

    /** Data of the stand-in: the organizing district (6 digits) and school (0 for an area-wide activity). */
    private String areaCode;

    private long schoolId;
}
