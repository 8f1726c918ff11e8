package com.stone.tools;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Texts use "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd", "yyyyMMddHHmmss") in the
 * device's time zone; time stamps are milliseconds.
 */
public class GCDateUtils {
    private static final String FORMAT_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    private static final String FORMAT_YYYY_MM_DD = "yyyy-MM-dd";
    private static final String FORMAT_YYYYMMDDHHMMSS = "yyyyMMddHHmmss";

    private static String format(Date date, String strPattern) {
        return new SimpleDateFormat(strPattern, Locale.ENGLISH).format(date);
    }

    public static String getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(long lngTimeStamp) {
        return format(new Date(lngTimeStamp), FORMAT_YYYY_MM_DD_HH_MM_SS);
    }

    /**
     * The time stamp given as text, e.g. "1700000000000"; "" when it is not a number.
     */
    public static String getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(String strTimeStamp) {
        try {
            return getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(Long.parseLong(strTimeStamp.trim()));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getTimeStampToString_YYYYMMDDHHMMSS(long lngTimeStamp) {
        return format(new Date(lngTimeStamp), FORMAT_YYYYMMDDHHMMSS);
    }

    public static String getTimeStampToDate(long lngTimeStamp) {
        return getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(lngTimeStamp);
    }

    public static String getDateToString_YYYY_MM_DD_HH_MM_SS_EN(Date date) {
        return format(date, FORMAT_YYYY_MM_DD_HH_MM_SS);
    }

    public static String getDateToString_YYYY_MM_DD_EN(Date date) {
        return format(date, FORMAT_YYYY_MM_DD);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss"; text that does not parse gives the date of time stamp 0.
     */
    public static Date getStringToDate_YYYY_MM_DD_HH_MM_SS_EN(String strDate) {
        try {
            return new SimpleDateFormat(FORMAT_YYYY_MM_DD_HH_MM_SS, Locale.ENGLISH).parse(strDate.trim());
        } catch (Exception e) {
            return new Date(0);
        }
    }

    public static String getDateNow() {
        return format(new Date(), FORMAT_YYYY_MM_DD_HH_MM_SS);
    }

    /**
     * The current time stamp as text, put into request URLs.
     */
    public static String getLocalDateStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Calendar days from strDateOld to strDateNew (both "yyyy-MM-dd HH:mm:ss"): 0 on the same day.
     */
    public static long getDateDifferenceDays(String strDateNew, String strDateOld) {
        if (TextUtils.isEmpty(strDateNew) || TextUtils.isEmpty(strDateOld)) return 0;
        Calendar calendarNew = getDayStart(getStringToDate_YYYY_MM_DD_HH_MM_SS_EN(strDateNew));
        Calendar calendarOld = getDayStart(getStringToDate_YYYY_MM_DD_HH_MM_SS_EN(strDateOld));
        return Math.round((calendarNew.getTimeInMillis() - calendarOld.getTimeInMillis()) / (24 * 3600 * 1000.0));
    }

    private static Calendar getDayStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Seconds from strDateOld to strDateNew (both "yyyy-MM-dd HH:mm:ss").
     */
    public static long getDateDifferenceSeconds(String strDateNew, String strDateOld) {
        if (TextUtils.isEmpty(strDateNew) || TextUtils.isEmpty(strDateOld)) return 0;
        return (getStringToDate_YYYY_MM_DD_HH_MM_SS_EN(strDateNew).getTime()
                - getStringToDate_YYYY_MM_DD_HH_MM_SS_EN(strDateOld).getTime()) / 1000;
    }
}
