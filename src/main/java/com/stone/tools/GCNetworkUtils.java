/*
 * Sorts the device's active network through ConnectivityManager. isNetworkAvailable only asks
 * whether it is connected. getNetworkType_Self maps it to a SelfNetState, counts Ethernet as
 * Wi-Fi, and sorts mobile links into generations by radio subtype. Both go through
 * getActiveNetworkInfo, so a null context or a missing service reads as no network.
 */
package com.stone.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network state: whether a connection is up, and its kind (Wi-Fi, 2G ... 5G).
 */
public class GCNetworkUtils {

    /**
     * NET_NO means nothing is connected; NET_UNKNOWN is a connected link that is neither Wi-Fi,
     * Ethernet nor a listed mobile subtype.
     */
    public enum SelfNetState {
        NET_NO, NET_WIFI, NET_2G, NET_3G, NET_4G, NET_5G, NET_UNKNOWN
    }

    /**
     * Returns null for a null context or when no ConnectivityManager is given, and callers treat
     * both as offline.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) return null;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        return networkInfo != null && networkInfo.isConnected();
    }

    public static SelfNetState getNetworkType_Self(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // Checked before the type, so a network that is present but not yet connected gives
        // NET_NO.
        if (networkInfo == null || !networkInfo.isConnected()) return SelfNetState.NET_NO;
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return SelfNetState.NET_WIFI;
        }
        // Any other type, such as TYPE_BLUETOOTH, ends here before its subtype is read.
        if (networkInfo.getType() != ConnectivityManager.TYPE_MOBILE) return SelfNetState.NET_UNKNOWN;
        // The subtype is a TelephonyManager NETWORK_TYPE constant, e.g. NETWORK_TYPE_HSPAP gives
        // NET_3G; unlisted subtypes give NET_UNKNOWN.
        switch (networkInfo.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return SelfNetState.NET_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return SelfNetState.NET_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return SelfNetState.NET_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return SelfNetState.NET_5G;
            default:
                return SelfNetState.NET_UNKNOWN;
        }
    }
}
