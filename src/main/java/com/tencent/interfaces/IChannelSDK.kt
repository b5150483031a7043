/*
 * Declares the calls a game makes into a channel SDK layer: device-vendor checks, start-up hooks,
 * string-keyed ads, simple key/value storage and a generic string-keyed dispatch. Results come
 * back through the ICommonBool, ICommonNotice and ICommonString callbacks or as return values.
 */
package com.tencent.interfaces

import android.app.Activity
import android.app.Application
import android.content.Context

interface IChannelSDK {

	fun isApp(): Boolean
	fun isHuawei(): Boolean
	fun isXiaomi(): Boolean
	fun isVIVO(): Boolean
	fun isOPPO(): Boolean
	fun isHonor(): Boolean

	fun SplashLoadingView(state: String)
	/**
	 * Nullable, so it can be read before either InitSDK overload has run.
	 */
	var mApplication: Application?
	//region 初始化
	fun InitSDK(application: Application, data: String?)
	/**
	 * Overload without an Application, for implementations that already hold one in mApplication.
	 */
	fun InitSDK(data: String?)
	fun InitChannelSDK(callBack: ICommonBool?)
	fun Create(mActivity: Activity?)
	fun Start(mActivity: Activity)
	fun CheckObb(callBack: ICommonNotice)
	fun ParseData()
	fun ShowPopup(string: String, data: Array<Any>?)
	fun HidePopup(string: String)
	fun onClickBackBtn()
	fun OpenAppPlay(url:String)
//endregion
	//region 广告
	  fun LoadAd(key: String?, callBack: ICommonString?)
	fun InitAdSDK(callBack: ICommonNotice)
	fun IsLoad(key: String?): Boolean
	fun HideAd(key: String?)
	fun DestroyAd(key: String?)
	fun ShowAd(key: String?, callBack: ICommonString?)
	/**
	 * Same as the two-argument ShowAd, with an extra untyped argument array passed through.
	 */
	fun ShowAd(key: String?, data: Array<Any>?, callBack: ICommonString?)
	fun ShowQAd(callBack: ICommonString?)
	fun ShowCIAd(callBack: ICommonString?)
	fun CanShowBanneer():Boolean
	fun FloatingButton(state:Int)
	fun ShowLeisureSubjectButton(state:Boolean)

	fun ShowLoopInterstitialAd(callBack: ICommonString?)
	fun DisabledLeisureSubjectButton()
	//endregion

	//region 数据
	fun GetString(key: String?, def: String?): String
	fun GetBool(key: String?, def: Boolean): Boolean
	fun SetString(key: String?, data: String?)
	fun SetBool(key: String?, data: Boolean)
	fun ClearData()
	fun MainContext(): Context
	fun IsDebug(): Boolean
//endregion

//region 公共
	fun CommonMethod(key: String?, data: Array<Any>?): Any?
	fun CommonMethod(key: String, data: Array<Any>?, def: Any?): Any?
	fun GetAdControlState(key: String?): Boolean
	fun OPPOLeisureSubject()
	/**
	 * Takes a nullable Boolean, so a caller may pass null instead of a state.
	 */
	fun SetBanneerState(state: Boolean?)
	fun DispatchTouchEvent()
	fun LogTag(): String
	//endregion
}
