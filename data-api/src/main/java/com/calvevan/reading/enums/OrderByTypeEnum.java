package com.calvevan.reading.enums;

import com.we.core.common.enums.IEnum;

/**
 * Sort column of the record statistic lists; value() goes raw into ORDER BY. teacherOperNumber
 * is not a table column but the alias of the computed teacher operation count in the teacher
 * list query. Key 0 is left free, since an orderBy of 0 means "no ordering".
 */
public enum OrderByTypeEnum implements IEnum {

    TEACHER_OPER_NUMBER(1, "teacherOperNumber");

    private int key;
    private String value;

    /**
     * Returns null for an unknown key, so callers must check before use.
     */
    public static OrderByTypeEnum getType(int key) {
        for (OrderByTypeEnum type : values()) {
            if (type.key == key) {
                return type;
            }
        }
        return null;
    }

    OrderByTypeEnum(int key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * The key as text, e.g. "1" for TEACHER_OPER_NUMBER; intKey() gives the same number as an int.
     */
    @Override
    public String key() {
        return String.valueOf(key);
    }

    @Override
    public int intKey() {
        return key;
    }

    /**
     * Returns the column name, the same string as value(), not a number.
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
