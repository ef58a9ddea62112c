// Stand-in for the platform framework's date helpers (com.we.core); see README.
package com.we.core.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtil {

    public static final String FORMAT_DEFAULT_DATE = "yyyy-MM-dd";

    private static final String FORMAT_DEFAULT_TIME = "yyyy-MM-dd HH:mm:ss";

    private static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;

    private DateUtil() {
    }

    public static Date nowDate() {
        return new Date();
    }

    /** Parses "yyyy-MM-dd", or "yyyy-MM-dd HH:mm:ss" when the text carries a time. */
    public static Date string2Date(String text) {
        return parse(text, text.length() > FORMAT_DEFAULT_DATE.length() ? FORMAT_DEFAULT_TIME : FORMAT_DEFAULT_DATE);
    }

    public static String Date2String(Date date) {
        return Date2String(date, FORMAT_DEFAULT_TIME);
    }

    public static String Date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /** Re-formats a "yyyy-MM-dd" text with another pattern. */
    public static String format(String date, String pattern) {
        return Date2String(string2Date(date), pattern);
    }

    public static Date addDay(Date date, int days) {
        Calendar calendar = calendar(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static Date getFirstMonthDay(Date date) {
        return getFirstDayOfMonthDelta(date, 0);
    }

    /** First day of the month delta months away from date's month. */
    public static Date getFirstDayOfMonthDelta(Date date, int delta) {
        Calendar calendar = startOfDay(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, delta);
        return calendar.getTime();
    }

    /** Last day of the month delta months away from date's month. */
    public static Date getLastDayOfMonthDelta(Date date, int delta) {
        Calendar calendar = calendar(getFirstDayOfMonthDelta(date, delta + 1));
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    /** Monday of the week delta weeks away from date's week. */
    public static Date getFirstDayOfWeekDelta(Date date, int delta) {
        Calendar calendar = startOfDay(date);
        int sinceMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, delta * 7 - sinceMonday);
        return calendar.getTime();
    }

    /** Whole days from the first date to the second (negative when the second is earlier). */
    public static int daysBetween(Date from, Date to) {
        return (int) ((startOfDay(to).getTimeInMillis() - startOfDay(from).getTimeInMillis()) / MILLIS_PER_DAY);
    }

    public static long millisBetween(Date from, Date to) {
        return to.getTime() - from.getTime();
    }

    public static long millisBetween(String from, String to) {
        return millisBetween(string2Date(from), string2Date(to));
    }

    private static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            throw ExceptionUtil.pEx("日期格式错误：" + text);
        }
    }

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = calendar(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
