/*
 * Callbacks handed through CCA.IAS to the service. Initialize and SDK-update results are Int
 * codes, and most of the rest use Booleans.
 */
package com.tencent.channel.interfaces

interface ChannelServiceListener {

	fun onInitialize(code: Int, msg: String)

	fun onLogin(code: Boolean, msg: String)

	fun onAdult(status: Boolean, data: String)

	fun onPurchase(code: Boolean, msg: String)

	fun onSDKUpdate(code: Int, msg: String)

	fun onDownload(code: Boolean, msg: String)

	fun onQuit()

}
