package com.tencent.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.Toast

object Tools {
    @JvmStatic
    fun ShowToast(context: Context?, text: String) {
        // Posts to the UI thread, so this may be called from any thread.
        ThreadUtils.runOnUIThread { Toast.makeText(context, text, Toast.LENGTH_SHORT).show() }
    }

    /** The display's width without the system bars. */
    @JvmStatic
    fun getScreenWidth(context: Context?): Int {
        // context must not be null: the !! throws NullPointerException despite the nullable
        // parameter type.
        return context!!.resources.displayMetrics.widthPixels
    }

    /**
     * Height counterpart of getScreenWidth; both follow the current orientation.
     */
    @JvmStatic
    fun getScreenHeight(context: Context?): Int {
        return context!!.resources.displayMetrics.heightPixels
    }

    /** The display's whole width, system bars included. */
    @JvmStatic
    fun getScreenWidthNew(context: Context?): Int {
        return realMetrics(context).widthPixels
    }

    @JvmStatic
    fun getScreenHeightNew(context: Context?): Int {
        return realMetrics(context).heightPixels
    }

    /**
     * getRealMetrics includes the system decorations that resources.displayMetrics leaves out.
     */
    private fun realMetrics(context: Context?): DisplayMetrics {
        val metrics = DisplayMetrics()
        (context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(metrics)
        return metrics
    }

    @JvmStatic
    fun dip2px(context: Context?, dpValue: Float): Int {
        // The +0.5 rounds to nearest for non-negative values, e.g. 10dp at density 2.75 gives 27.5
        // + 0.5, which becomes 28.
        return (dpValue * context!!.resources.displayMetrics.density + 0.5f).toInt()
    }

    /** The active network's transport (NetworkCapabilities.TRANSPORT_*), or -1 without a network. */
    @JvmStatic
    fun getNetworkType(context: Context?): Int {
        val manager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns -1 when there is no active network or it has no capabilities.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return -1
        return when {
            // Wi-Fi is checked before cellular, so a network with both transports reads as Wi-Fi.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkCapabilities.TRANSPORT_WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkCapabilities.TRANSPORT_CELLULAR
            else -> (0..10).first { capabilities.hasTransport(it) }
        }
    }
}
