package com.stone.app.http;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.stone.app.AppManager;
import com.stone.app.sharedpreferences.AppSharedPreferences;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * For the tests of the app's own server: what the app sent to the local server (stubs/server),
 * and a wait that runs the main looper while the app's requests are under way.
 */
public final class LocalServerRequests {
    private LocalServerRequests() {
    }

    /**
     * A new start: no screens, no event subscribers, no stored data, an empty request log.
     * Answers still on their way from an earlier test land first.
     */
    public static void reset() {
        await(() -> false, 500);
        AppManager.getInstance().finishAllActivity();
        try {
            // the screens of earlier tests are never destroyed, so they would still hear events
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppSharedPreferences.getInstance().clearData();
        get("/_stub/log?clear=1");
    }

    /**
     * Leaves no stored data (consent included) behind for the next test, whose application
     * reads the same preferences before its test begins.
     */
    public static void leave() {
        await(() -> false, 300);
        AppManager.getInstance().finishAllActivity();
        AppSharedPreferences.getInstance().clearData();
    }

    /** The requests the local server got to a path, oldest first. */
    public static List<JSONObject> sent(String path) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : JSON.parseArray(get("/_stub/log"))) {
            JSONObject entry = (JSONObject) o;
            if (entry.getString("path").equals(path)) out.add(entry);
        }
        return out;
    }

    /**
     * Runs the main looper until the condition holds, for at most 15 s of real time; the looper's
     * clock moves on with the real time spent waiting, so views are laid out as on a device.
     */
    public static boolean await(BooleanSupplier condition) {
        return await(condition, 15000);
    }

    /** Runs the main looper until the condition holds, for at most millis of real time. */
    public static boolean await(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    private static String get(String path) {
        try (InputStream in = new URL("http://" + System.getProperty("stub.server.address", "127.0.0.1") + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
