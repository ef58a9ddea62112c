// Stand-in for the platform's year-of-schooling calculation (com.we.base).
package com.we.base.utils.grade;

public final class GradeCalculateUtil {

    private GradeCalculateUtil() {
    }

    /**
     * The stand-in takes termId as the start year of the school year (2024 for 2024/25) and grades as
     * the intake year, so the year of schooling is termId - grades + 1: 1..12, or 0 outside that range.
     */
    public static int getYearClass(long termId, String grades) {
        long yearClass = termId - Long.parseLong(grades) + 1;
        return yearClass >= 1 && yearClass <= 12 ? (int) yearClass : 0;
    }
}
