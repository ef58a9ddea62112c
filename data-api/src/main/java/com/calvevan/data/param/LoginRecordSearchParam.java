/*
 * Search filter for login records by id, user, server and client types, batch date and school.
 */
package com.calvevan.data.param;

import com.we.base.common.param.BaseParam;
import lombok.Data;
import lombok.ToString;

import java.util.Date;

@Data
@ToString
public class LoginRecordSearchParam extends BaseParam {

    private long id ;

    private long userId ;

    private int serverType ;

    private int clientType ;

    private Date batchDate ;

    private long schoolId ;

}
