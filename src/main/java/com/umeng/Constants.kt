/*
 * Holds process-wide mutable state in one singleton: activity and application references,
 * identifiers, a debug flag, orientation and app credentials. Java callers read most fields as
 * plain static fields.
 */
package com.umeng

import android.app.Activity
import android.app.Application

object Constants {
    @JvmField
    var mActivity: Activity? = null

    @JvmField
    var uid: String? = null

    @JvmField
    var OaId: String = ""

    @JvmField
    var Get_OaId_Error: String = ""

    @JvmField
    var isDebug: Boolean = false

    @JvmField
    var mApplication: Application? = null

    @JvmField
    var isPreInit: Boolean = false
    var TAG: String = "MonsterSDK"

    // 应用方向，分为横版和竖版
    @JvmField
    var Orientation: Int = 0

    /**
     * Built eagerly when Constants is first accessed.
     */
    @JvmField
    var DeviceInfo = com.umeng.Infrastructure.Utils.Native.DeviceInfo()

    @JvmField
    var appid: String? = null

    // 配置参数
    @JvmField
    var app_id: String = "YOUR_APP_ID"

    @JvmField
    var app_key: String = ""

    @JvmField
    var app_secret: String = ""

    /**
     * Separate from app_secret; the two names differ only in case.
     */
    @JvmField
    var app_Secret: String = "YOUR_APP_SECRET"

    @JvmField
    var LogoActivityBackToMainActivity: String = "com.monster.adsdk.MainActivity"

    @JvmField
    var ULink: String = ""
}
