// Stand-in for the reading system's reading-totals search (com.calvevan.reading); unset fields (0, null) do not filter.
package com.calvevan.reading.param.userReadBook;

import lombok.Data;

import java.io.Serializable;

@Data
public class UserReadStatisticsSearchParam implements Serializable {

    private long schoolId;

    /** A district code or the leading digits of one (a city or province prefix). */
    private String districtCode;
}
