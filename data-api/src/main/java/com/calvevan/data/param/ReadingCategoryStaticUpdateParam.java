/*
 * Carries a row id plus the same keys, codes, count and period as the add form, without createrId
 * or appId, on top of BaseParam.
 */
package com.calvevan.data.param;

import com.we.base.common.param.BaseParam;
import lombok.Data;

@Data
public class ReadingCategoryStaticUpdateParam extends BaseParam {
    /**
     * Primitive, so it reads as 0 when never set.
     */
    private long id;
    /**
     * 用户id
     */
    private long userId;
    /**
     * 角色id
     */
    private long roleId;
    /**
     *班级id
     */
    private long classId;
    /**
     * 学校id
     */
    private long schoolId;
    /**
     * 省级
     */
    private String provinceCode;
    /**
     * 城市
     */
    private String cityCode;
    /**
     * 地区
     */
    private String districtCode;
    /**
     *年级
     */
    private long grades;
    /**
     *分类id
     */
    private long categoryId;
    /**
     * 本周统计书籍本数
     */
    private int statistics;
    /**
     * 统计周期
     */
    private String batchDate;
}
