package com.calvevan.reading.enums;

import com.we.core.common.enums.IEnum;
import com.we.core.common.util.ExceptionUtil;

/**
 * Reading ability a question measures, keyed 1 to 5 as QuestionDto.ability stores it. value() is
 * the display label; intScore() is the score one correct answer of that ability is worth (2 for
 * every ability).
 */
public enum QuestionAbilityEnum implements IEnum {

    /**
     * Keys 1 to 5 must match what QuestionDto.ability stores; renumbering changes which ability a
     * stored question resolves to.
     */
    EXTRACTION(1, "提取信息", 2),
    INDUCTIVE(2, "归纳信息", 2),
    ANALYSIS(3, "分析", 2),
    EXPLAIN(4, "解释评价", 2),
    INNOVATION(5, "发散创新", 2);

    private int key;
    private String value;
    private int score;

    /**
     * An unknown key throws "能力类型未定义" rather than returning null.
     */
    public static QuestionAbilityEnum getTypeByKey(int key) {
        for (QuestionAbilityEnum type : values()) {
            if (type.key == key) {
                return type;
            }
        }
        throw ExceptionUtil.pEx("能力类型未定义");
    }

    QuestionAbilityEnum(int key, String value, int score) {
        this.key = key;
        this.value = value;
        this.score = score;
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
     * Returns the display label, the same as value().
     */
    @Override
    public String intValue() {
        return value;
    }

    @Override
    public String value() {
        return value;
    }

    /**
     * Every ability is worth 2, so n correct answers score 2n, e.g. 3 correct give 6.
     */
    public int intScore() {
        return score;
    }
}
