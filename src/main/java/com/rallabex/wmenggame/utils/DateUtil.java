/*
 * Formats and parses date strings, mostly in the pattern yyyy-MM-dd HH:mm:ss, and tests how a
 * given date relates to the current time. Each method that formats or parses builds its own
 * SimpleDateFormat with the default time zone and locale. Most of them turn parse errors into
 * false, null or the unchanged input instead of throwing. isAfter2hour also stores a timestamp
 * through WanCommonSharedPUtil.
 */
package com.rallabex.wmenggame.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    public static String getDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date());
    }
    /**
     * Same pattern as getDate(), applied to the moment 30000 ms after now.
     */
    public static String get30sAfter() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long currentTimeMillis = System.currentTimeMillis();
        currentTimeMillis+=30000;
        return formatter.format(new Date(currentTimeMillis));
    }

    /**
     * Gives the same text as getDate() with no arguments.
     */
    public static String getNowDateString() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date());
    }

    public static String getDate(long currentTimeMillis) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date(currentTimeMillis));
    }

    /**
     * @param d1                 格式如2014-06-20 00:00:00
     * @param d2                 格式如2014-06-20 00:00:00
     * @return 如果d2 > d1 返回true  如果 d2 < d1 返回 false
     * @Description 时间对象的大小比较
     */
    public static boolean isTimeBeforeAnother(String d1, String d2) {
        // The comparison is strict: equal times and unparsable input both return false.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = sdf.parse(d1);
            date2 = sdf.parse(d2);
            Calendar c1 = Calendar.getInstance();
            Calendar c2 = Calendar.getInstance();
            c1.setTime(date1);
            c2.setTime(date2);
            return c1.before(c2);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @param d1                 格式如2014-06-20 00:00:00
     * @return 如果d1晚于当前时间返回true  否则返回 false
     * @Description 当前时间与时间对象的大小比较
     */
    public static boolean isNowBefore(String d1) {
        // True only when the parsed d1 is strictly later than the current moment; a parse error
        // gives false.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;
        Date date2 = null;
        try {
            date2 = new Date();
            date1 = sdf.parse(d1);
            Calendar c1 = Calendar.getInstance();
            Calendar c2 = Calendar.getInstance();
            c1.setTime(date2);
            c2.setTime(date1);
            return c1.before(c2);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null when either argument is empty or the text does not parse with the given
     * pattern.
     */
    public static Date getDate(String dateStr, String format) {
        Date date = null;
        try {
            if (!TextUtils.isEmpty(dateStr) && !TextUtils.isEmpty(format)) {
                DateFormat df = new SimpleDateFormat(format);
                date = df.parse(dateStr);
            }
        } catch (Exception e) {
        }
        return date;
    }


    /**
     * Returns null for a null date or an empty pattern; an invalid pattern's exception is also
     * caught and gives null.
     */
    public static String getDateString(Date date, String format) {
        String str = null;
        try {
            if (date != null && !TextUtils.isEmpty(format)) {
                DateFormat df = new SimpleDateFormat(format);
                str = df.format(date);
            }
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * @param date My Date Format is (2012-10-12 14:01:20)
     */
    public static boolean isToday(String date) {
        // Compares only year, month and day in the default time zone, so the time of day is
        // ignored; unparsable input returns false.
        Calendar calendar = Calendar.getInstance();
        Date date1 = new Date();
        calendar.setTime(date1);

        try {
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Date date2 = sdf.parse(date);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(date2);
            if (calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                    && calendar.get(Calendar.MONTH) == calendar2
                    .get(Calendar.MONTH)
                    && calendar.get(Calendar.DAY_OF_MONTH) == calendar2
                    .get(Calendar.DAY_OF_MONTH)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;

    }

    public static boolean isToday(String dateStr, String format) {
        Calendar calendar = Calendar.getInstance();
        Date date1 = new Date();
        calendar.setTime(date1);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date date2 = sdf.parse(dateStr);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(date2);
            if (calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                    && calendar.get(Calendar.MONTH) == calendar2
                    .get(Calendar.MONTH)
                    && calendar.get(Calendar.DAY_OF_MONTH) == calendar2
                    .get(Calendar.DAY_OF_MONTH)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isYesterday(String dateStr, String format) {
        Calendar calendar = Calendar.getInstance();
        Date date1 = new Date();
        calendar.setTime(date1);
        // Calendar.add rolls across month and year ends, so on the first of a month the comparison
        // uses the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date date2 = sdf.parse(dateStr);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(date2);
            if (calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                    && calendar.get(Calendar.MONTH) == calendar2
                    .get(Calendar.MONTH)
                    && calendar.get(Calendar.DAY_OF_MONTH) == calendar2
                    .get(Calendar.DAY_OF_MONTH)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isTomorrow(String dateStr, String format) {
        Calendar calendar = Calendar.getInstance();
        Date date1 = new Date();
        calendar.setTime(date1);
        // Same comparison as isYesterday, one day ahead of now instead of behind.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date date2 = sdf.parse(dateStr);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(date2);
            if (calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                    && calendar.get(Calendar.MONTH) == calendar2
                    .get(Calendar.MONTH)
                    && calendar.get(Calendar.DAY_OF_MONTH) == calendar2
                    .get(Calendar.DAY_OF_MONTH)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Checks only for a non-empty string of exactly ten characters, such as one in the yyyy-MM-dd
     * pattern; the content is not parsed.
     */
    public static boolean isOldKaiFuTime(String dateStr) {
        if (!TextUtils.isEmpty(dateStr) && dateStr.length() == 10) {
            return true;
        }
        return false;
    }

    /**
     * Reads the text as yyyy-MM-dd HH:mm and rewrites it as month-day, four spaces, then
     * hour:minute, dropping the year. DateFormat.parse(String) ignores trailing text, so seconds
     * after the minutes are accepted and lost. Any failure, including null input, returns the
     * original string.
     */
    public static String formatKaiFuTime(String dataStr) {
        String formatDateStr = dataStr;
        try {
            SimpleDateFormat format0 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date1 = format0.parse(dataStr);
            SimpleDateFormat formattDate = new SimpleDateFormat("MM-dd    HH:mm");
            formatDateStr = formattDate.format(date1);
        } catch (Exception e) {

        }
        return formatDateStr;
    }

    public static boolean isAfter2hour(Context mContext) {
        long lastSendMillis = WanCommonSharedPUtil.getInstance(mContext).getValue("lastSendMillis", 0l);
        // Two hours is 7,200,000 ms. The stored value defaults to 0, so the first call returns
        // true. Each true result saves the current time, so later calls return false until another
        // two hours pass.
        if ((System.currentTimeMillis() - lastSendMillis) > 2 * 1 * 60 * 60 * 1000) {
            WanCommonSharedPUtil.getInstance(mContext).setValue("lastSendMillis", System.currentTimeMillis());
            return true;
        }
        return false;
    }

    public static boolean isIn30Min(String dateStr) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = formatter.parse(dateStr);
            long millionSeconds = date.getTime();
            // Thirty minutes is 1,800,000 ms; dates in the future also pass, since the difference
            // is then negative.
            if ((System.currentTimeMillis() - millionSeconds) < 30 * 60 * 1000) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Same test as isIn30Min with a window of second*1000 ms. For example, second 90 accepts dates
     * less than 90,000 ms ago or any later time.
     */
    public static boolean isInSeconds(long second,String dateStr) {
        long timeMillis = second * 1000;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = formatter.parse(dateStr);
            long millionSeconds = date.getTime();
            if ((System.currentTimeMillis() - millionSeconds) < timeMillis) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean isWithinNext7Days(String dateStr) {
        // Delegates with the yyyy-MM-dd HH:mm:ss pattern.
        return isWithinNext7Days(dateStr, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * The window starts at the parsed date and ends seven calendar days later. The result is true
     * when now lies after the start and before the end, or equals either end. Example: a date
     * three days ago gives true, and a date tomorrow gives false.
     */
    public static boolean isWithinNext7Days(String dateStr,String format) {
        Calendar calendar = Calendar.getInstance();
        Date date1 = new Date();
        calendar.setTime(date1);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date date2 = sdf.parse(dateStr);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(date2);

            // 计算该日期七天后的日期
            Calendar calendar7DaysLater = Calendar.getInstance();
            calendar7DaysLater.setTime(date2);
            calendar7DaysLater.add(Calendar.DAY_OF_MONTH, 7);

            // 比较当前时间是否在该日期到其七天后的范围内
            if ((calendar.after(calendar2) && calendar.before(calendar7DaysLater)) || calendar.equals(calendar2) || calendar.equals(calendar7DaysLater)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
