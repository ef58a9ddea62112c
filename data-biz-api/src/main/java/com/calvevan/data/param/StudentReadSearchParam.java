/*
 * Filters student reading statistics by school and by district, province or city code; Lombok adds
 * accessors.
 */
package com.calvevan.data.param;

import com.we.base.common.param.BaseParam;
import lombok.Data;

@Data
public class StudentReadSearchParam extends BaseParam {

    private long schoolId;
    //区代码
    private String districtCode;
    //省代码
    private String provinceCode;
    //市代码
    private String cityCode;
}
