/*
 * Declares a single callback that receives an event as one string.
 */
package com.tencent.ad.interfaces;

public interface MChannelAdsEventListener {
	void CallbackEvent(String s);
}
