/*
 * Persists ad SDK state in one private SharedPreferences file: the config text, refresh
 * timestamps, global and per-scene show counters, home and lock counts, and a battery-low flag. A
 * lazily created singleton opens the file once, using the context held by MkAdSdkImpl, so that
 * context must be available before the first getInstance call. Every setter writes through
 * apply(), which updates the in-memory values at once and saves to disk in the background. Every
 * getter returns a fixed default (empty string, 0 or false) when its key has never been written.
 */
package com.dorrerio.happylife.common.managers;

import android.content.Context;
import android.content.SharedPreferences;

public class MkAdSpManager {

    /**
     * Public, unlike the other keys; it names the boolean written by putBatteryLow and read by
     * isBatteryShow.
     */
    public static final String KEY_BATTERY_LOW_SHOW = "battery_low_show";
    private static final String PREFS_NAME = "happy_ad_sdk";
    private static final String KEY_CONFIG = "config";
    private static final String KEY_CONFIG_UPDATE_TIME = "config_update_time";
    private static final String KEY_CITY_UPDATE_TIME = "city_update_time";
    private static final String KEY_AD_SHOW_TIME = "ad_show_time";
    private static final String KEY_AD_SHOW_COUNT = "ad_show_count";
    /**
     * Per-scene keys are the scene name followed by one of these suffixes, so a scene named "home"
     * keeps its last show time under "home_last_show_time" and its count under "home_show_times".
     */
    private static final String SUFFIX_LAST_SHOW_TIME = "_last_show_time";
    private static final String SUFFIX_SHOW_TIMES = "_show_times";
    private static final String SUFFIX_VIDEO_PLAY_TIME = "_video_play_time";
    private static final String KEY_HOME_COUNT = "home_count";
    private static final String KEY_LOCK_COUNT = "lock_count";

    private SharedPreferences prefs;

    /**
     * The holder class is loaded, and the constructor run, only on the first call, and JVM class
     * initialization runs it once even when several threads make that first call together.
     */
    public static MkAdSpManager getInstance() {
        return Instance.instance;
    }

    private static class Instance {

        private static MkAdSpManager instance = new MkAdSpManager();
    }

    private MkAdSpManager() {
        // Needs a non-null context from MkAdSdkImpl at first use; MODE_PRIVATE keeps the file
        // readable only by this app.
        prefs = MkAdSdkImpl.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void putConfig(String config) {
        prefs.edit().putString(KEY_CONFIG, config).apply();
    }

    public String getConfig() {
        return prefs.getString(KEY_CONFIG, "");
    }

    public void putConfigUpdateTime(long time) {
        prefs.edit().putLong(KEY_CONFIG_UPDATE_TIME, time).apply();
    }

    public void putCityUpdateTime(long time) {
        prefs.edit().putLong(KEY_CITY_UPDATE_TIME, time).apply();
    }

    public long getCityUpdateTime() {
        return prefs.getLong(KEY_CITY_UPDATE_TIME, 0);
    }

    public void putGlobalAdShowTime(long time) {
        prefs.edit().putLong(KEY_AD_SHOW_TIME, time).apply();
    }

    public long getGlobalAdShowTime() {
        return prefs.getLong(KEY_AD_SHOW_TIME, 0);
    }

    public void putGlobalAdShowCount(long count) {
        prefs.edit().putLong(KEY_AD_SHOW_COUNT, count).apply();
    }

    public long getGlobalAdShowCount() {
        return prefs.getLong(KEY_AD_SHOW_COUNT, 0);
    }

    /**
     * Different scenes never share a key, and a null scene is concatenated as the text "null",
     * giving one shared key for all null scenes.
     */
    public void putLastShowTime(String scene, long time) {
        prefs.edit().putLong(scene + SUFFIX_LAST_SHOW_TIME, time).apply();
    }

    public long getLastShowTime(String scene) {
        return prefs.getLong(scene + SUFFIX_LAST_SHOW_TIME, 0);
    }

    public void putShowTimes(String scene, long times) {
        prefs.edit().putLong(scene + SUFFIX_SHOW_TIMES, times).apply();
    }

    public long getShowTimes(String scene) {
        return prefs.getLong(scene + SUFFIX_SHOW_TIMES, 0);
    }

    public void putVideoPlayTime(String scene, long time) {
        prefs.edit().putLong(scene + SUFFIX_VIDEO_PLAY_TIME, time).apply();
    }

    public long getVideoPlayTime(String scene) {
        return prefs.getLong(scene + SUFFIX_VIDEO_PLAY_TIME, 0);
    }

    public void putHomeCount(long count) {
        prefs.edit().putLong(KEY_HOME_COUNT, count).apply();
    }

    public long getHomeCount() {
        return prefs.getLong(KEY_HOME_COUNT, 0);
    }

    public void putLockCount(long count) {
        prefs.edit().putLong(KEY_LOCK_COUNT, count).apply();
    }

    public long getLockCount() {
        return prefs.getLong(KEY_LOCK_COUNT, 0);
    }

    public void putBatteryLow(boolean result) {
        prefs.edit().putBoolean(KEY_BATTERY_LOW_SHOW, result).apply();
    }

    /**
     * False until putBatteryLow has stored a value.
     */
    public boolean isBatteryShow() {
        return prefs.getBoolean(KEY_BATTERY_LOW_SHOW, false);
    }
}
