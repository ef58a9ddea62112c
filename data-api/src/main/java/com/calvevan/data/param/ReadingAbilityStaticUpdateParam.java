package com.calvevan.data.param;

import com.we.base.common.param.BaseParam;
import lombok.Data;

/**
 * @description 阅读能力统计更新参数
 */
@Data
public class ReadingAbilityStaticUpdateParam extends BaseParam{

    /**
     * ID
     */
    private long id;

    /**
     * 用户ID
     */
    private long userId;

    /**
     * 角色ID
     */
    private long roleId;

    /**
     * 班级ID
     */
    private long classId;

    /**
     * 学校ID
     */
    private long schoolId;

    /**
     * 省级行政区划代码
     */
    private String provinceCode;

    /**
     * 地市级行政区划代码
     */
    private String cityCode;

    /**
     * 县级行政区划代码
     */
    private String districtCode;

    /**
     * 年级
     */
    private long grades;

    /**
     * 文段下所有小题个数
     */
    private int allNumber;

    /**
     * 文段下正确小题个数
     */
    private int rightNumber;

    /**
     * 细节信息提取题型个数
     */
    private int extractionAllNumber;

    /**
     * 细节信息提取正确个数
     */
    private int extractionRightNumber;

    /**
     * 要点及主旨归纳题型个数
     */
    private int inductiveAllNumber;

    /**
     * 要点及主旨归纳正确个数
     */
    private int inductiveRightNumber;

    /**
     * 语篇分析题型个数
     */
    private int anslysisAllNumber;

    /**
     * 语篇分析正确个数
     */
    private int anslysisRightNumber;

    /**
     * 语篇意图讲解题型个数
     */
    private int explainAllNumber;

    /**
     * 语篇意图讲解正确个数
     */
    private int explainRightNumber;

    /**
     * 语篇阅读创新题型个数
     */
    private int innovationAllNumber;

    /**
     * 创新题型正确个数
     */
    private int innovationRightNumber;

    /**
     * 批次日期
     */
    private String batchDate;
}
