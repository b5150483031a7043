/*
 * Abstract base for channel ad clients. Construction keeps one activity and its content view in
 * companion fields shared by every instance. CreateChannelAds records the node and ad unit ids and
 * lazily attaches an automated-analysis model. GetAdsInfo builds the label passed to listener
 * callbacks. Subclasses supply AdVertiser, and the show, hide and destroy hooks do nothing here.
 */
package com.tencent.ad.vivo.channelAds.common

import android.app.Activity
import android.view.ViewGroup

import com.tencent.ad.interfaces.MChannelAdsClient
import com.tencent.ad.interfaces.MChannelAdsListener
import com.umeng.Infrastructure.Services.Ads.Auto.AutomatedAnalysisModel
import com.umeng.Infrastructure.Services.Ads.Auto.IAutomatedAnalysisListener

abstract class ChannelAdsBase(activity : Activity?, listener : MChannelAdsListener) : MChannelAdsClient {

    protected var isLoaded : Boolean = false
    protected var isShow : Boolean = false
    @JvmField
    protected var mAdUnitId : String? = null
    protected var mAutomatedAnalysisModel : IAutomatedAnalysisListener? = null
    @JvmField
    protected var mNodeId : String? = null
    protected var stringBuffer : StringBuffer? = null
    @JvmField
    protected var adListener : MChannelAdsListener

    init {
        // The activity and its content view are shared by all ad instances
        if (mActivity == null || mActivity != activity) {
            mActivity = activity
            // A null activity always reaches this branch, so the !! throws; the activity must be
            // non-null.
            adsContainer = activity!!.findViewById(android.R.id.content)
        }
        if (stringBuffer == null) {
            stringBuffer = StringBuffer()
        }
        adListener = listener
    }

    override fun CreateChannelAds(nodeId : String, adUnitId : String) {
        mAdUnitId = adUnitId
        mNodeId = nodeId
        // The model is created only once per instance, so a repeated CreateChannelAds call only
        // replaces the ids.
        if (mAutomatedAnalysisModel == null) {
            mAutomatedAnalysisModel = AutomatedAnalysisModel(this, "")
        }
    }

    /**
     * Clears and reuses the instance buffer on each call. For example AdVertiser "vivo" and unit
     * "123" give "vivo_123", and a null unit id appends "null".
     */
    fun GetAdsInfo() : String {
        stringBuffer!!.setLength(0)
        stringBuffer!!.append(AdVertiser())
        stringBuffer!!.append("_")
        stringBuffer!!.append(mAdUnitId)
        return stringBuffer.toString()
    }

    protected abstract fun AdVertiser() : String?

    abstract fun CustomizeMethod()

    override fun DestroyChannelAds() {

    }

    override fun HideChannelAds() {

    }

    override fun <T> ShowChannelAds(obj : Array<T>) {

    }

    companion object {
        @JvmStatic
        protected var adsContainer : ViewGroup? = null

        @JvmStatic
        protected var mActivity : Activity? = null
    }
}
