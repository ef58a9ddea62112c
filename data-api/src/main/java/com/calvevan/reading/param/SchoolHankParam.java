package com.calvevan.reading.param;

import com.we.base.common.param.BaseParam;
import lombok.Data;

/**
 * Request filter of the school month trend and ranking; an unset schoolId or areaType reads as 0.
 */
@Data
public class SchoolHankParam extends BaseParam {
    /**
     * A long, matching schoolId in the other search params.
     */
    private long schoolId;
    private int areaType;
}
