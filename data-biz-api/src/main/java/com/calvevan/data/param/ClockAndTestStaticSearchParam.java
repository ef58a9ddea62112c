/*
 * Filters clock-in and test statistics by school, city code and statistic type; Lombok adds
 * accessors.
 */
package com.calvevan.data.param;

import com.we.base.common.param.BaseParam;
import lombok.Data;

@Data
public class ClockAndTestStaticSearchParam extends BaseParam {
    //学校ID
    private long schoolId;
    //城市代码
    private String cityCode;
    //统计类型
    private int staticType;
}
