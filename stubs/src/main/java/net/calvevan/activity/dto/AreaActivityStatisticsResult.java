// Stand-in for the activity system's activity counts of an area (net.calvevan.activity).
package net.calvevan.activity.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class AreaActivityStatisticsResult implements Serializable {

    private int finishNumber;

    private int progressingNumber;
}
