/*
 * Callback interface through which an ad implementation reports load, failure, open, click,
 * reward, close, frequency and network-error events to its caller.
 */
package com.tencent.ad.interfaces;

public interface MChannelAdsListener {
	
	void onAdLoaded(String adinfo);
	
	void onAdFailedToLoad(String adinfo);
	
	void onAdOpening(Object... obj);
	
	void onAdStarted();
	
	void onAdClick(String adinfo);
	
	void onAdLeavingApplication();
	
	void onAdRewarded(String adinfo);
	
	void onAdClosed(String adinfo);
	
	void  onFrequency();
	
	void onVideoCloseAfterComplete(String adinfo);
	// 网络错误
	void onNetError(String adinfo);
	
	
	
}
