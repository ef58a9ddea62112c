/*
 * Search filters for operations business queries by school, district, grade, statistic type and
 * batch date, with ordering; orderType defaults to the DESC key.
 */
package com.calvevan.data.param;

import com.calvevan.reading.enums.OrderTypeEnum;
import com.we.base.common.param.BaseParam;
import lombok.Data;

@Data
public class OperBizSearchParam extends BaseParam {
    private long schoolId;
    private String districtCode;
    private long grades;
    private int staticType;
    private String batchDate;
    private int orderBy;
    private int orderType = OrderTypeEnum.DESC.intKey();
}
