/*
 * Holds the long-press menus for files and folders as arrays of string resource ids, one per
 * screen, favorite state and archive case. It also builds the option lists for the pickers: sort
 * order, type filter, open mode, save version and type, zoom, and the length, angle and insert
 * unit settings. Each list method returns a new resizable list built on every call, so a caller
 * may add to or remove from it without touching another caller's list.
 */
package com.stone.app;

import android.content.Context;

import com.caltedex.lite.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 公共常量：文件长按菜单（字符串资源id数组，点击时按id分支）和各选择列表的数据
 * 菜单名中 1 = 已收藏（显示取消收藏），2 = 未收藏（显示收藏），_RAR = 压缩文件（多一个解压）
 */
public class AppConstants {

    // ---------------- 主页-最近打开：1/2 网盘文件，3/4 本地或其他应用打开的文件
    public static final int[] MENUS_TAB0_RECENT1 = {R.string.unfavorite, R.string.detail, R.string.clear, R.string.cancel};
    /**
     * Each _RAR array is its plain twin with file_unpack put first, so every later item moves down
     * one place; every menu here ends with cancel.
     */
    public static final int[] MENUS_TAB0_RECENT1_RAR = {R.string.file_unpack, R.string.unfavorite, R.string.detail, R.string.clear, R.string.cancel};
    public static final int[] MENUS_TAB0_RECENT2 = {R.string.favorite, R.string.detail, R.string.clear, R.string.cancel};
    public static final int[] MENUS_TAB0_RECENT2_RAR = {R.string.file_unpack, R.string.favorite, R.string.detail, R.string.clear, R.string.cancel};
    /**
     * Local and other-app files (3/4) get upload and share ahead of the favorite toggle, which the
     * network-disk entries (1/2) do not offer.
     */
    public static final int[] MENUS_TAB0_RECENT3 = {R.string.upload, R.string.share, R.string.unfavorite, R.string.detail, R.string.clear, R.string.cancel};
    public static final int[] MENUS_TAB0_RECENT3_RAR = {R.string.file_unpack, R.string.upload, R.string.share, R.string.unfavorite, R.string.detail, R.string.clear, R.string.cancel};
    public static final int[] MENUS_TAB0_RECENT4 = {R.string.upload, R.string.share, R.string.favorite, R.string.detail, R.string.clear, R.string.cancel};
    public static final int[] MENUS_TAB0_RECENT4_RAR = {R.string.file_unpack, R.string.upload, R.string.share, R.string.favorite, R.string.detail, R.string.clear, R.string.cancel};

    // ---------------- 主页-收藏
    public static final int[] MENUS_TAB0_FAVORITE1 = {R.string.share, R.string.unfavorite, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB0_FAVORITE1_RAR = {R.string.file_unpack, R.string.share, R.string.unfavorite, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB0_FAVORITE2 = {R.string.share, R.string.favorite, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB0_FAVORITE2_RAR = {R.string.file_unpack, R.string.share, R.string.favorite, R.string.detail, R.string.cancel};
    /**
     * Favorited folders get neither share nor an unpack variant, only the toggle, detail and
     * cancel.
     */
    public static final int[] MENUS_TAB0_FAVORITE_FOLDER1 = {R.string.unfavorite, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB0_FAVORITE_FOLDER2 = {R.string.favorite, R.string.detail, R.string.cancel};

    // ---------------- 本地文件
    public static final int[] MENUS_TAB1_FOLDER1 = {R.string.unfavorite, R.string.rename, R.string.move, R.string.copy, R.string.delete, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB1_FOLDER2 = {R.string.favorite, R.string.rename, R.string.move, R.string.copy, R.string.delete, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB1_FILE1 = {R.string.upload, R.string.share, R.string.unfavorite, R.string.rename, R.string.move, R.string.copy, R.string.delete, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB1_FILE1_RAR = {R.string.file_unpack, R.string.upload, R.string.share, R.string.unfavorite, R.string.rename, R.string.move, R.string.copy, R.string.delete, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB1_FILE2 = {R.string.upload, R.string.share, R.string.favorite, R.string.rename, R.string.move, R.string.copy, R.string.delete, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB1_FILE2_RAR = {R.string.file_unpack, R.string.upload, R.string.share, R.string.favorite, R.string.rename, R.string.move, R.string.copy, R.string.delete, R.string.detail, R.string.cancel};

    // ---------------- 网盘在线文件
    public static final int[] MENUS_TAB_NETDISK_ALL = {R.string.sync, R.string.rename, R.string.move, R.string.delete, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB_NETDISK_ALL_RAR = {R.string.file_unpack, R.string.sync, R.string.rename, R.string.move, R.string.delete, R.string.detail, R.string.cancel};

    // ---------------- 网盘已下载文件
    public static final int[] MENUS_TAB_NETDISK_DONWLOAD1 = {R.string.upload, R.string.share, R.string.unfavorite, R.string.delete, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB_NETDISK_DONWLOAD1_RAR = {R.string.file_unpack, R.string.upload, R.string.share, R.string.unfavorite, R.string.delete, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB_NETDISK_DONWLOAD2 = {R.string.upload, R.string.share, R.string.favorite, R.string.delete, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB_NETDISK_DONWLOAD2_RAR = {R.string.file_unpack, R.string.upload, R.string.share, R.string.favorite, R.string.delete, R.string.detail, R.string.cancel};

    /**
     * Arrays.asList gives a fixed-size view, so the result is copied into an ArrayList to let
     * callers add or remove entries.
     */
    private static List<String> getArray(Context context, int resId) {
        return new ArrayList<String>(Arrays.asList(context.getResources().getStringArray(resId)));
    }

    /** 排序：名称、时间、大小、类型 */
    public static List<String> getFileSortData(Context context) {
        return new ArrayList<String>(Arrays.asList(context.getString(R.string.sort_name), context.getString(R.string.sort_time),
                context.getString(R.string.sort_size), context.getString(R.string.sort_type)));
    }

    /** 筛选：全部，再是可打开的图纸类型（与文件的不带点后缀比较，不分大小写） */
    public static List<String> getFileFilterData(Context context) {
        // Only the first entry comes from resources; the type names are fixed strings, the same in
        // every language.
        return new ArrayList<String>(Arrays.asList(context.getString(R.string.filter_all), "DWG", "DXF", "DWT", "DWS", "OCF"));
    }

    /** 文件来源 local / other / cloud / netdisk 的显示文字 */
    public static String getFileFromString(Context context, String strFileFrom) {
        // Matching ignores case; null or any unknown source gets the local label, since
        // equalsIgnoreCase returns false for null.
        if ("netdisk".equalsIgnoreCase(strFileFrom)) return context.getString(R.string.menu_bottom_netdisk);
        if ("cloud".equalsIgnoreCase(strFileFrom)) return context.getString(R.string.menu_bottom_cloud);
        if ("other".equalsIgnoreCase(strFileFrom)) return context.getString(R.string.file_from_other);
        return context.getString(R.string.menu_bottom_local);
    }

    /** 打开方式：0 仅查看，1 可编辑 */
    public static List<String> getOpenModeData(Context context) {
        return getArray(context, R.array.open_mode_data);
    }

    /** 图纸保存版本，下标即保存的版本值 */
    public static List<String> getDrawingVersionData(Context context) {
        return getArray(context, R.array.drawing_version_data);
    }

    /** 另存为的文件类型，小写后即后缀 */
    public static List<String> getDrawingSaveTypeData(Context context) {
        return new ArrayList<String>(Arrays.asList("DWG", "DXF"));
    }

    public static List<String> getZoomSizeData(Context context) {
        return getArray(context, R.array.zoom_size_data);
    }

    public static List<String> getZoomPositionData(Context context) {
        return getArray(context, R.array.zoom_position_data);
    }

    /** 长度类型，下标 = LUNITS - 1 */
    public static List<String> getAccuracyLengthType(Context context) {
        return getArray(context, R.array.accuracy_length_type);
    }

    /** 长度精度，下标 = LUPREC（0~8），样式随 LUNITS */
    public static List<String> getAccuracyLengthAccuracy(Context context, int intLengthType) {
        // Builds nine sample strings for LUPREC 0 to 8, shaped by the length type; case 2 and any
        // unknown type use the plain decimal form.
        List<String> list = new ArrayList<String>();
        for (int i = 0; i <= 8; i++) {
            // For i = 3 this gives "0." plus the first three zeros, "0.000"; i never exceeds 8, so
            // the substring stays inside the eight-zero string.
            String strDecimal = i == 0 ? "0" : "0." + "00000000".substring(0, i);
            switch (intLengthType) {
                case 1: // 科学
                    // With i = 3 the scientific sample reads "0.000E+01".
                    list.add(strDecimal + "E+01");
                    break;
                case 3: // 工程
                    // Engineering puts the decimal inches after a zero-feet part, as "0'-0.000\""
                    // for i = 3.
                    list.add("0'-" + strDecimal + "\"");
                    break;
                case 4: // 建筑
                    // 1 << i doubles the denominator at each step, from 1/2 at i = 1 to 1/256 at i
                    // = 8; i = 3 gives "0'-0 1/8\"".
                    list.add(i == 0 ? "0'-0\"" : "0'-0 1/" + (1 << i) + "\"");
                    break;
                case 5: // 分数
                    // Fractional uses the same denominators without feet or the inch mark, as "0
                    // 1/8" for i = 3.
                    list.add(i == 0 ? "0" : "0 1/" + (1 << i));
                    break;
                default: // 小数
                    list.add(strDecimal);
                    break;
            }
        }
        return list;
    }

    /** 角度类型，下标 = AUNITS */
    public static List<String> getAccuracyAngleType(Context context) {
        return getArray(context, R.array.accuracy_angle_type);
    }

    /** 角度精度：度分秒(1)和勘测单位(4)为7项，其它为9项，下标 = AUPREC */
    public static List<String> getAccuracyAngleAccuracy(Context context, int intAngleType) {
        List<String> list = new ArrayList<String>();
        // Degrees-minutes-seconds and surveyor units share seven samples, from whole degrees up to
        // four decimals of a second, so AUPREC runs 0 to 6 for them.
        if (intAngleType == 1 || intAngleType == 4) {
            String[] arrayDms = {"0d", "0d00'", "0d00'00\"", "0d00'00.0\"", "0d00'00.00\"", "0d00'00.000\"", "0d00'00.0000\""};
            for (String strTemp : arrayDms) {
                // Surveyor samples wrap each value in a bearing, as "N 0d00' E".
                list.add(intAngleType == 4 ? "N " + strTemp + " E" : strTemp);
            }
            return list;
        }
        // Type 2 marks grads with "g", type 3 marks radians with "r"; type 0 and any other value
        // get no suffix.
        String strSuffix = intAngleType == 2 ? "g" : (intAngleType == 3 ? "r" : "");
        // Nine decimal samples follow, as for lengths; type 3 with i = 2 gives "0.00r".
        for (int i = 0; i <= 8; i++) {
            list.add((i == 0 ? "0" : "0." + "00000000".substring(0, i)) + strSuffix);
        }
        return list;
    }

    /** 角度基准：东 0、北 90、西 180、南 270、其他 */
    public static List<String> getAccuracyAngleStandard(Context context) {
        return getArray(context, R.array.accuracy_angle_standard);
    }

    /** 插入单位，下标 = INSUNITS */
    public static List<String> getAccuracyInsertUnits(Context context) {
        return getArray(context, R.array.accuracy_insert_units);
    }
}
