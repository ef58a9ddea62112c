/*
 * Carries the new values for one valid-reading statistics record, with Lombok generating its
 * accessors.
 */
package com.calvevan.data.param;

import com.we.base.common.param.BaseParam;
import lombok.Data;

@Data
public class ValidReadingStaticUpdateParam extends BaseParam {

    /**
     * Picks the record to change; as a primitive it reads 0 when never set.
     */
    private long id;
    private long userId;
    private long roleId;
    private long classId;
    private long schoolId;
    private String provinceCode;
    private String cityCode;
    private String districtCode;
    private long grades;
    /**
    * 书籍编号
    */
    private long bookId;
    /**
    * 有效字数
    */
    private int wordNum;
    /**
    * 统计批次日期
    */
    private String batchDate;

}
