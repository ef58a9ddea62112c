/*
 * Carries the filters, grouping and sort settings for reading statistics queries, as a Lombok bean
 * with accessors and both an empty and an all-fields constructor.
 */
package com.calvevan.data.param;

import com.calvevan.reading.enums.OrderTypeEnum;
import com.we.base.common.param.BaseParam;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * 阅读模块  - 统计相关
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
public class ReadingStaticSearchParam  extends BaseParam {
    /**
     * Long and int filters stay 0 when unset, while the String ones stay null.
     */
    private long createrId; //创建人id
    private long roleId; //角色id
    private long classId; //班级id
    private long schoolId; //学校id
    private String provinceCode; //省code
    private String cityCode; //市code
    private String districtCode; //地区code
    private long grades; //年级
    private long categoryId; //书籍分类id
    private String batchDateStart; //分批时间（开始）
    private String batchDateEnd; //分批时间（截至）
    private int staticType; //统计类型
    private int orderBy; //排序方式
    /**
     * Only the no-argument constructor keeps this DESC default; the all-fields constructor sets
     * whatever value it is given.
     */
    private int orderType =  OrderTypeEnum.DESC.intKey(); //排序（asc）（desc）
    private String orderByName;//字段名字
    private String groupByName;//group字段别名
    private int schoolType;
    private List<Long> schoolIds;
    private String areaCode;
    private String date;
    private String yearDate;
    private int staticRange;
    private int orderRange ;

}
