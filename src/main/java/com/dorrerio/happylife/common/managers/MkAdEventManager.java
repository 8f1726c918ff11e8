/*
 * Keeps a process-wide set of event listeners and fans each MkAdEvent out to them on the main
 * thread. A caller already on the main thread gets delivery synchronously. Calls from any other
 * thread post the delivery to the main looper, so they return before listeners run. Listeners are
 * called in registration order, and one that throws does not stop the rest.
 */
package com.dorrerio.happylife.common.managers;

import android.os.Handler;
import android.os.Looper;

import com.dorrerio.happylife.common.model.MkAdEvent;
import com.dorrerio.happylife.common.utils.MkAdLog;
import com.dorrerio.happylife.common.utils.MkAdSystemUtil;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 事件管理
 */
public class MkAdEventManager {
    /**
     * The concurrent queue lets listeners be added or removed from any thread while a dispatch is
     * iterating. A listener added twice is called twice and needs two removals.
     */
    private ConcurrentLinkedQueue<MkAdEventListener> listeners = new ConcurrentLinkedQueue<>();

    private MkAdEventManager() {
    }

    public static MkAdEventManager getInstance(){
        return Instance.instance;
    }

    private static class Instance {
        private static MkAdEventManager instance = new MkAdEventManager();
    }

    public void addEventListener(MkAdEventListener listener) {
        MkAdLog.d("addEventListener " + listener.getClass().getName());
        listeners.add(listener);
    }

    public void removeEventListener(MkAdEventListener listener) {
        MkAdLog.d("removeEventListener " + listener.getClass().getName());
        listeners.remove(listener);
    }

    public void dispatchEvent(final MkAdEvent event) {
        // A null event is dropped before any thread check or logging.
        if(event == null) return;
        if(MkAdSystemUtil.isMainThread()) {
            MkAdLog.d("dispatchEvent event " + event.getType() + " in main thread");
            dispatchToListeners(event);
        } else {
            MkAdLog.d("dispatchEvent event " + event.getType() + " in work thread");
            // A new Handler on the main looper is created per call; the posted runnable captures
            // the event.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchToListeners(event);
                }
            });
        }
    }

    private void dispatchToListeners(MkAdEvent event) {
        MkAdLog.d("dispatchEvent listener count " + listeners.size());
        for(MkAdEventListener listener : listeners) {
            // Exceptions from a listener are discarded so the loop reaches the remaining
            // listeners.
            try {
                listener.onEvent(event);
            } catch (Exception e) {}
        }
    }

    public void onDestroy() {
        if(listeners != null) {
            listeners.clear();
        }
    }
}
