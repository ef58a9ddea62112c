/*
 * Holds the values for updating one operation record, with display text such as user, school and
 * class names alongside the ids.
 */
package com.calvevan.data.param;

import com.we.base.common.param.BaseParam;
import lombok.Data;

@Data
public class OperRecordUpdateParam extends BaseParam {
    /**
     * Primitive ids read as 0 when unset, because a long cannot hold null.
     */
    private long id;
    private long sourceId;
    private int type;
    private long schoolId;
    private long classId;
    private String userName;
    private String grades;
    private String districtCode;
    private long roleId;
    private String otherInfo;
    private String avatar;
    private String fullName;
    private String schoolName;
    private String className;
}
