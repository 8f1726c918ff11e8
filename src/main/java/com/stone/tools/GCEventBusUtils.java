package com.stone.tools;

import com.stone.app.model.EventBusData;

import org.greenrobot.eventbus.EventBus;

/**
 * Thin layer over the default EventBus: screens register in onCreate and unregister in
 * onDestroy; sendEvent posts an EventBusData to every registered subscriber.
 */
public class GCEventBusUtils {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void sendEvent(EventBusData eventBusData) {
        EventBus.getDefault().post(eventBusData);
    }
}
