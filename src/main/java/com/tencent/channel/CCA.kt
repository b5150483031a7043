/*
 * Static entry point that forwards channel and lifecycle calls to the shared VivoConnectService.
 * InitSDK is given the Application, and every other method reaches the service only through
 * VivoConnectService.instance. Most of those methods use a safe call, so they do nothing while the
 * instance is null. CommonMethod instead expects the instance to be non-null. OnResume forwards to
 * the service first and then sends a "cOnResume" message through MessageDispatcher.
 */
package com.tencent.channel

import android.app.Activity
import android.app.Application
import com.tencent.channel.interfaces.ChannelServiceListener
import com.tencent.channel.vivo.VivoConnectService
import com.tencent.interfaces.ICommonNotice
import com.tencent.message.MessageDispatcher
import com.tencent.utils.LogUtil
import kotlin.jvm.JvmStatic

class CCA {

	companion object {
		@JvmStatic
		fun InitSDK(mApp: Application) {
			VivoConnectService.InitVIVOConnect(mApp)
		}

		/**
		 * 初始化
		 */
		@JvmStatic
		fun IAS(mListener: ChannelServiceListener?) {
			LogUtil.Log("CCA IAS")
			// Clears the flag before forwarding, so each IAS call starts with it false.
			isShowPopup = false
			VivoConnectService.instance?.IAS(mListener)
		}

		/**
		 * Exposed to Java as a static property, and only IAS in this class writes it.
		 */
		@JvmStatic
		var isShowPopup = false

		/**
		 * 登录
		 */
		@JvmStatic
		fun Login() {
			VivoConnectService.instance?.Login()
		}

		@JvmStatic
		fun Create() {
			VivoConnectService.instance?.Create()
		}

		@JvmStatic
		fun Str() {
			VivoConnectService.instance?.StartServer()
		}

		@JvmStatic
		fun LS() {
		}

		/**
		 * 渠道标识
		 */
		@JvmStatic
		fun GetChannelIdentifier(): String {
			return "vivo"
		}

		@JvmStatic
		fun CommonMethod(datas: Array<Any?>?) {
			// A null or empty array is ignored. A first element that is not a String makes the
			// cast throw.
			if (datas == null || datas.isEmpty()) {
				return
			}
			val type = datas[0] as String
			if (type.isEmpty()) {
				return
			}
			// Exact match, dropped before dispatch.
			if (type == "ADSEvent") {
				return
			}
			when {
				// The first two types match in any letter case because they are lowercased, while
				// "ChannelL" must match exactly. Any other type falls through with no effect.
				type.lowercase() == "vivologin" -> {
					VivoConnectService.instance!!.umeng()
				}
				type.lowercase() == "jumptocomment" -> {
					VivoConnectService.instance!!.JumpToComment()
				}
				type == "ChannelL" -> {
					VivoConnectService.instance!!.umeng()
				}
			}
		}



		@kotlin.Deprecated("OPPO Channel API")
		@JvmStatic
		fun ShowLeisureSubjectButton(state: Boolean) {

		}

		@kotlin.Deprecated("huawei Channel API")
		@JvmStatic
		fun ShowHuaweiWindow(mActivity: Activity, state: Boolean) {

		}

		@JvmStatic
		fun OnClickBackBtn() {
			VivoConnectService.instance?.OnQuit()
		}

		@JvmStatic
		fun OnPause(activity: Activity) {
			VivoConnectService.instance?.OnPause(activity)
		}

		@JvmStatic
		fun OnResume(activity: Activity) {
			VivoConnectService.instance?.OnResume(activity)
			MessageDispatcher.getInstance().SendMessage("cOnResume")
		}

		@JvmStatic
		fun OpenAppPlay(url: String, callBack: ICommonNotice) {
			VivoConnectService.instance?.OpenAppPlay(url, callBack)
		}
	}
}
