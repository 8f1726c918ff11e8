/*
 * Stand-in for the Umeng analytics SDK: the served AAR (com.umeng.umsdk:common) does not load on a
 * JVM (its classes fail bytecode verification), so this plain stand-in takes its place. Own code
 * with only the members the app calls.
 */
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.provider.Settings;

import java.net.NetworkInterface;

/**
 * The device ids the SDK reads: Android ID, the Wi-Fi MAC address, and a general device id (the
 * Android ID, as apps may no longer read the IMEI).
 */
public final class DeviceConfig {
    private DeviceConfig() {
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceIdForGeneral(Context context) {
        return getAndroidId(context);
    }

    /** The MAC address of wlan0 as aa:bb:cc:dd:ee:ff, or null when there is none. */
    public static String getMac(Context context) {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) return null;
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) sb.append(':');
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
