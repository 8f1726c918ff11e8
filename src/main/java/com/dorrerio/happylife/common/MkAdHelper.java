package com.dorrerio.happylife.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;

import com.dorrerio.happylife.common.config.MkAdConfigManager;
import com.dorrerio.happylife.common.config.MkAdGlobalConfig;
import com.dorrerio.happylife.common.delegates.MkAdConfigDelegate;
import com.dorrerio.happylife.common.managers.MkAdManager;
import com.dorrerio.happylife.common.managers.MkAdSdkImpl;
import com.dorrerio.happylife.common.managers.MkAdSpManager;
import com.dorrerio.happylife.common.model.MkAdRange;
import com.dorrerio.happylife.common.sync.MkAdTalkie;
import com.dorrerio.happylife.common.utils.MkAdLog;
import com.dorrerio.happylife.common.utils.MkAdSystemUtil;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * Static gates for showing ads: daily count, gap since the last show, network, install cooldown,
 * hour windows, city and manufacturer deny lists, device bucketing, and media volume. The shared
 * counters live in MkAdSpManager.
 */
public class MkAdHelper {
    /**
     * Music stream volume saved before a video lowers it. -1 means there is nothing to restore. It
     * is read and written only inside synchronized methods of this class.
     */
    private static int previousVolume = -1;

    /**
     * Records the show locally before notifying MkAdTalkie.
     */
    public static synchronized void updateGlobalGapLimit() {
        updateAdShowTimeAndCount();
        MkAdTalkie.getInstance().updateGlobalGapLimit();
    }

    /**
     * 更新广告展示次数及展示时间
     */
    public static synchronized void updateAdShowTimeAndCount() {
        long showCount = MkAdSpManager.getInstance().getGlobalAdShowCount();
        Calendar currentCalendar = Calendar.getInstance();
        int currentDay = currentCalendar.get(Calendar.DAY_OF_YEAR);

        currentCalendar.setTimeInMillis(MkAdSpManager.getInstance().getGlobalAdShowTime());
        int lastDay = currentCalendar.get(Calendar.DAY_OF_YEAR);
        // Counts restart each day. For example, stored count 3 with the last show today gives 4;
        // with the last show on another day it gives 1.
        showCount = currentDay == lastDay ? showCount + 1 : 1;

        // The time is written after the day comparison, so the comparison above always sees the
        // previous show's time.
        MkAdSpManager.getInstance().putGlobalAdShowTime(System.currentTimeMillis());
        MkAdSpManager.getInstance().putGlobalAdShowCount(showCount);
    }

    /**
     * 根据配置判断当前距离上次展示广告的间隔时间是否已经足够
     */
    public static synchronized boolean gapAvailable(MkAdGlobalConfig globalConfig) {
        long lastAdShowTime = MkAdSpManager.getInstance().getGlobalAdShowTime();
        // ad_gap is in seconds and the gap must be strictly greater. For example, ad_gap 30 needs
        // more than 30000 ms since the last show.
        return System.currentTimeMillis() - lastAdShowTime > globalConfig.getAd_gap() * 1000L;
    }

    /**
     * True once today's count has reached ad_limit. On a new day it also persists a zero count but
     * leaves the stored show time unchanged. With ad_limit 0 or less it always returns true.
     */
    public static synchronized boolean isShowCountOverLimit(MkAdGlobalConfig globalConfig) {
        long showCount = MkAdSpManager.getInstance().getGlobalAdShowCount();

        Calendar currentCalendar = Calendar.getInstance();
        int currentDay = currentCalendar.get(Calendar.DAY_OF_YEAR);

        currentCalendar.setTimeInMillis(MkAdSpManager.getInstance().getGlobalAdShowTime());
        int lastDay = currentCalendar.get(Calendar.DAY_OF_YEAR);

        if(currentDay != lastDay) {
            showCount = 0;
            MkAdSpManager.getInstance().putGlobalAdShowCount(showCount);
        }

        return showCount >= globalConfig.getAd_limit();
    }

    /**
     * 网络条件是否满足
     */
    public static boolean networkAvailable(Context context, MkAdGlobalConfig globalConfig) {
        // 根据系统网络状态判断
        if(!MkAdSystemUtil.isNetworkAvailable(context)) {
            MkAdLog.d("reject reason: network error");
            return false;
        }

        // When open_g is false, only a Wi-Fi connection passes. This check uses
        // MkAdSdkImpl.getContext(), not the context argument.
        if(!globalConfig.isOpen_g() && !MkAdSystemUtil.isConnectedWifi(MkAdSdkImpl.getContext())) {
            MkAdLog.d("reject reason: not in wifi network");
            return false;
        }

        return true;
    }

    /**
     * 安装冷却到现在的时间间隔
     */
    public static boolean cdAvailable(Context context, long cd) {
        // Stays 0 if the package lookup fails, and 0 lets the cooldown pass below.
        long firstInstallTime = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = packageInfo.firstInstallTime;

            MkAdLog.d("firstInstallTime " + firstInstallTime);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        long currentTime = System.currentTimeMillis();

        // cd is in seconds. For example, cd 3600 blocks for one hour after first install, and cd 0
        // never blocks.
        return cd == 0
                || firstInstallTime == 0
                || currentTime - firstInstallTime > (cd * 1000);
    }

    /**
     * True only when the memory monitor is enabled and the non-empty top app package is
     * whitelisted.
     */
    public static boolean isWifiForeground(Context context, MkAdGlobalConfig globalConfig) {
        if(MkAdSystemUtil.isMemoryMonitorEnable(context)) {
            String foregroundAppName = MkAdSystemUtil.getTopAppName(context);
            MkAdLog.d("foregroundAppName = " + foregroundAppName);

            return !TextUtils.isEmpty(foregroundAppName) && isPkgInWhiteList(globalConfig, foregroundAppName);

        } else {
            MkAdLog.d("mme permission is not allowed");
            return false;
        }

    }

    /**
     * 白名单中APP判断
     */
    public static boolean isPkgInWhiteList(MkAdGlobalConfig globalConfig, String pkg) {
        boolean white = false;

        if(globalConfig.getWhiteList() != null) {
            for (String white_pkg : globalConfig.getWhiteList()) {
                // Case-insensitive match. A null whitelist matches nothing, and pkg must not be
                // null.
                if (pkg.equalsIgnoreCase(white_pkg)) {
                    white = true;
                    break;
                }
            }
        }

        return white;
    }

    /**
     * 当前时间是否在配置的时间段内
     */
    public static boolean timeInRange(MkAdRange<Integer> range) {
        if(range == null) {
            return false;
        }

        Calendar currentCalendar = Calendar.getInstance();
        int currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY);
        // Both ends are inclusive, so 8-22 matches 8:00 through 22:59. There is no wrap past
        // midnight: lower > upper never matches.
        return currentHour >= range.lower && currentHour <= range.upper;
    }

    /**
     * 新的时间戳的时间段是否和当前时间段不冲突
     */
    public static boolean timeNotConflict(long timeMillis, List<MkAdRange<Integer>> ranges) {
        if(ranges == null || ranges.size() <= 0) {
            return true;
        }

        Calendar currentCalendar = Calendar.getInstance();
        int currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY);
        int currentDay = currentCalendar.get(Calendar.DAY_OF_YEAR);
        currentCalendar.setTimeInMillis(timeMillis);
        int newHour = currentCalendar.get(Calendar.HOUR_OF_DAY);
        int newDay = currentCalendar.get(Calendar.DAY_OF_YEAR);

        for (MkAdRange<Integer> range : ranges) {
            if(currentHour >= range.lower && currentHour < range.upper) {
                return currentDay != newDay || (newHour < range.lower || newHour >= range.upper);
            }
        }

        return false;
    }

    /**
     * 当前地市是否在广告黑名单
     */
    public static boolean isInWhiteListCity(MkAdGlobalConfig globalConfig) {
        if(globalConfig.isAd_no_show()) {
            String curCity = MkAdManager.getInstance().getCity();

            if(TextUtils.isEmpty(curCity)) {
                return false;
            }

            if(globalConfig.getNo_ad_city() == null) {
                return false;
            }

            for (String city : globalConfig.getNo_ad_city()) {
                if (city.equals(curCity)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isInBlackListManu(MkAdGlobalConfig globalConfig) {
        if(globalConfig.isAd_no_show()) {
            String curManufacturer = Build.MANUFACTURER;
            MkAdLog.i("current MANUFACTURER = " + curManufacturer);

            if(TextUtils.isEmpty(curManufacturer)) {
                return false;
            }

            if(globalConfig.getNo_ad_manu() == null) {
                return false;
            }

            for (String manufacturer : globalConfig.getNo_ad_manu()) {
                // Case-insensitive match, under the same ad_no_show gate as the city check.
                if (manufacturer.toLowerCase().equals(curManufacturer.toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 用户deviceId是否介于range范围之内
     */
    public static boolean isInRange(Context context, String range) {
        if(TextUtils.isEmpty(range)) {
            return false;
        }

        // Expects decimal "lower-upper", inclusive. A negative bound yields more than two parts
        // and is rejected.
        String[] items = range.split("-");

        if(items.length != 2) {
            return false;
        }

        try {
            String deviceId = MkAdConfigDelegate.getDeviceId();

            if(TextUtils.isEmpty(deviceId)) {
                deviceId = MkAdSystemUtil.getAndroidId(context);

                if(TextUtils.isEmpty(deviceId)) {
                    return false;
                }
            }

            // The last two hex characters give a bucket from 0 to 255. For example, an id ending
            // in "a3" is 163, which falls inside "100-200". An id shorter than two characters or a
            // non-hex tail throws and ends as false.
            String lastTwoStr = deviceId.substring(deviceId.length() - 2);
            int lastTwoHex = Integer.valueOf(lastTwoStr, 16);
            int lower = Integer.valueOf(items[0]);
            int upper = Integer.valueOf(items[1]);

            return lastTwoHex >= lower && lastTwoHex <= upper;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static int getRandomFromRange(MkAdRange<Integer> range) {
        // A null range gives 0.
        return range != null ? MkAdSystemUtil.getRandom(range.lower, range.upper) : 0;
    }

    /**
     * Each range yields one format argument, in list order. A whole-number lower gives an int, so
     * the format needs %d; otherwise it gives a float for %f. Returns format unchanged for no
     * ranges, and null if formatting throws.
     */
    public static String getFormatDesc(String format, List<MkAdRange<Float>> ranges) {
        if(ranges == null || ranges.size() == 0) {
            return format;
        }

        String desc = null;

        try {
            Object[] values = new Object[ranges.size()];
            Random random = new Random();

            for (int i = 0; i < ranges.size(); i++) {
                MkAdRange<Float> floatRange = ranges.get(i);
                boolean isInteger = Math.floor(floatRange.lower) == floatRange.lower;

                // A negative lower or an empty range uses lower as a fixed value.
                if(!(floatRange.lower >= 0 && floatRange.upper > floatRange.lower)) {
                    if(isInteger) {
                        values[i] = (int)(floatRange.lower * 1f);
                    }
                    else {
                        values[i] = floatRange.lower;
                    }
                }
                else {
                    if(isInteger) {
                        // Truncated value from [lower, upper). For example, 10.0-20.0 gives 10 to
                        // 19.
                        values[i] = (int)(floatRange.lower + random.nextFloat() * (floatRange.upper - floatRange.lower));
                    }
                    else {
                        values[i] = floatRange.lower + random.nextFloat() * (floatRange.upper - floatRange.lower);
                    }
                }
            }

            desc = String.format(format, values);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return desc;
    }

    /**
     * Restores only after adjustVideoVolumeIfNeeded lowered the volume, then clears the marker so
     * repeated calls do nothing.
     */
    public static synchronized void recoverVideoVolume(Context context) {
        if(previousVolume >= 0) {
            // 还原系统媒体音量
            MkAdLog.d("recover volume to " + previousVolume);
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, previousVolume, AudioManager.FLAG_PLAY_SOUND);

            previousVolume = -1;
        }
    }

    public static synchronized void adjustVideoVolumeIfNeeded(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int radio = MkAdConfigManager.getInstance().getAdConfig().getGlobal().getVolume_percent();

        // Integer division. For example, max 15 at 40 percent gives 6.
        int properVolume = maxVolume * radio / 100;

        MkAdLog.d("current volume: " + volume + ", max: " + maxVolume + ", properVolume: " + properVolume);

        // Lowers the volume only, never raises it, and saves the original for recoverVideoVolume.
        if(volume > properVolume) {
            MkAdLog.d("adjust volume to " + properVolume);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, properVolume, AudioManager.FLAG_PLAY_SOUND);
            previousVolume = volume;
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unparseable color. The radius is in
     * pixels.
     */
    public static Drawable createRectDrawable(String color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(Color.parseColor(color));
        return drawable;
    }

    /**
     * Linear gradient from colorStart to colorEnd along orientation. Either color failing to parse
     * throws.
     */
    public static Drawable createRectDrawable(String colorStart, String colorEnd, GradientDrawable.Orientation orientation, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setCornerRadius(radius);
        drawable.setOrientation(orientation);
        int[] colors = {
                Color.parseColor(colorStart),
                Color.parseColor(colorEnd)
        };
        drawable.setColors(colors);

        return drawable;
    }
}
