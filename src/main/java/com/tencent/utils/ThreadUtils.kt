package com.tencent.utils

import android.os.Handler
import android.os.Looper

object ThreadUtils {
    private val handler = Handler(Looper.getMainLooper())

    /** Runs now when on the main thread, else posts it there. */
    @JvmStatic
    fun runOnUIThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            handler.post(runnable)
        }
    }

    @JvmStatic
    fun DelayedCallBack(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }
}
