package com.calvevan.data.param;

import com.we.base.common.param.BaseParam;
import lombok.Data;

/**
 * Same fields as the update param minus id, plus createrId and appId like the other add params.
 * wordNum is a long, as the book's word count is.
 */
@Data
public class ValidReadingStaticAddParam extends BaseParam {

    private long userId;
    private long roleId;
    private long classId;
    private long schoolId;
    /**
     * Area codes run from province down to district; an unset code stays null, while unset ids and
     * grades stay 0.
     */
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
    private long wordNum;
    /**
    * 统计批次日期
    */
    private String batchDate;

    private long createrId;
    private long appId;
}
