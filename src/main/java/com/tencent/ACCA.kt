package com.tencent

import android.app.Activity
import android.content.Context

import com.tencent.interfaces.ICommonNotice
import com.umeng.Scenes.Start.Context.ApplicationContext

/**
 * The SDK's static facade: every call goes to the channel SDK, which hands it on to the game.
 */
object ACCA {
    @JvmField
    var channelSDK = ChannelSDK()

    @JvmStatic
    fun Create(activity: Activity) {
        channelSDK.Create(activity)
        ApplicationContext.Start(activity)
    }

    @JvmStatic
    fun CheckObb(notice: ICommonNotice) {
        channelSDK.CheckObb(notice)
    }

    @JvmStatic
    fun CommonMethod(key: String, vararg params: Any): Any? {
        return channelSDK.CommonMethod(key, arrayOf(*params))
    }

    /** Init Ad SDK */
    @JvmStatic
    fun IAS(notice: ICommonNotice) {
        channelSDK.InitAdSDK(notice)
    }

    @JvmStatic
    fun ParseData() {
        channelSDK.ParseData()
    }

    @JvmStatic
    fun IsDebug(): Boolean {
        return channelSDK.IsDebug()
    }

    @JvmStatic
    fun TAG(): String {
        return channelSDK.LogTag()
    }

    @JvmStatic
    fun MainContext(): Context {
        return channelSDK.MainContext()
    }

    /** Open the app store page */
    @JvmStatic
    fun OPA(url: String) {
        channelSDK.OpenAppPlay(url)
    }
}
