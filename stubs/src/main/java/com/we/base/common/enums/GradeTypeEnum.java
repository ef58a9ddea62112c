// Stand-in for the platform's school years (com.we.base); keys are the stand-in's choice, see README.
package com.we.base.common.enums;

import com.we.core.common.enums.IEnum;

public enum GradeTypeEnum implements IEnum {

    GRADE_1(1, "一年级"),
    GRADE_2(2, "二年级"),
    GRADE_3(3, "三年级"),
    GRADE_4(4, "四年级"),
    GRADE_5(5, "五年级"),
    GRADE_6(6, "六年级"),
    GRADE_7(7, "七年级"),
    GRADE_8(8, "八年级"),
    GRADE_9(9, "九年级"),
    GRADE_10(10, "高一"),
    GRADE_11(11, "高二"),
    GRADE_12(12, "高三");

    private final int key;
    private final String value;

    GradeTypeEnum(int key, String value) {
        this.key = key;
        this.value = value;
    }

    /** Null for an unknown key. */
    public static GradeTypeEnum getType(int key) {
        for (GradeTypeEnum type : values()) {
            if (type.key == key) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String key() {
        return String.valueOf(key);
    }

    @Override
    public int intKey() {
        return key;
    }

    @Override
    public String intValue() {
        return value;
    }

    @Override
    public String value() {
        return value;
    }
}
