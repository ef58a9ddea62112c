// Stand-in for the platform's login server types (com.we.base); keys are the stand-in's choice, see README.
package com.we.base.common.enums.record;

import com.we.core.common.enums.IEnum;

public enum LoginRecordTypeEnum implements IEnum {

    READING(1, "阅读平台");

    private final int key;
    private final String value;

    LoginRecordTypeEnum(int key, String value) {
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
