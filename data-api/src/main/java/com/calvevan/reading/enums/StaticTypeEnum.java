package com.calvevan.reading.enums;

import com.we.core.common.enums.IEnum;

/**
 * Scope and period of a record statistic, keyed 1 to 20: person, class, grades, school and
 * district, each with day, week, month and all in that order. The lower-cased constant name
 * builds the table name, e.g. PERSON_DAY gives rs_student_record_person_day_static, so toString
 * must stay the constant name.
 */
public enum StaticTypeEnum implements IEnum {

    /**
     * Order matters: key = 4 * scope index + period index + 1, with scopes person, class, grades,
     * school, district and periods day, week, month, all. For example, SCHOOL_MONTH = 4*3+2+1 =
     * 15. Renaming a constant renames its table.
     */
    PERSON_DAY(1, "个人日统计"),
    PERSON_WEEK(2, "个人周统计"),
    PERSON_MONTH(3, "个人月统计"),
    PERSON_ALL(4, "个人总统计"),
    CLASS_DAY(5, "班级日统计"),
    CLASS_WEEK(6, "班级周统计"),
    CLASS_MONTH(7, "班级月统计"),
    CLASS_ALL(8, "班级总统计"),
    GRADES_DAY(9, "年级日统计"),
    GRADES_WEEK(10, "年级周统计"),
    GRADES_MONTH(11, "年级月统计"),
    GRADES_ALL(12, "年级总统计"),
    SCHOOL_DAY(13, "学校日统计"),
    SCHOOL_WEEK(14, "学校周统计"),
    SCHOOL_MONTH(15, "学校月统计"),
    SCHOOL_ALL(16, "学校总统计"),
    DISTRICT_DAY(17, "区县日统计"),
    DISTRICT_WEEK(18, "区县周统计"),
    DISTRICT_MONTH(19, "区县月统计"),
    DISTRICT_ALL(20, "区县总统计");

    private int key;
    private String value;

    /**
     * Returns null for an unknown key, so callers must check before use.
     */
    public static StaticTypeEnum getStaticTypeEnum(int key) {
        // A key outside 1 to 20, including 0, falls through to null.
        for (StaticTypeEnum type : values()) {
            if (type.key == key) {
                return type;
            }
        }
        return null;
    }

    StaticTypeEnum(int key, String value) {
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
