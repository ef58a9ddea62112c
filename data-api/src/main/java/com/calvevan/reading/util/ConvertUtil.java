package com.calvevan.reading.util;

/**
 * Number formatting for the statistics views.
 */
public class ConvertUtil {

    /**
     * right out of all as a whole percent, rounded half up, e.g. 2 of 3 gives "67%". An all of 0
     * gives "0%".
     */
    public static String formatPercent(int right, int all) {
        if (all == 0) {
            return "0%";
        }
        // Multiplying by 100.0 forces floating-point division, so 1 of 3 gives "33%" instead of
        // the "0%" integer division would give.
        return Math.round(right * 100.0 / all) + "%";
    }

    /**
     * Drops the fraction, e.g. 16.9 gives 16.
     */
    public static int getInt(double value) {
        return (int) value;
    }
}
