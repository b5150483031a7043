/*
 * Shows a splash ad inside a full-screen, non-cancelable dialog whose layout and container id are
 * looked up by name at runtime. CreateChannelAds inflates the layout on the UI thread only while
 * this instance has no dialog. It stores the inner container in a companion field that all
 * instances share. HideChannelAds empties that container and dismisses the dialog but keeps it for
 * reuse. DestroyChannelAds also drops the dialog. Both send the closed callback every time they
 * are called.
 */
package com.tencent.ad.vivo.channelAds.common

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.tencent.ad.interfaces.MChannelAdsListener
import com.tencent.utils.ThreadUtils

/**
 * 开屏
 * **/
abstract class ChannelSplashBase(activity: Activity?, listener: MChannelAdsListener?) : ChannelAdsBase(activity, listener!!) {
    /**
     * Companion fields belong to the class, so every instance of every subclass sees the
     * SplashContainer set by whichever instance inflated last.
     */
    companion object {
        @JvmField
        protected var SplashContainer: ViewGroup? = null
        protected var skipView: TextView? = null
    }

    //开屏
    protected var splash_logo: ImageView? = null
    /**
     * A null value here is what makes CreateChannelAds inflate and build the dialog.
     */
    protected var SplashDialog: Dialog? = null

    open override fun CreateChannelAds(nodeId: String, adUnitId: String) {
        super.CreateChannelAds(nodeId, adUnitId)
        ThreadUtils.runOnUIThread(Runnable {
            if (SplashDialog == null) {
                // getIdentifier returns 0 when no layout has that name, and inflate then throws.
                val container = LayoutInflater.from(mActivity).inflate(mActivity!!.getResources().getIdentifier("ad_splash_channel", "layout", mActivity!!.getPackageName()), null) as ViewGroup
                // findViewById returns null if the id is missing from the layout, which later
                // breaks the !! unwraps in ShowChannelAds.
                SplashContainer = container.findViewById<ViewGroup>(mActivity!!.getResources().getIdentifier("splash_container", "id", mActivity!!.getPackageName()))
                // CreateSplashDialog assigns SplashDialog itself, which is why the null check
                // below finds the dialog.
                CreateSplashDialog(container)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (SplashDialog != null) {
                        if (SplashDialog!!.getWindow() != null) {
                            val window: Window = SplashDialog!!.getWindow()!!
                            // Unlike the native interstitial dialog, this window keeps its focus.
                            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                            val windowLayoutParams: WindowManager.LayoutParams = window.getAttributes()
                            /**
                             * 添加刘海屏属性
                             * LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES 短边
                             * LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER        不允许覆盖刘海屏
                             * LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT      p以下默认不能、p以上默认可以
                             */
                            windowLayoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                            window.setAttributes(windowLayoutParams)
                        }
                    }
                }
            }
        })
    }


    /**
     * Because the dialog is non-cancelable, the back key does not close it; only HideChannelAds or
     * DestroyChannelAds dismiss it.
     */
    fun CreateSplashDialog(_view: View?): Dialog {
        SplashDialog = Dialog(mActivity!!, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        SplashDialog!!.setCancelable(false)
        SplashDialog!!.setContentView(_view!!)
        return SplashDialog!!
    }

    //父类
    override fun CustomizeMethod() {
    }

    //子类
    override fun <T : Any?> ShowChannelAds(obj: Array<T>) {
    }

    //父类
    override fun IsLoaded(): Boolean {
        return isLoaded
    }

    //父类
    override fun ShowChannelAds() {
        // Both fields are unwrapped with !!, so the UI-thread setup queued by CreateChannelAds
        // must have completed first.
        ThreadUtils.runOnUIThread(Runnable {
            SplashContainer!!.setVisibility(View.VISIBLE)
            SplashDialog!!.show()
        })
    }

    //父类
    override fun HideChannelAds() {
        ThreadUtils.runOnUIThread(Runnable {
            // The ad views are removed but the container and dialog survive, so ShowChannelAds can
            // reuse them.
            SplashContainer!!.removeAllViews()
            adListener.onAdClosed(GetAdsInfo())
            if (SplashDialog != null) {
                SplashDialog!!.dismiss()
            }
        })
    }

    //父类
    override fun DestroyChannelAds() {
        // Runs on the caller's thread and sends the callback even if the ad was never shown;
        // SplashContainer stays in the companion after being emptied.
        super.DestroyChannelAds()
        adListener.onAdClosed(GetAdsInfo())
        if (SplashDialog != null) {
            SplashDialog!!.dismiss()
            SplashDialog = null
        }
        if (null != SplashContainer) {
            SplashContainer!!.removeAllViews()
        }
    }
}
