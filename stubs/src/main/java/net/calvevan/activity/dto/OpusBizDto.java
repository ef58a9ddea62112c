// Stand-in for the activity system's work (opus) (net.calvevan.activity); the stubs.data key "opus" holds them.
package net.calvevan.activity.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class OpusBizDto implements Serializable {

    private long id;

    /** 0 for a work outside any activity. */
    private long activityId;

    private long createrId;

    private String name;

    /** The rating the top works are chosen by. */
    private int score;

    private Date createTime;
}
