/*
 * Stand-in for the Umeng analytics SDK: the served AAR (com.umeng.umsdk:common) does not load on a
 * JVM (its classes fail bytecode verification), so this plain stand-in takes its place. Own code
 * with only the members the app calls. Nothing is uploaded: after UMConfigure.init each event is
 * written to the log (tag "MobclickAgent"); before it, events are dropped, as the SDK drops them.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

/**
 * Counts events, pages and the signed-in profile.
 */
public final class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum PageMode { LEGACY_AUTO }

    private MobclickAgent() {
    }

    private static void record(Context context, String what) {
        if (UMConfigure.isInit(context)) Log.i(TAG, what);
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId) {
        record(context, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        record(context, "event " + eventId + " " + map);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        record(context, "event " + eventId + " " + map + " value " + value);
    }

    public static void onResume(Context context) {
        record(context, "resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        record(context, "pause " + context.getClass().getName());
    }

    public static void onPageStart(String page) {
        record(null, "page start " + page);
    }

    public static void onPageEnd(String page) {
        record(null, "page end " + page);
    }

    public static void onProfileSignIn(String userId) {
        record(null, "sign in " + userId);
    }

    public static void onProfileSignOff() {
        record(null, "sign off");
    }
}
