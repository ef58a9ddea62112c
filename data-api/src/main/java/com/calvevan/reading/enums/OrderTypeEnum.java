package com.calvevan.reading.enums;

import com.we.core.common.enums.IEnum;

/**
 * Sort direction; value() is the SQL keyword appended after the ORDER BY column. Key 0 is left
 * free, since callers read an orderType of 0 as "no ordering".
 */
public enum OrderTypeEnum implements IEnum {

    DESC(1, "desc"),
    ASC(2, "asc");

    private int key;
    private String value;

    /**
     * Returns null for an unknown key, so callers must check before use.
     */
    public static OrderTypeEnum getType(int key) {
        for (OrderTypeEnum type : values()) {
            if (type.key == key) {
                return type;
            }
        }
        return null;
    }

    OrderTypeEnum(int key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * The key as text, e.g. "2" for ASC; intKey() gives it as an int.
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
     * Returns the SQL keyword text, the same as value().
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
