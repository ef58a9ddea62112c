// Stand-in for the platform's Kafka topics (the value is the topic name) (com.we.base); keys are the stand-in's choice, see README.
package com.we.base.common.enums;

import com.we.core.common.enums.IEnum;

public enum TopicTypeEnum implements IEnum {

    READING_TASK_TOPIC(1, "reading-task");

    private final int key;
    private final String value;

    TopicTypeEnum(int key, String value) {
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
