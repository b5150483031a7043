/*
 * Abstract base for channel ad clients, where subclasses create, load, show, hide and destroy ads.
 * The activity and listener are fixed at construction, while the adClient slot starts null for
 * subclasses to fill.
 */
package com.tencent.ad

import android.app.Activity

import com.tencent.ad.interfaces.MChannelAdsClient
import com.tencent.ad.interfaces.MChannelAdsListener

abstract class IChannelAdsClient {

    protected val mActivity : Activity?
    protected var adClient : MChannelAdsClient? = null
    protected val adListener : MChannelAdsListener?

    abstract fun MediationAdapterClassName() : String?

    abstract fun CreateChannelAds(typeId : String, adId : String)

    @Deprecated("")
    abstract fun CreateChannelAds(nodeId : String, typeId : String, adId : String)

    abstract fun LoadChannelAds()

    abstract fun DestroyChannelAds()

    abstract fun IsLoaded() : Boolean

    abstract fun HideChannelAds()

    abstract fun ShowChannelAds()
    abstract fun <T> ShowChannelAds(obj : Array<T>?)

    /**
     * Leaves both activity and listener null, so subclass code must handle their absence.
     */
    constructor(){
        mActivity = null
        adListener = null
    }

    constructor(activity : Activity, listener : MChannelAdsListener){
        mActivity = activity
        adListener = listener

    }

}
