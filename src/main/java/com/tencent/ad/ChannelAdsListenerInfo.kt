/*
 * Plain mutable holder for ad details: type, unit id, info, host view and extra data, all starting
 * null.
 */
package com.tencent.ad

import android.view.ViewGroup

class ChannelAdsListenerInfo {
    var adType : String? = null
    var adUnitId : String? = null
    var adInfo : String? = null
    var adView : ViewGroup? = null
    var otherData : Array<Any?>? = null
}
