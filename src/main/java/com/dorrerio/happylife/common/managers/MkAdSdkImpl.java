/*
 * Entry object of the SDK, implementing MkAdSdk. The constructor stores the context in a static
 * field that the other managers read through getContext. Each setter returns this for chaining and
 * writes process-wide state: static flags, MkAdParams or the MkAdManager singleton. init hands the
 * stored context to MkAdManager and should follow the setters, because start-up reads the config
 * interface's channel.
 */
package com.dorrerio.happylife.common.managers;

import android.content.Context;

import com.dorrerio.happylife.common.constant.MkAdParams;
import com.dorrerio.happylife.common.server.MkAdServerApi;
import com.dorrerio.happylife.common.utils.MkAdLog;
import com.dorrerio.happylife.sdk.MkAdConfigInterface;
import com.dorrerio.happylife.sdk.MkAdSdk;

public class MkAdSdkImpl implements MkAdSdk {
    /**
     * Static, so every instance shares it and the most recently constructed instance's context
     * wins.
     */
    private static Context context;
    private MkAdConfigInterface configInterface;
    public MkAdSdkImpl(final Context con) {
        context = con;
    }

    public static Context getContext() {
        return context;
    }

    public MkAdConfigInterface getConfigInterface() {
        return configInterface;
    }

    @Override
    public MkAdSdk setConfigInterface(MkAdConfigInterface configInterface) {
        this.configInterface = configInterface;
        return this;
    }

    @Override
    public MkAdSdk setDebugMode(boolean debug) {
        // Global logging switch; it affects all SDK logging, not just this instance.
        MkAdLog.DEBUG = debug;
        return this;
    }

    @Override
    public MkAdSdk setDebugEnv(boolean debugEnv) {
        // Also controls whether Umeng logging is enabled during init.
        MkAdServerApi.sDebugEnv = debugEnv;
        return this;
    }

    @Override
    public MkAdSdk setForegroundServiceEnable(boolean enable) {
        MkAdManager.getInstance().setForegroundServiceEnable(enable);
        return this;
    }

    @Override
    public void init() {
        // Returns immediately; the ad setup continues on a background thread.
        MkAdManager.getInstance().init(context);
    }

    @Override
    public MkAdSdk setAppId(String appId) {
        MkAdParams.setAppId(appId);
        return this;
    }

    @Override
    public int getVersionCode() {
        // Fixed values; they do not change at runtime.
        return 10000;
    }

    @Override
    public String getVersionName() {
        return "1.0.0";
    }
}
