/*
 * Static helpers that answer device, locale, display, package and network questions, and open
 * system screens or other apps through intents. The identifier getters (device ID, Android ID,
 * MAC, IP) read a cached value from AppSharedPreferences first. On a miss they fall back to the
 * Umeng DeviceConfig helper or the network interfaces, and any non-empty result is written back,
 * so the first successful lookup is reused by later calls. CPU bitness is taken from
 * /proc/cpuinfo, then from the ELF header of libc, and defaults to 32. Launch helpers add
 * FLAG_ACTIVITY_NEW_TASK so a non-Activity context can start them, and most catch exceptions and
 * show a toast or print the error instead of throwing.
 */
package com.stone.tools;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.caltedex.lite.R;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.permission.PermissionsUtil;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.security.auth.x500.X500Principal;

/**
 * The annotation suppresses the lint check on reading hardware identifiers, which the ID getters
 * below do through DeviceConfig and TelephonyManager.
 */
@SuppressLint("HardwareIds")
public abstract class GCDeviceUtils {
    private static final String TAG = "GCDeviceUtils";

    //ELF头部e_ident数组中EI_CLASS位置的值：ELFCLASS32=1----32位操作系统   ELFCLASS64=2 ----- 64位操作系统
    private static final int EI_CLASS = 4;
    /**
     * Only ELFCLASS64 is compared in isLibc64, so any other byte at index 4, ELFCLASS32 included,
     * counts as not 64-bit.
     */
    private static final int ELFCLASS32 = 1;
    private static final int ELFCLASS64 = 2;
    //系统库文件的路径
    private static final String SYSTEM_LIB_C_PATH = "/system/lib/libc.so";
    /**
     * Checked only after the /system/lib path; isLibc64 reports 64 if either file's header carries
     * the 64-bit class byte.
     */
    private static final String SYSTEM_LIB_C_PATH_64 = "/system/lib64/libc.so";
    //cpu信息文件的路径
    private static final String PROC_CPU_INFO_PATH = "/proc/cpuinfo";
    //用于21以上的api，不同cpu的平台存放其对应位数字符串的key值
    private static final String CPU_ARCHITECTURE_KEY_64 = "ro.product.cpu.abilist64";
    //cpu类型为64位
    public static final String CPU_ARCHITECTURE_TYPE_64 = "64";
    //cpu类型为32位
    public static final String CPU_ARCHITECTURE_TYPE_32 = "32";

    /**
     * Appends one line per Build field under a header, logs the whole text under the tag
     * DeviceInfo and returns it. If a getter throws, whatever was appended so far is still logged
     * and returned.
     */
    public static String printDeviceHardwareInfo() {
        StringBuffer sb = new StringBuffer();
        try {
            sb.append("\n---------------Build------------");
            sb.append("\nBuild.BOARD: " + Build.BOARD);
            sb.append("\nBuild.BOOTLOADER: " + Build.BOOTLOADER);
            sb.append("\nBuild.BRAND: " + Build.BRAND);
            sb.append("\nBuild.DEVICE: " + Build.DEVICE);
            sb.append("\nBuild.DISPLAY: " + Build.DISPLAY);
            sb.append("\nBuild.HARDWARE: " + Build.HARDWARE);
            sb.append("\nBuild.HOST: " + Build.HOST);
            sb.append("\nBuild.ID: " + Build.ID);
            sb.append("\nBuild.MANUFACTURER: " + Build.MANUFACTURER);
            sb.append("\nBuild.MODEL: " + Build.MODEL);
            sb.append("\nBuild.PRODUCT: " + Build.PRODUCT);
            sb.append("\nBuild.TAGS: " + Build.TAGS);
            sb.append("\nBuild.TYPE: " + Build.TYPE);
            sb.append("\nBuild.USER: " + Build.USER);
            // getRadioVersion can be null when the radio firmware version is unknown, and string
            // concatenation then prints the word null.
            sb.append("\nBuild.getRadioVersion: " + Build.getRadioVersion());
            sb.append("\nBuild.TIME: " + Build.TIME);
            sb.append("\nBuild.VERSION.CODENAME: " + Build.VERSION.CODENAME);
            sb.append("\nBuild.VERSION.INCREMENTAL: " + Build.VERSION.INCREMENTAL);
            sb.append("\nBuild.VERSION.RELEASE: " + Build.VERSION.RELEASE);
            sb.append("\nBuild.VERSION.SDK_INT: " + Build.VERSION.SDK_INT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        GCLogUtils.d("DeviceInfo", sb.toString());
        return sb.toString();
    }


    /**
     * 通过cpu信息获取设备cpu类型 64为还是32为。失败返回默认32
     *
     * @return 成功返回cpu类型，失败返回默认值32
     */
    public static String getCPU_Type() {
        // The cpuinfo check runs first because it only reads one text line, and the libc header
        // parse is the fallback; a true from either one yields "64".
        if (isCPUInfo64()) {
            return "64";
        } else if (isLibc64()) {
            return "64";
        }
        //其他情况默认为32位
        GCLogUtils.d("###############getArchType()", "return cpu DEFAULT 32bit!");
        return CPU_ARCHITECTURE_TYPE_32;
    }

    /**
     * Decides bitness from the ABI list the system reports rather than from files. On API 21 and
     * up, a non-empty SUPPORTED_64_BIT_ABIS means "64". Older releases always get "32", because
     * that field does not exist before API 21.
     */
    public static String getCPU_Type_SO() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            //如果是版本比较高的系统，获取设备支持的64位so目录
            String[] abis = android.os.Build.SUPPORTED_64_BIT_ABIS;
            if (abis.length > 0) {
                //支持64位
                return "64";
            } else {
                //只支持32位
                return "32";
            }
        } else {
            return "32";
        }
    }

    /**
     * Same test as getCPU_Type_SO, but returns an ABI folder name instead. That is the first, most
     * preferred 64-bit ABI (for example arm64-v8a), or the fixed armeabi-v7a for 32-bit and pre-21
     * devices.
     */
    public static String getCPU_Type_SO_Folder() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            //如果是版本比较高的系统，获取设备支持的64位so目录
            String[] abis = android.os.Build.SUPPORTED_64_BIT_ABIS;
            if (abis.length > 0) {
                //支持64位
                return abis[0];
            } else {
                //只支持32位
                return "armeabi-v7a";
            }
        } else {
            return "armeabi-v7a";
        }
    }

    /**
     * 通过读取系统文件/proc/cpuinfo获取设备类型
     *
     * @return 成功返回true ，失败返回false
     */
    private static boolean isCPUInfo64() {
        //Process是正在运行的程序，cpuinfo文件存放了CPU相关信息
        File file = new File(PROC_CPU_INFO_PATH);
        // A missing file skips straight to the final return false.
        if (file.exists()) {
            InputStream inputStream = null;
            BufferedReader br = null;
            String firstLine = "";
            try {
                inputStream = new FileInputStream(file);
                //以512字节为缓冲区读取数据，此时br的游标在第0个字节
                br = new BufferedReader(new InputStreamReader(inputStream), 1 << 9);
                // Only the first line is examined. If the marker appears only on a later line, the
                // test gives false and getCPU_Type falls back to the libc check.
                firstLine = br.readLine();
                if (firstLine != null && firstLine.length() > 0) {
                    // Lowercasing with Locale.US keeps the match independent of the device locale.
                    // A first line such as "Processor : AArch64 Processor" becomes
                    // "...aarch64...", which contains "arch64".
                    if (firstLine.toLowerCase(Locale.US).contains("arch64")) {
                        GCLogUtils.d("###############isCPUInfo64()", "/proc/cpuinfo contains is arch64");
                        return true;
                    }
                }
                GCLogUtils.d("###############isCPUInfo64()", "/proc/cpuinfo is not arch64");
                return false;
            } catch (Throwable throwable) {
                // Read errors are logged and fall through to the final return false after the
                // finally block has closed the streams.
                GCLogUtils.d("###############isCPUInfo64()", "read /proc/cpuinfo error = " + throwable.toString());
            } finally {
                //关闭资源
                try {
                    // Each close sits in its own try block, so a failure closing the reader still
                    // lets the underlying stream be closed.
                    if (br != null) {
                        br.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 通过解析系统文件 /system/lib(/system/lib64)/libc.so 获取cpu类型
     */
    private static boolean isLibc64() {
        //通过访问系统指定目录下的文件，查看占位，依次为：ELF\1\1\1\0..."，第五位代表32还是64
        //ELF文件是Linux和Android共用的可执行文件（Exectable and Linking Format）
        File f = new File(SYSTEM_LIB_C_PATH);
        // A null header (short or unreadable file) is treated as not 64-bit, and the lib64 path is
        // tried next.
        if (f.exists()) {
            byte[] bytes = readELFHeadrIndentArray(f);
            // A non-null array always holds 16 bytes here, so reading index EI_CLASS cannot go out
            // of bounds.
            if (bytes != null && bytes[EI_CLASS] == ELFCLASS64) {
                GCLogUtils.d("###############isLibc64()", SYSTEM_LIB_C_PATH + " is 64bit");
                return true;
            }
        }
        // Reached when the first path is absent or its header is not 64-bit.
        File f64 = new File(SYSTEM_LIB_C_PATH_64);
        if (f64.exists()) {
            byte[] bytes = readELFHeadrIndentArray(f64);
            if (bytes != null && bytes[EI_CLASS] == ELFCLASS64) {
                GCLogUtils.d("###############isLibc64()", SYSTEM_LIB_C_PATH_64 + " is 64bit");
                return true;
            }
        }
        return false;
    }

    /**
     * 获取指定文件的ELF头部数组
     *
     * @param f 文件对象
     * @return 文件ELF格式的字节数组，读取失败返回null
     */
    private static byte[] readELFHeadrIndentArray(File f) {
        // Returns the first 16 bytes of the file, which for an ELF file form the e_ident
        // identification array. It returns null on a missing file, a short read or any I/O error,
        // so callers only need a null check before indexing.
        if (f == null || !f.exists()) return null;
        FileInputStream in = null;
        byte[] indent = null;
        try {
            in = new FileInputStream(f);
            indent = new byte[16];
            // check the elf header
            int len = in.read(indent, 0, 16);
            if (len != 16) {
                GCLogUtils.e("readELFHeadrIndentArray", "Error: e_indent lenght should be " + 16 + ", but actual is " + len);
                indent = null;
            }
        } catch (Throwable t) {
            GCLogUtils.e("readELFHeadrIndentArray", "Error:" + t.toString());
            indent = null;
        } finally {
            // The stream is closed on every path, including after a failed read, and a close error
            // is only printed.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return indent;
    }


    /**
     * Formats the default zone's raw offset, which ignores daylight saving, as a sign plus
     * two-digit hours and minutes. Example: a raw offset of 19800000 ms is 330 minutes, i.e. 05
     * hours 30 minutes. That gives "GMT+05:30" with both flags true and "+0530" with both false.
     * On an exception the empty string is returned.
     */
    public static String getTimeZoneString(boolean withGMT, boolean hasMinuSep) {
        String time_zone_string = "";
        try {
            TimeZone tzone = TimeZone.getDefault();
            // raw offset in minutes
            int offset = tzone.getRawOffset() / 60000;
            int sign = 1;
            if (offset < 0) {
                sign = -1;
                offset = -offset;
            }
            // sign is reused to hold the character code of '-' or '+', which is cast back to char
            // when appended.
            if (sign < 0)
                sign = '-';
            else
                sign = '+';
            final int MINUTES_PER_HOUR = 60;
            // A capacity of 9 fits the longest form, "GMT+05:30", exactly.
            StringBuilder sb = new StringBuilder(9);
            if (withGMT) {
                sb.append("GMT");
            }
            sb.append((char) sign);
            sb.append(String.format("%02d", offset / MINUTES_PER_HOUR));

            if (hasMinuSep)
                sb.append(':');
            // Minutes are the remainder after whole hours, so 330 minutes gives 30, padded by
            // %02d; an offset of whole hours gives 00.
            sb.append(String.format("%02d", offset % MINUTES_PER_HOUR));
            time_zone_string = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time_zone_string;
    }

    /**
     * Builds "GMT+HH:00" from the whole hours of the raw offset only. Integer division truncates
     * toward zero, so +5:30 gives "GMT+05:00" and -3:30 gives "GMT-03:00". An offset between -1
     * hour and 0 gives "GMT+00:00", since offsetHour is then 0. The GMT+08:00 value is kept only
     * if a call throws.
     */
    public static String getTimeZoneName() {
        String gmt = "GMT+08:00";
        try {
            gmt = TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT);

            long offsetV = TimeZone.getDefault().getRawOffset();
            int offsetHour = (int) (offsetV / (3600 * 1000));
            if (offsetHour >= 0) {
                gmt = String.format("GMT+%02d:00", Math.abs(offsetHour));
            } else {
                gmt = String.format("GMT-%02d:00", Math.abs(offsetHour));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gmt;
    }

    /**
     * Returns the default zone's ID, such as Europe/Paris; the Asia/Shanghai value is returned
     * only if the lookup throws.
     */
    public static String getTimeZoneID(Context ctx) {
        String timezoneID = "Asia/Shanghai";
        try {
            timezoneID = TimeZone.getDefault().getID();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timezoneID;
    }

    /**
     * True on API level 30 (Android 11) and above.
     */
    public static boolean checkAndroid11() {
        boolean version = false;
        if (Build.VERSION.SDK_INT >= 30) {
            version = true;
        }
        return version;
    }

    /**
     * Returns true when the locale country is anything other than CN, compared case-insensitively,
     * so an empty country code also gives true.
     */
    public static boolean checkCountryChina() {
        boolean isNonedialingChina = false;
        try {
            isNonedialingChina = !getCountry().equalsIgnoreCase("CN");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNonedialingChina;
    }

    /**
     * True only for the language zh with a country other than HK or TW. So zh-CN, zh-SG and a bare
     * zh with an empty country all count, while zh-HK and zh-TW do not.
     */
    public static boolean checkLanguageChinese() {
        boolean isChinese = false;
        try {
            String language = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            if (language.equalsIgnoreCase("zh")) {
                if (!country.equalsIgnoreCase("HK") && !country.equalsIgnoreCase("TW")) {
                    isChinese = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isChinese;
    }

    /**
     * Same rule as checkLanguageChinese, but it reads language and country through getLanguage and
     * getCountry, whose exception fallbacks are zh and CN.
     */
    public static boolean checkLanguageZH_JianTi() {
        boolean isChinese = false;
        try {
            String language = getLanguage();
            String country = getCountry();
            if (language.equalsIgnoreCase("zh")) {
                if (!country.equalsIgnoreCase("HK") && !country.equalsIgnoreCase("TW")) {
                    isChinese = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isChinese;
    }

    /**
     * The complement within zh: true only for zh-HK or zh-TW, and false for any other language.
     */
    public static boolean checkLanguageZH_FanTi() {
        boolean isChinese = false;
        try {
            String language = getLanguage();
            String country = getCountry();
            if (language.equalsIgnoreCase("zh")) {
                if (country.equalsIgnoreCase("HK") || country.equalsIgnoreCase("TW")) {
                    isChinese = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isChinese;
    }

    /**
     * Returns the code "z0" in the HK/TW case and otherwise the plain language code, for example
     * "en", or "zh" for zh-CN.
     */
    public static String getLanguageGstar() {
        String language = "z0";
        if (checkLanguageZH_FanTi()) {
            language = "z0";
        } else {
            language = getLanguage();
        }
        return language;
    }

    /**
     * getLanguage returns the lowercase ISO 639 code, such as en; the zh default applies only if
     * the call throws.
     */
    public static String getLanguage() {
        String language = "zh";
        try {
            language = Locale.getDefault().getLanguage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return language;
    }

    /**
     * getCountry returns the region code, such as US, or an empty string when the locale has none;
     * CN is kept only if the call throws.
     */
    public static String getCountry() {
        String country = "CN";
        try {
            country = Locale.getDefault().getCountry();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return country;
    }

    /**
     * Delegates to getANDROID_ID, so it shares that method's preference cache and can be empty.
     */
    public static String getUUID_Self(Context ctx) {
        String uuid = getANDROID_ID(ctx);
        return uuid;
    }

    public static String getIMEI_Self(Context ctx) {
        //Currently, we use IMEI AND MD5_ANDROID_ID as IMEI
        String imei = getIMEI_Real(ctx);
        if (TextUtils.isEmpty(imei)) {
            // The Android ID is passed through GCStringUtils.getMD5String16, so the value stands
            // in the device-ID slot without being the raw Android ID.
            imei = GCStringUtils.getMD5String16(getANDROID_ID(ctx));
        }
        return imei;
    }

    /**
     * Prefers the real device ID and treats an empty value or the fixed string of zeros as absent.
     * Otherwise it reuses a value saved under device_id_ad, or creates one from "86" plus the
     * current time in milliseconds and saves it, so later calls return the same generated ID.
     */
    public static String getIMEI_AD(Context ctx) {
        String deviceID = getIMEI_Real(ctx);
        if (TextUtils.isEmpty(deviceID) || deviceID.equalsIgnoreCase("000000000000000")) {
            deviceID = AppSharedPreferences.getInstance().getStringValue("device_id_ad", "");
            if (TextUtils.isEmpty(deviceID)) {
                deviceID = "86" + System.currentTimeMillis();
                AppSharedPreferences.getInstance().setStringValue("device_id_ad", deviceID);
            }
        }
        return deviceID;
    }

    /**
     * Cache-first lookup: a stored preference value wins. On a miss, DeviceConfig is asked using
     * the application singleton rather than ctx, and a null answer becomes "". Any non-empty
     * result is written back, so once cached, an ID is not fetched again by this method.
     */
    public static String getIMEI_Real(Context ctx) {
        String imei = AppSharedPreferences.getInstance().getDeviceIMEI_Real();
        if (TextUtils.isEmpty(imei)) {
            imei = DeviceConfig.getDeviceIdForGeneral(ApplicationStone.getInstance());
            if (imei == null)
                imei = "";
        }
        if (!TextUtils.isEmpty(imei)) {
            AppSharedPreferences.getInstance().setDeviceIMEI_Real(imei);
        }
        return imei;
    }

    /**
     * Same cache-first pattern as getIMEI_Real, applied to the Android ID. Any exception,
     * including one from the preference store, turns the result into an empty string.
     */
    public static String getANDROID_ID(Context context) {
        String androidId = "";
        try {
            androidId = AppSharedPreferences.getInstance().getDeviceAndroid_ID();
            if (TextUtils.isEmpty(androidId)) {
                androidId = DeviceConfig.getAndroidId(ApplicationStone.getInstance());
                if (androidId == null)
                    androidId = "";
            }
            if (!TextUtils.isEmpty(androidId)) {
                AppSharedPreferences.getInstance().setDeviceAndroid_ID(androidId);
            }
        } catch (Exception e) {
            androidId = "";
            e.printStackTrace();
        }
        return androidId;
    }

    /**
     * Cache-first MAC lookup. The placeholder 02:00:00:00:00:00 is returned when nothing is found
     * but is not stored, so each later call asks DeviceConfig again until a real value is cached.
     */
    public static String getMacAddress(Context context) {
        String mac = "";
        mac = AppSharedPreferences.getInstance().getDeviceMac();
        if (TextUtils.isEmpty(mac)) {
            mac = DeviceConfig.getMac(ApplicationStone.getInstance());
            if (mac == null)
                mac = "";
        }
        if (!TextUtils.isEmpty(mac)) {
            AppSharedPreferences.getInstance().setDeviceMac(mac);
        } else {
            mac = "02:00:00:00:00:00";
        }


        return mac;
    }

    // The served Umeng common SDK has no DeviceConfig.getIPAddress: the first non-loopback IPv4
    // address of the device's interfaces is used instead.
    private static String getLocalIPv4Address() {
        try {
            // Collections.list turns each Enumeration into a list. If getNetworkInterfaces returns
            // null, the resulting exception is swallowed and "" is returned.
            for (java.net.NetworkInterface ni : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
                for (java.net.InetAddress address : java.util.Collections.list(ni.getInetAddresses())) {
                    // Loopback and IPv6 addresses are skipped, and the first remaining address
                    // wins in the order the system enumerates interfaces.
                    if (!address.isLoopbackAddress() && address instanceof java.net.Inet4Address) return address.getHostAddress();
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String getIPAddress(Context context) {
        String ip = "";
        ip = AppSharedPreferences.getInstance().getDeviceIP();
        if (TextUtils.isEmpty(ip)) {
            ip = getLocalIPv4Address();
            if (ip == null)
                ip = "";
        }
        if (!TextUtils.isEmpty(ip)) {
            AppSharedPreferences.getInstance().setDeviceIP(ip);
        } else {
            ip = "0.0.0.0";
        }


        return ip;
    }

    public static String getDeviceBrand() {
        String brand = "";
        try {
            brand = Build.BRAND;
        } catch (Exception e) {
            brand = "";
            e.printStackTrace();
        }
        return brand;
    }

    /**
     * Joins brand and model with one space, so brand "acme" and model "X1" give "acme X1".
     */
    public static String getDeviceName() {
        String devicename = "";
        try {
            devicename = Build.BRAND + " " + Build.MODEL;
        } catch (Exception e) {
            devicename = "";
            e.printStackTrace();
        }
        return devicename;
    }

    /**
     * Returns Build.BRAND, exactly as getDeviceBrand does.
     */
    public static String getDeviceBRAND() {
        String brand = "";
        try {
            brand = Build.BRAND;
        } catch (Exception e) {
            brand = "";
            e.printStackTrace();
        }
        return brand;
    }

    public static String getDeviceModel() {
        String devicename = "";
        try {
            devicename = Build.MODEL;
        } catch (Exception e) {
            devicename = "";
            e.printStackTrace();
        }
        return devicename;
    }

    /**
     * Build.VERSION.RELEASE is the user-visible OS version string; it also fills the first slot of
     * getCurrentUserAgent.
     */
    public static String getDeviceVersion() {
        String deviceversion = "";
        try {
            deviceversion = Build.VERSION.RELEASE;
        } catch (Exception e) {
            deviceversion = "";
            e.printStackTrace();
        }
        return deviceversion;
    }


    /**
     * Reports whether the device is to be treated as landscape-first. A large or larger screen
     * counts outright; otherwise the natural orientation is inferred from the current orientation
     * and rotation.
     */
    public static boolean getLandscapeDevice(Activity act) {
        boolean isLandscapeDevice = false;
        try {
            Resources res = act.getResources();
            int ori = res.getConfiguration().orientation;
            WindowManager wm = act.getWindowManager();
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();
            boolean tablet = isTablet(act);
            // && binds tighter than ||, so this reads: tablet, or portrait while rotated by 90 or
            // 270 degrees (odd rotation values 1 and 3), or landscape at 0 or 180 degrees. The
            // last two cases mean the display's natural orientation is landscape.
            if (tablet || ori == Configuration.ORIENTATION_PORTRAIT && rotation % 2 != 0 || ori == Configuration.ORIENTATION_LANDSCAPE && rotation % 2 == 0) {
                isLandscapeDevice = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLandscapeDevice;
    }


    /**
     * Applies the same natural-landscape test as getLandscapeDevice first. Only when that fails
     * does the screen size class decide, where 3 (LARGE) and 4 (XLARGE) count as a pad.
     */
    public static boolean isTabletOrPad(Context context) {
        boolean isPad = false;
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int ori = context.getResources().getConfiguration().orientation;
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();
            if (ori == Configuration.ORIENTATION_PORTRAIT && rotation % 2 != 0 || ori == Configuration.ORIENTATION_LANDSCAPE && rotation % 2 == 0) {
                isPad = true;
            } else {
                int screenLayout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
                if (screenLayout >= 3) {
                    isPad = true;
                } else {
                    isPad = false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPad;
    }

    public static boolean isTablet(Context context) {
        boolean isPad = false;
        try {
            // Masking screenLayout isolates the size class. Large and xlarge pass, while normal,
            // small and undefined (0) give false.
            int screenLayout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            if (screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE) { //SCREENLAYOUT_SIZE_LARGE=3
                isPad = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPad;
    }

    public static boolean isScreenOriatationPortrait(Context context) {
        // Any orientation other than portrait, including undefined, makes this return false.
        int mOrientation = context.getResources().getConfiguration().orientation;
        return mOrientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Width and height come from the resources' DisplayMetrics, which follow the current
     * orientation, so they swap when the device turns.
     */
    public static int getScreenSizeWidth(Context ctx) {
        Resources resources = ctx.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenSizeHeight(Context ctx) {
        Resources resources = ctx.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Returns the longer side regardless of rotation: a 1080x2400 display gives 2400 in either
     * orientation, and getScreenSizeMin gives 1080.
     */
    public static int getScreenSizeMax(Context ctx) {
        Resources resources = ctx.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return (dm.widthPixels >= dm.heightPixels) ? dm.widthPixels : dm.heightPixels;
    }

    public static int getScreenSizeMin(Context ctx) {
        Resources resources = ctx.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return (dm.widthPixels >= dm.heightPixels) ? dm.heightPixels : dm.widthPixels;
    }

    /**
     * Identical to getDensity: the logical density factor, for example 2.0 at 320 dpi, since
     * density is dpi divided by 160.
     */
    public static float getScreenDensity(Context ctx) {
        Resources resources = ctx.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.density;
    }

    public static String getResolution_px(Context ctx) {
        Resources resources = ctx.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    /**
     * densityDpi is the bucketed dots-per-inch value, such as 480; getDensity returns the same
     * value as a ratio to 160, here 3.0.
     */
    public static int getDensityDpi(Context ctx) {
        Resources resources = ctx.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.densityDpi;
    }

    public static float getDensity(Context ctx) {
        Resources resources = ctx.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.density;
    }

    /**
     * scaledDensity is density multiplied by the user's font scale, so the sp conversions below
     * grow when the system font size is raised.
     */
    public static float getScaledDensity(Context ctx) {
        Resources resources = ctx.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.scaledDensity;
    }

    /**
     * Uses the platform conversion and then Math.round: at density 2.75, 10 dp gives 27.5, which
     * rounds to 28. Unlike dip2px(Context, float), the input here is an int.
     */
    public static int dip2Px(Context context, int dip) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics()));
    }

    /**
     * Same as dip2Px but with the sp unit, so the user's font scale is included.
     */
    public static int sp2Px(Context context, int sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        // Adding 0.5 before the int cast rounds halves up for positive values: at density 2.75,
        // 100 px is 36.36 dp and becomes 36. Negative results truncate toward zero after the
        // shift, so -1.6 + 0.5 = -1.1 gives -1.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // At density 3.0, 4.5 dp gives 13.5 + 0.5 = 14.0, which is 14 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Uses the application singleton's display metrics, so call sites need no Context.
     */
    public static int dip2px(float dpValue) {
        return dip2px(ApplicationStone.getInstance(), dpValue);
    }

    /**
     * 将px转换为sp单位
     */
    public static int px2sp(Context context, float pxValue) {
        // Divides by scaledDensity, so the result depends on the font scale. At density 3.0 and
        // font scale 1.15 (scaled 3.45), 48 px gives 13.9, and 13.9 + 0.5 truncates to 14 sp.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 将sp转换为px单位
     */
    public static int sp2px(Context context, float spValue) {
        // At scaledDensity 3.45, 14 sp gives 48.3 + 0.5 = 48.8, which truncates to 48 px.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Reads this app's own versionName from PackageManager; the 1.0.0 default is kept only if the
     * package lookup throws NameNotFoundException.
     */
    public static String getAppVersionName(Context ctx) {
        String version = "1.0.0";
        try {
            // ---get the package info---
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi;
            pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            version = pi.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * versionCode is the integer code from the manifest; 0 is returned only if the package lookup
     * throws NameNotFoundException.
     */
    public static int getAppVersionCode(Context ctx) {
        int versionCode = 0;
        try {
            // ---get the package info---
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi;
            pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * install apk
     */
    public static void installApkByFile(Context context, String path) {
        // Does nothing unless the path names an existing file whose name ends in .apk, in any
        // letter case. Any error while building or starting the intent is only printed.
        try {
            File f = new File(path);
            if (!f.exists() || !f.getName().toLowerCase(Locale.getDefault()).endsWith(".apk"))
                return;

            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // GCFileProvider7.setIntentDataAndType attaches the file and the APK MIME type to the
            // intent, so the view action can be handled by the system installer.
            GCFileProvider7.setIntentDataAndType(context, intent, "application/vnd.android.package-archive", f, true);
            // NEW_TASK is required because context may be an Application or Service rather than an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void installApkByUri(Context context, Uri uriApk) {
        try {
            // A null Uri returns at once; otherwise the given Uri is opened in the installer as
            // is, with no file or extension check.
            if (uriApk == null)
                return;
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(uriApk, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * delete apk
     *
     * @param apkPackage apk package name
     */
    public static void unInstallApk(Context context, String apkPackage) {
        try {
            // The uninstall screen opens only for a package that isAppInstalled finds; otherwise
            // the call returns quietly.
            if (isAppInstalled(context, apkPackage)) {
                // package:<name> is the URI form that ACTION_DELETE uses to identify the target
                // package.
                Uri packageURI = Uri.parse("package:" + apkPackage);
                Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
                uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(uninstallIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes through the application context, so any Context of this app returns the same package
     * name.
     */
    public static String getAppPackageName(Context context) {
        return context.getApplicationContext().getPackageName();
    }

    public static String getPackageNameClass(Context context) {
        // A null context yields the empty string instead of throwing.
        String packageName = "";
        if (context != null && !"".equals(context))
            packageName = context.getPackageName();

        return packageName;
    }

    /**
     * 判断class 是否存在
     */
    public static boolean isClassExists(String className) {
        boolean isExists = false;
        // Null or empty names return false without attempting a lookup.
        if (className != null && !"".equals(className)) {
            try {
                // The one-argument forName also initializes the class, so its static initializer
                // runs on the first successful check.
                Class.forName(className);
                isExists = true;
            } catch (ClassNotFoundException e) {
                isExists = false;
            }
        }
        return isExists;
    }

    /**
     * Gives the same result as isClassExists, with an early return for a null or empty name.
     */
    public static boolean checkClassNameExists(String name) {
        boolean isExist;
        if (name == null || "".equals(name))
            return false;
        try {
            Class.forName(name);
            isExist = true;
        } catch (ClassNotFoundException e) {
            isExist = false;
        }
        return isExist;
    }

    /**
     * When the app's own ApplicationStone.DEBUG flag is set, it decides alone. Otherwise the
     * manifest debuggable flag is checked, and the signing certificate only if that flag is clear.
     */
    public static boolean isApkDebug(Context context) {
        if (ApplicationStone.DEBUG) //自己的应用，手动确认，以BuildConfig.DEBUG为准
            return ApplicationStone.DEBUG;

        boolean isDebuggetApk = isApkDebug1(context);
        if (!isDebuggetApk)
            isDebuggetApk = isApkDebug2(context);

        return isDebuggetApk;
    }

    public static boolean isApkDebug1(Context context) {
        boolean debuggetApk = false;
        try {
            // FLAG_DEBUGGABLE is set in the installed package's ApplicationInfo when it was built
            // as debuggable; any exception leaves false.
            debuggetApk = 0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
        } catch (Exception e) {
        }
        return debuggetApk;
    }

    /**
     * Parses each signing certificate with the X.509 factory and compares its subject with the
     * standard Android debug key subject. Package lookup or certificate parsing failures return
     * false.
     */
    public static boolean isApkDebug2(Context context) {
        boolean debuggetApk = false;
        try {
            X500Principal DEBUG_DN = new X500Principal("CN=Android Debug,O=Android,C=US");
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature signatures[] = packageInfo.signatures;
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            for (int i = 0; i < signatures.length; i++) {
                ByteArrayInputStream stream = new ByteArrayInputStream(signatures[i].toByteArray());
                X509Certificate cert = (X509Certificate) cf.generateCertificate(stream);
                // Assigned on every pass, but a match breaks out at once, so the final value is
                // true only if some certificate matched.
                debuggetApk = cert.getSubjectX500Principal().equals(DEBUG_DN);
                if (debuggetApk) {
                    break;
                }
            }
        } catch (NameNotFoundException e1) {
        } catch (CertificateException ec) {
        }
        return debuggetApk;
    }

    /**
     * 设备为Huawei的IdeaHub设备
     */
    public static boolean isDevice_Huawei_IdeaHub(Context ctx) {
        // Both the manufacturer and the model strings must match, each compared
        // case-insensitively.
        return Build.MANUFACTURER.equalsIgnoreCase("Huawei") && Build.MODEL.equalsIgnoreCase("IdeaHub");
    }

    public static boolean isAppUmengChannel_Huawei(Context ctx) {
        // Compares the UMENG_CHANNEL meta-data with a fixed channel string. If that meta-data is
        // absent, the lookup returns null and equalsIgnoreCase throws NullPointerException to the
        // caller; the three methods below behave the same way.
        return GCDeviceUtils.getAppUmengChannelName(ctx).equalsIgnoreCase("mkt_huawei");
    }

    public static boolean isAppUmengChannel_GooglePlay(Context ctx) {
        return GCDeviceUtils.getAppUmengChannelName(ctx).equalsIgnoreCase("mkt_google");
    }

    public static boolean isAppUmengChannel_Samsung(Context ctx) {
        return GCDeviceUtils.getAppUmengChannelName(ctx).equalsIgnoreCase("mkt_samsung");
    }

    public static boolean isAppUmengChannel_Xiaomi(Context ctx) {
        return GCDeviceUtils.getAppUmengChannelName(ctx).equalsIgnoreCase("mkt_xiaomi");
    }

    /**
     * get the Umeng Channel name of this app
     */
    public static String getAppUmengChannelName(Context context) {
        // Reads the application-level manifest meta-data entry named UMENG_CHANNEL, or null when
        // it is absent.
        return getAppMetaData_Application(context, "UMENG_CHANNEL");
    }

    /**
     * Same lookup for the UMENG_APPKEY entry.
     */
    public static String getAppUmengAppKey(Context context) {
        return getAppMetaData_Application(context, "UMENG_APPKEY");
    }

    /**
     * get the meta-data value, in the application tag
     */
    public static String getAppMetaData_Application(Context context, String metaName) {
        // Returns null for a null context, an empty name, a missing key or a failed package
        // lookup. Otherwise it returns the Bundle value's toString, so an integer meta-data value
        // such as 12345 comes back as the string "12345".
        String metaValue = null;
        if (context == null || TextUtils.isEmpty(metaName)) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey(metaName))
                    metaValue = applicationInfo.metaData.get(metaName).toString();
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return metaValue;
    }

    /**
     * Looks up meta-data declared on the given activity's own manifest entry, identified by its
     * ComponentName; the null rules are the same as in getAppMetaData_Application.
     */
    public static String getAppMetaData_Activity(Context context, Activity mActivity, String metaName) {
        String metaValue = null;
        if (context == null || mActivity == null || TextUtils.isEmpty(metaName)) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ActivityInfo activityInfo = packageManager.getActivityInfo(mActivity.getComponentName(), PackageManager.GET_META_DATA);
                if (activityInfo != null && activityInfo.metaData != null && activityInfo.metaData.containsKey(metaName))
                    metaValue = activityInfo.metaData.get(metaName).toString();
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return metaValue;
    }


    public static String getAppMetaData_Service(Context context, Service mService, String metaName) {
        String apiKey = null;
        if (context == null || mService == null || TextUtils.isEmpty(metaName)) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // The component is built from the context's package and the service instance's
                // runtime class. The service must therefore be declared in this app's manifest, or
                // getServiceInfo throws NameNotFoundException and null is returned.
                ComponentName cn = new ComponentName(context, (Class<?>) mService.getClass());
                ServiceInfo serviceInfo = packageManager.getServiceInfo(cn, PackageManager.GET_META_DATA);
                if (serviceInfo != null && serviceInfo.metaData != null && serviceInfo.metaData.containsKey(metaName))
                    apiKey = serviceInfo.metaData.get(metaName).toString();
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return apiKey;
    }


    public static String getAppMetaData_Receiver(Context context, BroadcastReceiver broadCastReceiver, String metaName) {
        String apiKey = null;
        if (context == null || broadCastReceiver == null || TextUtils.isEmpty(metaName)) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ComponentName cn = new ComponentName(context, (Class<?>) broadCastReceiver.getClass());
                // getReceiverInfo returns receiver entries as ActivityInfo; the component is built
                // the same way as for services.
                ActivityInfo receiverInfo = packageManager.getReceiverInfo(cn, PackageManager.GET_META_DATA);
                if (receiverInfo != null && receiverInfo.metaData != null && receiverInfo.metaData.containsKey(metaName))
                    apiKey = receiverInfo.metaData.get(metaName).toString();
            }

        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return apiKey;
    }

    /**
     * Returns "unknown" without READ_PHONE_STATE, when the subscriber ID is null, or when it
     * matches none of the listed prefixes. Otherwise it returns one of the three fixed operator
     * labels below.
     */
    public static String getSIMCardOperators(Context ct) {
        String providersName = "unknown";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) ct.getSystemService(Context.TELEPHONY_SERVICE);
            // The permission is checked first because getSubscriberId throws SecurityException
            // without it. Newer releases can still refuse the call, and the catch below absorbs
            // that.
            boolean hasReadPhoneStatePermission = PermissionsUtil.hasPermission(ct, Manifest.permission.READ_PHONE_STATE);
            if (hasReadPhoneStatePermission) {
                String IMSI = telephonyManager.getSubscriberId();
                if (IMSI != null) {
                    // Each test matches an operator code at the start of the subscriber ID. Any
                    // value that matches none of them leaves "unknown".
                    if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007")) {
                        providersName = "中国移动";
                    } else if (IMSI.startsWith("46001")) {
                        providersName = "中国联通";
                    } else if (IMSI.startsWith("46003")) {
                        providersName = "中国电信";
                    }
                }

            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return providersName;
    }

    /**
     * Classifies the active network as WIFI, 2G or 3G. No active network, any other transport
     * type, or a mobile subtype not listed (LTE, for example) all stay "unknown".
     */
    public static String getNetworkType(Context context) {
        String netType = "unknown";
        try {

            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connMgr.getActiveNetworkInfo();
            if (info == null) {
                return netType;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) // 判断是否为wifi
            {
                netType = "WIFI";
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                int subType = info.getSubtype();
                // Only the subtypes named in the cases are mapped; the default keeps the initial
                // unknown value.
                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        netType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        netType = "3G";
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netType;
    }

    /**
     * 返回模拟的WebView userAgent
     */
    public static String getCurrentUserAgent(Context ctx) {
        // Fills a fixed WebView-style template with the OS release, the device model and the build
        // ID. The engine and browser version numbers are literal text in the template, not read
        // from the installed WebView.
        final String fakeUA = "Mozilla/5.0 (Linux; Android %s; %s Build/%s; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/44.0.2403.119 Mobile Safari/537.36";
        return String.format(fakeUA, getDeviceVersion(), getDeviceModel(), Build.ID);
    }

    public static boolean isAppInstalled(Context context, String packagename) {

        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed or
            // not visible to this app, and that maps to false; other exceptions reach the caller.
            PackageManager pm = context.getPackageManager();
            pm.getPackageInfo(packagename, 0);
            return true;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Does nothing if a running download already has the same URL. Otherwise it enqueues a system
     * download that may use Wi-Fi or mobile data, roaming included, with a notification that stays
     * after completion, titled with the app name.
     */
    public static void downloadManagerApk(Context mContext, String srcDownloadUrl) {
        try {
            boolean isDownloadRun = isDownloadManagerRun(mContext, srcDownloadUrl);
            if (isDownloadRun) return;

            final DownloadManager dm = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri downloadUri = Uri.parse(srcDownloadUrl);
            DownloadManager.Request dmRequest = new DownloadManager.Request(downloadUri);
            dmRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            dmRequest.setAllowedOverRoaming(true);
            dmRequest.setTitle(mContext.getString(R.string.app_name));
            dmRequest.setDescription(mContext.getString(com.caltedex.lite.R.string.app_update_title));
            dmRequest.allowScanningByMediaScanner();
            dmRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            dmRequest.setVisibleInDownloadsUi(true);
            dmRequest.setMimeType("application/vnd.android.package-archive");
            // enqueue returns the ID the DownloadManager assigns to this download. It is stored
            // under download_id in preferences so later code can find that download again.
            long mDownloadID = dm.enqueue(dmRequest);
            AppSharedPreferences.getInstance().setLongValue("download_id", mDownloadID);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries only downloads in STATUS_RUNNING, so pending, paused or finished downloads of the
     * same URL return false. URIs are compared case-insensitively, and any error counts as not
     * running.
     */
    public static boolean isDownloadManagerRun(Context mContext, String srcDownloadUrl) {
        boolean isDownloadRun = false;
        try {
            DownloadManager dl = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query ql = new DownloadManager.Query();
            ql.setFilterByStatus(DownloadManager.STATUS_RUNNING);
            if (dl == null) {
                dl = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            }

            Cursor cursor = dl.query(ql);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_URI);
                        String mUri = cursor.getString(columnIndex);
                        if (mUri.equalsIgnoreCase(srcDownloadUrl)) {
                            isDownloadRun = true;
                            break;
                        }
                    }
                }
                // The cursor is closed after the loop, whether it ended by a match or by running
                // out of rows.
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDownloadRun;
    }

    public static boolean gotoAppMarketDetail(Context context, String pkgName, String pkgNameMarket) {
        boolean isGoMarket = false;
        try {

            if (TextUtils.isEmpty(pkgName)) return false;

            Uri uri = Uri.parse("market://details?id=" + pkgName);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(pkgNameMarket)) {
                i.setPackage(pkgNameMarket);
            }
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            isGoMarket = true;

        } catch (Exception e) {
            GCToastUtils.showToastPublic(context.getString(com.caltedex.lite.R.string.app_service_market_error));
            e.printStackTrace();
            isGoMarket = false;
        }
        return isGoMarket;
    }

    public static boolean gotoAppMarketDetail(Context context, String pkgName) {
        return gotoAppMarketDetail(context, pkgName, "");
    }

    /**
     * Falls back to opening strDefaultURL with ACTION_VIEW when no store app took the details
     * link.
     */
    public static void gotoAppMarketDetailByDefault(Context context, String pkgName, String strDefaultURL) {
        boolean isGoMarket = gotoAppMarketDetail(context, pkgName);
        if (!isGoMarket) {
            gotoSystemWebView(context, strDefaultURL);
        }
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW for it; for an http link that is a
     * browser. Failure shows the other-app error toast.
     */
    public static void gotoSystemWebView(Context ctx, String strdownloadURL) {
        try {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(strdownloadURL));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } catch (Exception e) {
            GCToastUtils.showToastPublic(ctx.getString(com.caltedex.lite.R.string.app_service_otherapp_error));
            e.printStackTrace();
        }
    }

    /**
     * 去到APP的设置页
     */
    public static void gotoAppDetailSetting(Context ctx, String pkgName) {
        // Opens the system app-details settings screen for pkgName, addressed as package:<name>
        // built through Uri.fromParts. Errors are only printed.
        try {
            Intent localIntent = new Intent();
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", pkgName, null));
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void gotoAppByURLScheme(Context ctx, String strURLScheme) {
        try {
            PackageManager pm = ctx.getPackageManager();
            Intent businessIntent = new Intent(Intent.ACTION_VIEW);
            Uri businessUri = Uri.parse(strURLScheme);
            businessIntent.setData(businessUri);
            // queryIntentActivities checks first whether anything handles the scheme URI, so a
            // missing target app is detected before startActivity rather than by its exception.
            List<ResolveInfo> list = pm.queryIntentActivities(businessIntent, 0);
            if (list.isEmpty()) {
                GCToastUtils.showToastPublic(ctx.getString(com.caltedex.lite.R.string.app_service_otherapp_error));
                // In the unhandled case, the whole scheme string is appended after details?id= and
                // sent to the store, with the toast shown first.
                Uri uri = Uri.parse("market://details?id=" + strURLScheme);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(i);
            } else {
                businessIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(businessIntent);
            }
        } catch (Exception e) {
            GCToastUtils.showToastPublic(ctx.getString(com.caltedex.lite.R.string.app_service_otherapp_error));
            e.printStackTrace();
        }
    }

    /**
     * Launches an installed package either by its launcher intent (when mcls is empty) or by an
     * explicit package/class component. A missing package shows a toast and then the store page.
     * getLaunchIntentForPackage can return null for a package without a launcher activity, and the
     * resulting exception ends in the same toast.
     */
    public static void gotoAppByPackageName(Context mctx, String mpkg, String mcls) {
        try {
            boolean isInstalled = isAppInstalled(mctx, mpkg);
            if (isInstalled) {
                if (TextUtils.isEmpty(mcls)) {
                    PackageManager localPackageManager = mctx.getPackageManager();
                    Intent i = new Intent();
                    i = localPackageManager.getLaunchIntentForPackage(mpkg);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mctx.startActivity(i);
                } else {
                    Intent i = new Intent();
                    ComponentName cn = new ComponentName(mpkg, mcls);
                    i.setComponent(cn);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mctx.startActivity(i);
                }
            } else {
                GCToastUtils.showToastPublic(mctx.getString(com.caltedex.lite.R.string.app_service_otherapp_error));
                gotoAppMarketDetail(mctx, mpkg);
            }

        } catch (Exception e) {
            GCToastUtils.showToastPublic(mctx.getString(com.caltedex.lite.R.string.app_service_otherapp_error));
            e.printStackTrace();
        }
    }


    public static boolean isWeixinAvilible(Context context) {
        // Checks a fixed package name through isAppInstalled, so it inherits that method's
        // visibility rules.
        return isAppInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isAppInstalled(context, "com.tencent.mobileqq");
    }


    /**
     * When the fixed client package is installed, opens a chat URI with strQQ inserted as the uin
     * parameter. Otherwise, or on any launch error, it shows the same error toast.
     */
    public static void openQQ(Context context, String strQQ) {
        try {
            if (isQQClientAvailable(context)) {
                String qqUrl = "mqqwpa://im/chat?chat_type=crm&uin=" + strQQ
                    + "&version=1&src_type=web&web_src=http:://wpa.b.qq.com";
                Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl));
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(localIntent);
            } else {
                GCToastUtils.showToastPublic(context.getString(com.caltedex.lite.R.string.app_service_qq_error));
            }

        } catch (Exception e) {
            e.printStackTrace();
            GCToastUtils.showToastPublic(context.getString(com.caltedex.lite.R.string.app_service_qq_error));
        }
    }

    /**
     * Opens strQQ_QD as given with ACTION_VIEW, without checking that the client is installed;
     * failures are only printed.
     */
    public static void openQQ_QiDian(Context context, String strQQ_QD) {
        try {
            Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(strQQ_QD));
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the client through its launcher intent when it is installed. Otherwise, or if
     * launching throws, it shows the error toast.
     */
    public static void openWX(Context mctx, String strWX) {
        try {
            boolean isInstalled = isWeixinAvilible(mctx);
            if (isInstalled) {

                Intent i = new Intent();
                PackageManager localPackageManager = mctx.getPackageManager();
                i = localPackageManager.getLaunchIntentForPackage("com.tencent.mm");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mctx.startActivity(i);
            } else {
                GCToastUtils.showToastPublic(mctx.getString(com.caltedex.lite.R.string.app_service_wx_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
            GCToastUtils.showToastPublic(mctx.getString(com.caltedex.lite.R.string.app_service_wx_error));
        }
    }
}
