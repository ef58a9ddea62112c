/*
 * Login record to add, with user, class, school, region and client fields.
 */
package com.calvevan.data.param;

import com.we.base.common.param.BaseParam;
import lombok.Data;
import lombok.ToString;

import javax.validation.constraints.DecimalMin;

@Data
@ToString
public class LoginRecordAddParam extends BaseParam {

    /**
     * Rejects userId 0, the unset default, and any negative id.
     */
    @DecimalMin(value = "1")
    private long userId ;

    private long classId ;

    private long schoolId ;

    private String districtCode ;

    private String cityCode ;

    private int serverType ;

    private int clientType ;

    private long createrId ;

    private long appId;
}
