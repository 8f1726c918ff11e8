package com.caltedex.host;

import com.stone.app.AppManager;
import com.stone.app.sharedpreferences.AppSharedPreferences;

import androidx.core.content.FileProvider;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Stack;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric makes a new application for every test, while the app's singletons live as long as
 * the sandbox: before each test this forgets the preferences of the last test's application, its
 * activity stack, FileProvider's roots (the files folders differ per test) and the event bus with
 * the old screens on it, as a new process would. Registered in META-INF/services.
 */
public class ResetAppSingletons implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            staticField(AppSharedPreferences.class, "instance").set(null, null);
            ((Stack<?>) staticField(AppManager.class, "activityStack").get(null)).clear();
            ((Map<?, ?>) staticField(FileProvider.class, "sCache").get(null)).clear();
            staticField(EventBus.class, "defaultInstance").set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field staticField(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
