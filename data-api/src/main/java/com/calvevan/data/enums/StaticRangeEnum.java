/*
 * Maps eight statistic scopes, from one person up to city, plus home page and report, to keys 1 to
 * 8 and Chinese labels, with lookups both ways.
 */
package com.calvevan.data.enums;

import com.we.core.common.enums.IEnum;

public enum StaticRangeEnum implements IEnum {

    USER_STATIC(1, "个人"),
    CLASS_STATIC(2, "班级"),
    GRADES_STATIC(3, "年级"),
    SCHOOL_STATIC(4, "学校"),
    DISTRICT_STATIC(5, "区县"),
    CITY_STATIC(6, "市"),
    HOME_STATIC(7, "首页"),
    REPORT_STATIC(8, "报告");
    ;
    private int key;
    private String value;

    /**
     * Scans values() in order and returns null for an unknown key, e.g. getName(9) gives null.
     */
    public static StaticRangeEnum getName(int key) {
        for (StaticRangeEnum type : values()) {
            if (type.key == key) {
                return type;
            }
        }
        return null;
    }

    /**
     * Exact label match; an unknown or null label gives 0, which no constant uses.
     */
    public static int getKey(String value) {
        for (StaticRangeEnum type : values()) {
            if (type.value.equals(value)) {
                return type.key;
            }
        }
        return 0;
    }

    StaticRangeEnum(int key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String key() {
        return String.valueOf(key);
    }

    @Override
    public int intKey() {
        return key;
    }

    /**
     * Returns the label, same as value(), not a number.
     */
    @Override
    public String intValue() {
        return value;
    }

    @Override
    public String value() {
        return value;
    }
}
