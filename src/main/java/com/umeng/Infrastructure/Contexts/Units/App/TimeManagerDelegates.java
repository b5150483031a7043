package com.umeng.Infrastructure.Contexts.Units.App;

import android.os.Handler;
import android.os.Looper;

import com.tencent.interfaces.ICommonNotice;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A tick each second to every timer listener, while any is set.
 */
public class TimeManagerDelegates {
    private static final LinkedHashMap<String, ICommonNotice> timerListeners = new LinkedHashMap<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable tick = new Runnable() {
        @Override
        public void run() {
            for (ICommonNotice listener : new ArrayList<>(timerListeners.values())) {
                listener.Message();
            }
            if (!timerListeners.isEmpty()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static void AddTimerListeners(String key, ICommonNotice listener) {
        if (timerListeners.isEmpty()) {
            handler.postDelayed(tick, 1000);
        }
        timerListeners.put(key, listener);
    }

    public static void RemoveTimerListeners(String key) {
        timerListeners.remove(key);
        if (timerListeners.isEmpty()) {
            handler.removeCallbacks(tick);
        }
    }
}
