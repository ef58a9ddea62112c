// Stand-in for the platform's user roles (com.we.base); keys are the stand-in's choice, see README.
package com.we.base.common.enums;

import com.we.core.common.enums.IEnum;

public enum RoleTypeEnum implements IEnum {

    STUDENT(1, "学生"),
    TEACHER(2, "教师");

    private final int key;
    private final String value;

    RoleTypeEnum(int key, String value) {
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
