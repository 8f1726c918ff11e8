package com.dorrerio.happylife.common.config;

import android.text.TextUtils;

import com.dorrerio.happylife.common.managers.MkAdReporter;
import com.dorrerio.happylife.common.server.MkAdServerApi;
import com.dorrerio.happylife.common.utils.MkAdLog;
import com.dorrerio.happylife.scene.AdSceneManager;
import com.google.gson.Gson;

public class MkAdConfigManager {
    /**
     * Five minutes in milliseconds.
     */
    private static final long cacheDuration = 1000 * 60 * 5;

    private MkAdConfig cachedConfig;
    private long lastFetchTime;

    public static MkAdConfigManager getInstance() {
        return Instance.instance;
    }

    /**
     * The fetch runs while holding the lock, so concurrent callers wait for it. lastFetchTime is
     * set before fetching, so an empty or failed fetch keeps any previous config for another five
     * minutes. With no config yet, every call fetches again.
     */
    public synchronized MkAdConfig getAdConfig() {
        if(System.currentTimeMillis() - lastFetchTime > cacheDuration ||
                cachedConfig == null) {
            // cache expired or empty, fetch again
            lastFetchTime = System.currentTimeMillis();

            MkAdServerApi mkAdServerApi = new MkAdServerApi();
            String config = mkAdServerApi.getAdConfig();

            if(!TextUtils.isEmpty(config)) {
                try {
                    // On a parse failure the previous config is kept and updateConfig is not
                    // called.
                    cachedConfig = new Gson().fromJson(config, MkAdConfig.class);
                    AdSceneManager.getInstance().updateConfig(cachedConfig);
                } catch (Exception e) {
                    MkAdLog.d("config parse error: " + e.getMessage());
                    MkAdReporter._TP_RAD_INVALID_CONFIG(e.getMessage());
                }
            }
        }

        return cachedConfig;
    }

    private MkAdConfigManager() {
    }

    private static class Instance {
        private static MkAdConfigManager instance = new MkAdConfigManager();
    }
}
