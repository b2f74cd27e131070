/*
 * One main-thread Handler drives a self-reposting tick. register starts it when the first listener
 * joins, and each tick reposts itself only while listeners remain, so the chain stops about a
 * second after the last one leaves.
 */
package com.syvilio.tabscanap.util;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** Ticks once a second on the main thread while anyone listens. */
public final class CountdownHelper {
    private static final CountdownHelper INSTANCE = new CountdownHelper();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<Listener> listeners = new ArrayList<>();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Iterates a copy, so a listener can unregister itself or another listener inside
            // onTick.
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onTick();
            }
            if (!listeners.isEmpty()) {
                handler.postDelayed(this, 1000L);
            }
        }
    };

    public interface Listener {
        default void onTick() {
        }
    }

    public static CountdownHelper getInstance() {
        return INSTANCE;
    }

    public void register(Listener listener) {
        if (listeners.isEmpty()) {
            handler.postDelayed(tick, 1000L);
        }
        listeners.add(listener);
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }
}
