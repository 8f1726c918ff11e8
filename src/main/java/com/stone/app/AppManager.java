/*
 * Keeps a process-wide stack of live Activity objects, bottom first, which pages push with
 * addActivity and which finishActivity removes before closing them. Every read and write of the
 * stack holds its monitor. The bulk close methods and the checks loop over an array copy from
 * snapshot, so finishActivity can change the stack while they run. AppExit closes every page and
 * then ends the process. The static checks compare exact classes, so a subclass never matches cls.
 */
package com.stone.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Stack;

/**
 * 应用中的 Activity 栈：BaseActivity 和启动页在 onCreate 中加入，关闭时移出；用于关闭页面、退出应用和
 * 判断某个页面是否在运行
 */
public class AppManager {
    /**
     * Static, so all callers share one stack; the last element is the top.
     */
    private static final Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * Creates the instance once under the class lock; later calls return it without locking.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * 加入栈顶
     */
    public void addActivity(Activity activity) {
        synchronized (activityStack) {
            // Removing first keeps each Activity in the stack at most once, so adding one already
            // present moves it to the top instead of duplicating it.
            activityStack.remove(activity);
            activityStack.add(activity);
        }
    }

    /**
     * 当前(栈顶)的 Activity，栈为空时为 null
     */
    public Activity currentActivity() {
        synchronized (activityStack) {
            return activityStack.isEmpty() ? null : activityStack.lastElement();
        }
    }

    /**
     * 移出栈并关闭(已在关闭中的只移出)
     */
    public void finishActivity(Activity activity) {
        if (activity == null) return;
        synchronized (activityStack) {
            // The stack is changed under the lock, but finish is called after the lock is
            // released.
            activityStack.remove(activity);
        }
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 关闭压在 cls 实例上面的页面，使最上面的 cls 实例回到栈顶
     */
    public void finishActivityTopOther(Class<?> cls) {
        // Example: with stack A, B, C, B, D and cls B, top becomes 3, so only D is finished; with
        // no B in the stack nothing is finished.
        Activity[] all = snapshot();
        int top = -1;
        for (int i = all.length - 1; i >= 0; i--) {
            if (all[i].getClass().equals(cls)) {
                top = i;
                break;
            }
        }
        if (top < 0) return;
        // Walks down from the top, so pages close top first and the loop stops just above the
        // match.
        for (int i = all.length - 1; i > top; i--) {
            finishActivity(all[i]);
        }
    }

    /**
     * 关闭 cls 以外的全部页面
     */
    public void finishOthersActivity(Class<?> cls) {
        for (Activity activity : snapshot()) {
            if (!activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 关闭全部页面
     */
    public void finishAllActivity() {
        for (Activity activity : snapshot()) {
            finishActivity(activity);
        }
    }

    /**
     * 退出应用：关闭全部页面并结束进程
     */
    public void AppExit() {
        // The finally block ends the process even if closing a page throws.
        try {
            finishAllActivity();
        } finally {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private Activity[] snapshot() {
        synchronized (activityStack) {
            // Index 0 of the copy is the bottom of the stack and the last index is the top.
            return activityStack.toArray(new Activity[0]);
        }
    }

    /**
     * cls 的页面是否在栈中(未关闭)
     */
    public static boolean checkActivityRunning(Context context, Class<?> cls) {
        for (Activity activity : getInstance().snapshot()) {
            // A page that is finishing but not yet removed does not count as running.
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * cls 的页面是否在栈顶
     */
    public static boolean checkActivityRunningTop(Context context, Class<?> cls) {
        Activity top = getInstance().currentActivity();
        return top != null && top.getClass().equals(cls);
    }

    /**
     * 启动页(context 所属的类)是否是栈底的第一个页面，即冷启动，而不是从后台回到前台时再次打开的
     */
    public static boolean checkAppSplashActivityRunningFirst(Context context) {
        Activity[] all = getInstance().snapshot();
        // True only when the bottom entry has exactly the class of context, so context has to be
        // the Activity itself; an empty stack gives false.
        return all.length > 0 && all[0].getClass().equals(context.getClass());
    }

    /**
     * 应用进程当前是否不在前台
     */
    public static boolean isAppInBackground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        // getMyMemoryState fills info for this process; any importance other than foreground, such
        // as visible, counts as background.
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
