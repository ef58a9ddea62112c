// Stand-in for the platform's class kinds (com.we.base); keys are the stand-in's choice, see README.
package com.we.base.common.enums;

import com.we.core.common.enums.IEnum;

public enum ClassTypeEnum implements IEnum {

    ADMINISTRATIVE_ACCESS(1, "行政班");

    private final int key;
    private final String value;

    ClassTypeEnum(int key, String value) {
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

    @Override
    public String intValue() {
        return value;
    }

    @Override
    public String value() {
        return value;
    }
}
