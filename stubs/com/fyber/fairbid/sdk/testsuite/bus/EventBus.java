package com.fyber.fairbid.sdk.testsuite.bus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public final class EventBus {
    public static final Map<Integer, List<Handler.Callback>> receivers = new ConcurrentHashMap<>();

    public static final Handler eventBusMainThread = new Handler(Looper.getMainLooper(), (Message message) -> {
        List<Handler.Callback> callbacks = receivers.get(message.what);
        if (callbacks != null) {
            for (Handler.Callback callback : callbacks) {
                callback.handleMessage(message);
            }
        }
        return true;
    });

    public static boolean hasReceivers(int what) {
        List<Handler.Callback> callbacks = receivers.get(what);
        return callbacks != null && !callbacks.isEmpty();
    }
}
