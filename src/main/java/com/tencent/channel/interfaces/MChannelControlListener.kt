/*
 * Callbacks pairing a Boolean outcome with a message, plus a message-only common event.
 */
package com.tencent.channel.interfaces

interface MChannelControlListener {
    fun onInitialize(type: Boolean, msg: String)
    fun onLogin(type: Boolean, msg: String)
    fun onCommonEvent(msg: String)

    fun onDownload(code: Boolean, msg: String)
}
