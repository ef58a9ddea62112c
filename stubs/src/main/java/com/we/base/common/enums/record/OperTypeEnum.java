// Stand-in for the platform's operation types (com.we.base); keys are the stand-in's choice, see README.
package com.we.base.common.enums.record;

import com.we.core.common.enums.IEnum;

public enum OperTypeEnum implements IEnum {

    COMMIT_TEST(1, "提交测评"),
    SIGN_STUDY(2, "签到"),
    WRITE_NOTE(3, "写笔记"),
    RELEASE(4, "布置任务"),
    ADD_OPUS(5, "上传作品"),
    COMMENT_OPUS(6, "评论作品"),
    APPRAISE_OPUS(7, "点评作品"),
    RECOMMEND_OPUS(8, "推荐作品"),
    WRITE_REVIEW(9, "写书评"),
    ADD_RECITE(10, "朗读"),
    VIEW_CLASS_REPORT(11, "查看班级报告"),
    VIEW_STUDENT_REPORT(12, "查看学生报告");

    private final int key;
    private final String value;

    OperTypeEnum(int key, String value) {
        this.key = key;
        this.value = value;
    }

    /** Null for an unknown key. */
    public static OperTypeEnum getType(int key) {
        for (OperTypeEnum type : values()) {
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
