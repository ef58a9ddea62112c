/*
 * Holds the filters for a valid-reading statistics search as a BaseParam subclass, with Lombok
 * generating its accessors.
 */
package com.calvevan.data.param;

import com.we.base.common.param.BaseParam;
import lombok.Data;

@Data
public class ValidReadingStaticSearchParam extends BaseParam {

    /**
     * Primitive ids read 0 when never set, so an absent filter looks the same as an id of 0.
     */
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
    /**
    * 创建人id
    */
    private long createrId;
    private long appId;

}
