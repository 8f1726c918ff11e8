package com.dorrerio.happylife.common.delegates;

import com.dorrerio.happylife.common.managers.MkAdSdkImpl;
import com.dorrerio.happylife.common.utils.MkAdLog;
import com.dorrerio.happylife.sdk.MkAdSdkFactory;

import java.util.Map;

public class MkAdConfigDelegate {
    public static String getDeviceId() {
        String deviceId = null;
        MkAdSdkImpl sdk = (MkAdSdkImpl) MkAdSdkFactory.getInstance(MkAdSdkImpl.getContext());
        if (sdk != null && sdk.getConfigInterface() != null) {
            try {
                deviceId = sdk.getConfigInterface().getDeviceId();
            } catch (Exception e) {
                deviceId = null;
            }
        }
        MkAdLog.d("deviceId " + deviceId);
        return deviceId;
    }

    public static String getCurrentCity() {
        String city = null;
        MkAdSdkImpl sdk = (MkAdSdkImpl) MkAdSdkFactory.getInstance(MkAdSdkImpl.getContext());
        if (sdk != null && sdk.getConfigInterface() != null) {
            try {
                city = sdk.getConfigInterface().getCurrentCity();
            } catch (Exception e) {
                city = null;
            }
        }
        MkAdLog.d("city " + city);
        return city;
    }

    public static boolean readyToShow() {
        boolean readyToShow = true;
        MkAdSdkImpl sdk = (MkAdSdkImpl) MkAdSdkFactory.getInstance(MkAdSdkImpl.getContext());
        if (sdk != null && sdk.getConfigInterface() != null) {
            try {
                readyToShow = sdk.getConfigInterface().readyToShow();
            } catch (Exception e) {
                readyToShow = true;
            }
        }
        MkAdLog.d("host ready " + readyToShow);
        return readyToShow;
    }

    public static void onEvent(String eventId, Map<String, String> params) {
        MkAdLog.d("eventId: " + eventId + ", params: " + params);
        MkAdSdkImpl sdk = (MkAdSdkImpl) MkAdSdkFactory.getInstance(MkAdSdkImpl.getContext());
        if (sdk != null && sdk.getConfigInterface() != null) {
            try {
                sdk.getConfigInterface().onEvent(eventId, params);
            } catch (Exception e) {
                // host callback failures are ignored
            }
        }
    }
}
