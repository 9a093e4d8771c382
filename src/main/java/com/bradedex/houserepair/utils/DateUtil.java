package com.bradedex.houserepair.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        sdf.setLenient(false);
        return sdf;
    }

    /**
     * Parses a date text, or returns null when it is empty or does not match the pattern.
     */
    private static Date parse(String date, String pattern) {
        if (date == null || date.trim().length() == 0) {
            return null;
        }
        try {
            return format(pattern).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 字符串转Calendar，例如 "2024-03" + "yyyy-MM"。
     * A text that cannot be parsed gives the current time, so callers can still move the month.
     */
    public static Calendar StringToCalendar(String date, String pattern) {
        Calendar calendar = Calendar.getInstance();
        Date d = parse(date, pattern);
        if (d != null) {
            calendar.setTime(d);
        }
        return calendar;
    }

    /**
     * Calendar转字符串
     */
    public static String calendarToString(Calendar calendar, String pattern) {
        return format(pattern).format(calendar.getTime());
    }

    /**
     * 该月的天数
     */
    public static int getMonthLastDay(Calendar calendar) {
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 该月一号，例如 "2024-03-01"。The given Calendar is not changed.
     */
    public static String getFirstDayOfMonth(Calendar calendar, String pattern) {
        Calendar first = (Calendar) calendar.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        return format(pattern).format(first.getTime());
    }

    /**
     * 该日期是周几：1 = 周日, 2 = 周一 … 7 = 周六 (Calendar.DAY_OF_WEEK), so a seven-column grid
     * starting on Sunday puts day 1 in column (week - 1). An unparseable date gives 1.
     */
    public static int week(String date, String pattern) {
        Date d = parse(date, pattern);
        if (d == null) {
            return 1;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Date转字符串
     */
    public static String getStringByFormat(Date date, String pattern) {
        return format(pattern).format(date);
    }

    /**
     * Days from end back to start (both "yyyy-MM-dd HH:mm:ss"). A part of a day counts as a whole
     * day while the difference is positive, so the result is &gt; 0 exactly when start is later than
     * end; it is 0 or less otherwise, and 0 when either text cannot be parsed.
     */
    public static int getDayDiffrentInt(String start, String end) {
        Date a = parse(start, "yyyy-MM-dd HH:mm:ss");
        Date b = parse(end, "yyyy-MM-dd HH:mm:ss");
        if (a == null || b == null) {
            return 0;
        }
        long diff = a.getTime() - b.getTime();
        if (diff > 0) {
            return (int) ((diff + DAY - 1) / DAY);
        }
        return (int) (diff / DAY);
    }

    /**
     * The span between the two times ("yyyy-MM-dd HH:mm:ss") as text, e.g. "2天3小时5分钟",
     * "3小时0分钟", "5分钟" or "不足1分钟". The sign is ignored; "" when either text cannot be parsed.
     */
    public static String getDayDiffrentStr(String start, String end) {
        Date a = parse(start, "yyyy-MM-dd HH:mm:ss");
        Date b = parse(end, "yyyy-MM-dd HH:mm:ss");
        if (a == null || b == null) {
            return "";
        }
        long diff = Math.abs(a.getTime() - b.getTime());
        long days = diff / DAY;
        long hours = diff % DAY / HOUR;
        long minutes = diff % HOUR / MINUTE;
        if (days > 0) {
            return days + "天" + hours + "小时" + minutes + "分钟";
        }
        if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        }
        if (minutes > 0) {
            return minutes + "分钟";
        }
        return "不足1分钟";
    }

    /**
     * 日期字符串换格式，例如 "2024-03-05 10:20:30" → "2024-03-05" 或 "10:20:30"。
     * A text that does not match srcPattern is returned unchanged.
     */
    public static String stringDate2String(String date, String srcPattern, String dstPattern) {
        Date d = parse(date, srcPattern);
        if (d == null) {
            return date;
        }
        return format(dstPattern).format(d);
    }
}
