/*
 * Hosts a native interstitial ad in a full-screen, non-cancelable dialog with a translucent black
 * backdrop. CreateNativeView builds a hidden, reusable RelativeLayout container and centered
 * wrap-content params on the UI thread. ShowChannelAds shows the container only when it exists and
 * the inherited isLoaded flag is set, building the dialog around it on first use. HideChannelAds
 * and DestroyChannelAds both go through DestroyContainer, which discards the container and the
 * dialog, so CreateNativeView must run again before the next show.
 */
package com.tencent.ad.vivo.channelAds.common

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.RelativeLayout
import com.tencent.ad.interfaces.MChannelAdsListener
import com.tencent.utils.LogUtil
import com.tencent.utils.ThreadUtils
import com.umeng.Infrastructure.Services.Ads.AdSize

/**
 * 原生插屏
 * **/
abstract class ChannelNativeExpressBase(activity: Activity?, listener: MChannelAdsListener?) : ChannelAdsBase(activity, listener!!) {
    //插屏
    protected var mNativeInterstitialView: ViewGroup? = null
    /**
     * Cached dialog: built lazily by GetSplashDialog and reset to null by DestroyContainer.
     */
    private var SplashDialog: Dialog? = null
    protected var mLayoutParams: RelativeLayout.LayoutParams? = null
    protected var mAdSize: AdSize? = null
    /**
     * Builds the dialog around the current container only on the first call; CreateSplashDialog
     * unwraps the view with !!, so CreateNativeView must have run first.
     */
    protected fun GetSplashDialog(): Dialog {
        if (SplashDialog == null) {
            SplashDialog = CreateSplashDialog(mNativeInterstitialView)
        }
        return SplashDialog!!
    }

    open override fun CreateChannelAds(nodeId: String, adUnitId: String) {
        super.CreateChannelAds(nodeId, adUnitId)
    }

    //父类
    override fun CustomizeMethod() {
    }

    /**
     * Because CreateNativeView only queues its work on the UI thread, the container may not exist
     * yet when this returns.
     */
    open fun CreateChannelAds(nodeId: String, adUnitId: String, nativeType: Int, adSize: AdSize?) {//自己的
        super.CreateChannelAds(nodeId, adUnitId)
        CreateNativeView()
    }

    fun CreateNativeView() {
        // The null checks let repeated calls reuse the existing container and params instead of
        // replacing them.
        ThreadUtils.runOnUIThread(Runnable {
            LogUtil.Log("ChannelNativeExpressBase CreateNativeView ")
            if (mNativeInterstitialView == null) {
                //插屏
                mNativeInterstitialView = RelativeLayout(mActivity!!.applicationContext)
                mNativeInterstitialView!!.setVisibility(View.GONE)
            }

            if (mLayoutParams == null) {
                // These WRAP_CONTENT constants are inherited from ViewGroup.LayoutParams, so they
                // are the usual wrap-content value.
                mLayoutParams = RelativeLayout.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT)
                mLayoutParams!!.addRule(RelativeLayout.CENTER_IN_PARENT)
            }
        })
    }


    //子类实现
    override fun <T : Any?> ShowChannelAds(obj: Array<T>) {
    }

    //父类
    override fun IsLoaded(): Boolean {
        return isLoaded
    }

    //父类
    override fun ShowChannelAds() {
        // If the container exists but isLoaded is false, the call does nothing and logs nothing;
        // only a missing container is logged.
        if (null != mNativeInterstitialView) {
            if (isLoaded) {
                ThreadUtils.runOnUIThread(Runnable {
                    mNativeInterstitialView!!.setVisibility(View.VISIBLE)
                    GetSplashDialog().show()
                })
            }
        } else {
            LogUtil.Log("vivo-未初始化")
        }
    }

    //父类
    override fun HideChannelAds() {
        // The container is torn down and isLoaded cleared first; the closed callback then fires
        // only if isShow was set, so a second hide sends no callback.
        ThreadUtils.runOnUIThread(Runnable {
            DestroyContainer()
            isLoaded = false;
            if (isShow) {
                isShow = false;
                adListener.onAdClosed(GetAdsInfo());
            }
        })
    }

    //父类
    override fun DestroyChannelAds() {
        // Unlike HideChannelAds, this runs on the caller's thread and leaves isLoaded unchanged.
        if (isShow) {
            isShow = false;
            adListener.onAdClosed(GetAdsInfo());
        }
        DestroyContainer()
    }

    //这个自己
    fun DestroyContainer() {
        LogUtil.Log("ChannelNativeExpressBase DestroyContainer")
        // 隐藏容器，若父布局是ViewGroup则从中移除
        mNativeInterstitialView?.let {
            it.visibility = View.GONE
            // The container is detached only when its parent is a ViewGroup, such as the dialog's
            // content frame.
            it.parent?.let {
                if (it is ViewGroup) {
                    it.removeView(mNativeInterstitialView)
                }
            }
            // With the reference gone, ShowChannelAds logs instead of showing until
            // CreateNativeView runs again.
            mNativeInterstitialView = null
        }


        if (SplashDialog != null) {
            SplashDialog!!.dismiss()
            SplashDialog!!.cancel()
            // Clearing the reference makes the next GetSplashDialog build a fresh dialog around
            // the new container.
            SplashDialog = null
        }
    }

    fun CreateSplashDialog(_view: View?): Dialog {
        // The finishing state is only logged; the dialog is built either way.
        val isFinishing = mActivity!!.isFinishing
        LogUtil.Log("ChannelNativeExpressBase NativeExpressAD CreateSplashDialog mActivity: " + mActivity + " , " + isFinishing)
        SplashDialog = Dialog(mActivity!!, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        SplashDialog!!.setCancelable(false)
        // FILL_PARENT is the same value as MATCH_PARENT, so the container fills the dialog.
        val miniParams = RelativeLayout.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT)
        SplashDialog!!.setContentView(_view!!, miniParams)
        val colorDrawable = ColorDrawable(Color.BLACK)
        // ColorDrawable alpha runs from 0 to 255, so 100 gives black at about 39% opacity.
        colorDrawable.setAlpha(100) //设置透明度
        SplashDialog!!.getWindow()!!.setBackgroundDrawable(colorDrawable) //可以设置dialog的背景
        // Dims whatever lies behind the dialog to half brightness.
        SplashDialog!!.getWindow()!!.setDimAmount(0.5f) // 全局透明;
        // Cutout modes exist only from API 28 (P), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (SplashDialog != null && SplashDialog!!.getWindow() != null) {
                val window: Window = SplashDialog!!.getWindow()!!
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                // The window does not take input focus, so key events go to the window behind it.
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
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
        return SplashDialog!!
    }
}
