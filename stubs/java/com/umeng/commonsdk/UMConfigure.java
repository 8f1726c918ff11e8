/*
 * Stand-in for the Umeng analytics SDK: the served AAR (com.umeng.umsdk:common) does not load on a
 * JVM (its classes fail bytecode verification), so this plain stand-in takes its place. Own code
 * with only the members the app calls. Nothing is uploaded: after UMConfigure.init each event is
 * written to the log (tag "MobclickAgent"); before it, events are dropped, as the SDK drops them.
 */
package com.umeng.commonsdk;

import android.content.Context;

import java.util.UUID;

/**
 * SDK set-up: analytics collect only after init, for the application that was set up.
 */
public final class UMConfigure {
    private static volatile Context initialised;
    private static String umid;

    private UMConfigure() {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        initialised = context.getApplicationContext();
    }

    /** Whether init ran for this context's application (any application when context is null). */
    public static boolean isInit(Context context) {
        return initialised != null && (context == null || initialised == context.getApplicationContext());
    }

    public static void setLogEnabled(boolean enabled) {
    }

    /** The id of this install, made on first use. */
    public static synchronized String getUMIDString(Context context) {
        if (umid == null) umid = UUID.randomUUID().toString();
        return umid;
    }
}
