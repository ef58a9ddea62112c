/*
 * Holds the values for updating one login record; primitive fields read as zero when unset.
 */
package com.calvevan.data.param;

import com.we.base.common.param.BaseParam;

import lombok.Data;

@Data
public class LoginRecordUpdateParam extends BaseParam {

    private long id;

    private long userId;
    private long classId;
    private long schoolId;
    private String districtCode;
    private String cityCode;

    private int serverType;
    private int clientType;

}
