package com.tencent

/**
 * The ads' facade: tells the game what to do with its ads.
 */
object ADCA {
    @JvmStatic
    fun OnQuit() {
        ACCA.channelSDK.DestroyAd("All")
    }
}
