/*
 * Banner variant of the channel ad base that hosts the ad inside a RelativeLayout holder added to
 * the shared content view. CreateChannelAds builds that holder on the UI thread, sized and placed
 * from the "Banner" ad size config, and leaves it empty and hidden. ShowChannelAds makes the
 * holder visible. HideChannelAds and DestroyChannelAds detach it and report a close to the
 * listener if the banner was showing. The layout params are built once and kept, so ChangePos
 * edits them in place and later holders reuse them.
 */
package com.tencent.ad.vivo.channelAds.common

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.tencent.ad.interfaces.MChannelAdsListener
import com.tencent.utils.LogUtil
import com.tencent.utils.ThreadUtils
import com.tencent.utils.Tools
import com.umeng.Infrastructure.Services.Ads.AdSize
import com.umeng.Infrastructure.Services.Ads.AdsConfig
import com.umeng.Infrastructure.Utils.Native.DeviceHelper

abstract class ChannelBannelBase(activity : Activity?, listener : MChannelAdsListener?) : ChannelAdsBase(activity, listener!!) {

    protected var mAdSize : AdSize? = null
    protected var mBannerContainer : RelativeLayout? = null
    protected var bannerLayoutParams : ViewGroup.MarginLayoutParams? = null

    override fun CreateChannelAds(nodeId : String, adUnitId : String) {
        super.CreateChannelAds(nodeId, adUnitId)
        CreateContainer()
    }

    protected fun CreateContainer() {
        LogUtil.Log("vivo Banner CreateContainer")
        ThreadUtils.runOnUIThread {
            // Params are computed only on the first call for this instance, and later calls reuse
            // them, even after DestroyContainer; the width is therefore not recalculated when the
            // orientation changes.
            if (bannerLayoutParams == null) {
                mAdSize = AdsConfig.GetAdSizeConfig("Banner")
                val info = DeviceHelper.GetDeviceInfo()
                // Banner spans the long or short screen edge depending on orientation
                if (info!!.ScreenOrientation == 0) {
                    // For example, a screen width of 1080 gives a banner width of 1060, which
                    // leaves 10 on each side once the banner is centered.
                    mAdSize!!.width = Tools.getScreenWidthNew(mActivity) - 20
                } else {
                    mAdSize!!.width = Tools.getScreenHeightNew(mActivity) - 20
                }
                // Only FrameLayout and RelativeLayout content views get params. A config pos of
                // "top" pins the banner to the top edge, and any other value pins it to the
                // bottom.
                if (adsContainer is FrameLayout) {
                    val params = FrameLayout.LayoutParams(mAdSize!!.width, mAdSize!!.height)
                    params.gravity = (if (AdsConfig.GetAdSizeConfig("Banner").pos == "top") Gravity.TOP else Gravity.BOTTOM) or Gravity.CENTER_HORIZONTAL
                    bannerLayoutParams = params
                } else if (adsContainer is RelativeLayout) {
                    val params = RelativeLayout.LayoutParams(mAdSize!!.width, mAdSize!!.height)
                    params.addRule(if (AdsConfig.GetAdSizeConfig("Banner").pos == "top") RelativeLayout.ALIGN_PARENT_TOP else RelativeLayout.ALIGN_PARENT_BOTTOM)
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                    bannerLayoutParams = params
                }
            }
            // The holder is attached once and stays through repeated CreateContainer calls until
            // DestroyContainer detaches and clears it. Every call empties and hides it, so it
            // stays blank until ShowChannelAds.
            if (mBannerContainer == null) {
                mBannerContainer = RelativeLayout(mActivity!!.applicationContext)
                adsContainer!!.addView(mBannerContainer, bannerLayoutParams)
            }
            mBannerContainer!!.removeAllViews()
            mBannerContainer!!.visibility = View.GONE
        }
    }

    /**
     * Only logs when there is no holder, as before CreateChannelAds or after a hide or destroy.
     */
    override fun ShowChannelAds() {
        if (mBannerContainer != null) {
            ThreadUtils.runOnUIThread {
                mBannerContainer!!.visibility = View.VISIBLE
            }
        } else {
            LogUtil.Log("vivo \u672a\u521d\u59cb\u5316Banner")
        }
    }

    /**
     * Unlike DestroyChannelAds, this also clears isLoaded. onAdClosed fires only when isShow was
     * set, so a banner that never showed is removed silently.
     */
    override fun HideChannelAds() {
        ThreadUtils.runOnUIThread {
            DestroyContainer()
            isLoaded = false
            if (isShow) {
                isShow = false
                adListener.onAdClosed(GetAdsInfo())
            }
        }
    }

    override fun DestroyChannelAds() {
        LogUtil.Log("vivo-ChannelBannelBase DestroyChannelAds")
        ThreadUtils.runOnUIThread {
            DestroyContainer()
            if (isShow) {
                isShow = false
                adListener.onAdClosed(GetAdsInfo())
            }
        }
    }

    protected fun DestroyContainer() {
        ThreadUtils.runOnUIThread {
            if (mBannerContainer != null) {
                adsContainer!!.removeView(mBannerContainer)
                mBannerContainer = null
            }
        }
    }

    /**
     * Updates the shared config and the kept params. When a holder exists, it is removed and
     * re-added so the new params take effect; otherwise they apply the next time CreateContainer
     * adds a holder.
     */
    fun ChangePos(pos : String) {
        if (pos.equals(AdsConfig.GetAdSizeConfig("Banner").pos)) {
            return
        }
        AdsConfig.GetAdSizeConfig("Banner").pos = pos
        if (bannerLayoutParams is FrameLayout.LayoutParams) {
            (bannerLayoutParams as FrameLayout.LayoutParams).gravity = (if (pos == "top") Gravity.TOP else Gravity.BOTTOM) or Gravity.CENTER_HORIZONTAL
        } else if (bannerLayoutParams is RelativeLayout.LayoutParams) {
            // Clear the opposite edge rule so the banner is not stretched between both edges
            (bannerLayoutParams as RelativeLayout.LayoutParams).addRule(if (pos == "top") RelativeLayout.ALIGN_PARENT_BOTTOM else RelativeLayout.ALIGN_PARENT_TOP, 0)
            (bannerLayoutParams as RelativeLayout.LayoutParams).addRule(if (pos == "top") RelativeLayout.ALIGN_PARENT_TOP else RelativeLayout.ALIGN_PARENT_BOTTOM)
            (bannerLayoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL)
        }
        if (mBannerContainer == null) return
        adsContainer!!.removeView(mBannerContainer)
        adsContainer!!.addView(mBannerContainer, bannerLayoutParams)
    }

    override fun CustomizeMethod() {

    }

    override fun IsLoaded() : Boolean {
        return isLoaded
    }
}
