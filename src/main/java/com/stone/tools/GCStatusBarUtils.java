/*
 * Adjusts an Activity window's status and navigation bars: full-screen flags, bar colors,
 * immersive hiding, translucency and status-bar text color, plus helpers that read bar heights
 * from the platform's dimen resources. Color setters branch on API level. From 21 they call the
 * Window bar-color methods; on 19 and 20 they make the bar translucent and add a plain colored
 * View, sized to the bar height, to the decor view. Navigation-bar work first asks
 * checkDeviceHasNavigationBar, which combines a key-based test with a resource and system-property
 * test. All methods are static and keep no state; each call acts directly on the window it is
 * given.
 */
package com.stone.tools;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class GCStatusBarUtils {

    public static void setFullScreen(Activity activity) {
        setFullScreen(activity, true);
    }

    public static void clearFullscreen(Activity activity) {
        setFullScreen(activity, false);
    }

    /**
     * True adds FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS; false clears both. The parameter is a
     * boxed Boolean, so passing null throws on unboxing.
     */
    public static void setFullScreen(Activity activity, Boolean display) {
        if (display) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            // setAttributes pushes the edited flags back so the window applies them; editing the
            // returned params alone does not.
            activity.getWindow().setAttributes(lp);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attr);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    // 获取状态栏View
    public static View getStatusBarView(Activity activity) {
        // Returns a fresh, empty View on each call; callers give it its size and color.
        View statusBarView = new View(activity);
        return statusBarView;
    }

    // 获取状态栏高度
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimen by name. The result is 0 when that
        // resource is missing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static float getStatusBarHeightDpi(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // Converts pixels to dp by dividing by the density from GCDeviceUtils, e.g. 72 px at
            // density 3.0 gives 24.0.
            return (float) context.getResources().getDimensionPixelSize(resourceId)
                    / GCDeviceUtils.getDensity(context);
        }
        return 0.0f;
    }

    /*
     * -------------- 状态栏颜色 --------------
     * */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= 21) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(statusColor);
        } else if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//19，透明状态栏
            //创建新的View，并设置状态样式
            View statusBarView = getStatusBarView(activity);
            statusBarView.setBackgroundColor(statusColor);
            ViewGroup mDecorView = (ViewGroup) activity.getWindow().getDecorView();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            params.gravity = Gravity.TOP;
            statusBarView.setLayoutParams(params);
            mDecorView.addView(statusBarView);
        }
    }

    /*
     * -------------- 导航栏颜色 --------------
     * */
    // 获取导航栏View
    public static View getNavigationBarView(Activity activity) {
        View navigationBarView = new View(activity);
        return navigationBarView;
    }

    public static int getNavigationBarHeight(Context context) {
        try {
            ViewConfiguration vc = ViewConfiguration.get(context);
            boolean hasMenuKey = vc.hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            // A height is reported only when the device has neither a permanent menu key nor a
            // hardware back key and checkDeviceHasNavigationBar agrees. A device with hardware
            // keys gets 0 even if the dimen exists.
            if (!hasMenuKey && !hasBackKey) {
                //The device has a navigation bar
                int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                if (resourceId > 0 && checkDeviceHasNavigationBar(context)) {
                    return context.getResources().getDimensionPixelSize(resourceId);
                }
                return 0;
            }
            return 0;
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    // 设置导航栏颜色
    public static void setNavigationBarColor(Activity activity, int color) {
        // Does nothing when no navigation bar is detected. The 30 and 21 branches make the same
        // call, and below API 19 nothing changes.
        if (checkDeviceHasNavigationBar(activity)) {
            if (Build.VERSION.SDK_INT >= 30) {
                activity.getWindow().setNavigationBarColor(color);
            } else if (Build.VERSION.SDK_INT >= 21) {
                activity.getWindow().setNavigationBarColor(color);
            } else if (Build.VERSION.SDK_INT >= 19) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//19，透明导航栏
                ViewGroup mDecorView = (ViewGroup) activity.getWindow().getDecorView();
                FrameLayout.LayoutParams params;
                View mNavigationBarView = getNavigationBarView(activity);
                // The height comes from getNavigationBarHeight, so when that returns 0 the added
                // bottom View is not visible.
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getNavigationBarHeight(activity));
                params.gravity = Gravity.BOTTOM;
                mNavigationBarView.setLayoutParams(params);
                mNavigationBarView.setBackgroundColor(color);
                mDecorView.addView(mNavigationBarView);
            }
        }
    }

    public static void hideNavigationBar(Activity activity) {
        if (checkDeviceHasNavigationBar(activity)) {
            // Below API 19 only HIDE_NAVIGATION is set, and the system clears it on the next
            // touch. From 19 the sticky immersive flags keep both bars hidden, and a swipe shows
            // them only briefly.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            if (Build.VERSION.SDK_INT >= 19) {
                uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
            // setSystemUiVisibility replaces the whole flag set rather than adding to it.
            activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    public static void hideNavigationBarStatusBar(Activity mContext, boolean isFocus) {
        try {
            // 获得焦点时以沉浸模式隐藏状态栏和导航栏
            if (isFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mContext.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setNavigationBarStatusBarTranslucent(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                // The layout flags let content draw behind both bars, and the transparent colors
                // then let that content show through. This applies from API 21 only.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                activity.getWindow().getDecorView().setSystemUiVisibility(option);
                activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            //隐藏ActionBar
            activity.getActionBar().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * -------------- 判断是否具有导航按键 --------------
     * */
    public static boolean checkDeviceHasNavigationBar1(Context context) {
        boolean hasNaviBar = false;
        try {
            ViewConfiguration vc = ViewConfiguration.get(context);
            boolean hasMenuKey = vc.hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            // No permanent menu key and no hardware back key is taken to mean an on-screen bar.
            // Any exception leaves the result false.
            hasNaviBar = !hasMenuKey && !hasBackKey;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNaviBar;
    }

    private static boolean checkDeviceHasNavigationBar2(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // Starts from the framework's config_showNavigationBar boolean, which stays false when the
        // resource is absent.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // android.os.SystemProperties is hidden API, so it is reached by reflection. A
            // qemu.hw.mainkeys value of "1" forces false and "0" forces true; any other value, or
            // a reflection failure, keeps the resource value.
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            Log.w("DeviceHasNavigationBar", e);
        }
        return hasNavigationBar;
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {
        // True when either test says so. A keyless device passes even if the config says
        // otherwise, and the reverse is also true.
        return checkDeviceHasNavigationBar1(context)
                || checkDeviceHasNavigationBar2(context);
    }

    // 设置状态栏文字颜色
    public static void setStatusBarTextColor(Activity activity, boolean blackText) {
        View decorView = activity.getWindow().getDecorView();
        // Replaces all system UI flags, so hide or immersive flags set earlier are dropped.
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR takes effect only from API 23.
        if (blackText) {// 设置状态栏黑色文字
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {// 设置状态栏白色文字
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
