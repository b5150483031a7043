/*
 * Runs a splash ad from the vivo SDK inside the ChannelSplashBase lifecycle. Unless one load is
 * being skipped after a hide, LoadChannelAds builds the ad parameters, replaces any earlier splash
 * object and starts loading. It also registers a "SkipSplash" timer listener that forces the
 * splash closed if no ad is ready after six ticks. onAdReady attaches the ad view and removes that
 * timer. A skip, a time-over and the forced skip all end in HideChannelAds. After a click,
 * forceSkip is registered as an app-resume listener, so the splash closes when the user returns.
 */
package com.tencent.ad.vivo.channelAds;

import android.app.Activity;
import android.view.View;

import com.tencent.ad.interfaces.MChannelAdsListener;
import com.tencent.ad.vivo.channelAds.common.ChannelSplashBase;
import com.tencent.interfaces.ICommonNotice;
import com.tencent.utils.LogUtil;
import com.tencent.utils.ThreadUtils;
import com.umeng.Infrastructure.Contexts.Units.App.AppManagerDelegates;
import com.umeng.Infrastructure.Contexts.Units.App.TimeManagerDelegates;
import com.umeng.Infrastructure.Utils.Native.DeviceHelper;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

public class SplashActivity extends ChannelSplashBase {
	final static String TAG = "vivo";
	public static String AdVertiser = "vivo";
	/**
	 * Set by HideChannelAds; the next LoadChannelAds call clears it and returns without loading,
	 * so exactly one load is dropped after each hide.
	 */
	boolean blockPreloading = false;
	@Override
	protected String AdVertiser() {
		return AdVertiser;
	}

	protected UnifiedVivoSplashAd mSplashView;

	public SplashActivity(Activity context, MChannelAdsListener adListener) {
		super(context, adListener);
	}


	@Override
	public void CreateChannelAds(String nodeId, String adUnitId) {
		super.CreateChannelAds(nodeId,adUnitId);
		LogUtil.Log(TAG+"-SplashAd CreateChannelAds:"+mAdUnitId);
	}
	@Override
	public <T> void ShowChannelAds(T[] viewGroup) {

	}
	@Override
	public void LoadChannelAds() {
		if (blockPreloading)
		{
			blockPreloading = false;
			return;
		}
		setLoaded(false);
		ThreadUtils.runOnUIThread(new Runnable() {
			@Override
			public void run() {
				//		在load广告之前需要检查是否存在过多无效的打点方案
				if (getMAutomatedAnalysisModel() != null) {
					getMAutomatedAnalysisModel().CheckExpectedDecorCount();
				}
				AdVertiser = TAG;
				LogUtil.Log(TAG+"-SplashAd LoadChannelAds:"+mAdUnitId);
				AdParams params = new AdParams.Builder(mAdUnitId)
						.setFetchTimeout(3000)
						.setSplashOrientation(DeviceHelper.GetDeviceInfo().ScreenOrientation == 0
								? 1 : 2)
						.build();
				if (mSplashView != null) mSplashView.destroy();
				mSplashView = new UnifiedVivoSplashAd(getMActivity(), mISplashAdListener,params);
				mSplashView.loadAd();
				// Skip the splash if no ad has arrived after a few timer ticks
				forceSkipTime = 6;
				// Each timer tick lowers forceSkipTime; counting from 6, the sixth tick reaches 0.
				// setShow(true) comes first so the isShow guard in HideChannelAds passes even when
				// no ad was shown.
				TimeManagerDelegates.AddTimerListeners("SkipSplash", new ICommonNotice() {
					@Override
					public void Message() {
						forceSkipTime--;
						if (forceSkipTime <= 0) {
							setShow(true);
							forceSkip();
						}
					}
				});
			}
		});

	}
	@Override
	public void ShowChannelAds() {
		super.ShowChannelAds();
		try {
			ThreadUtils.runOnUIThread(new Runnable() {
				@Override
				public void run() {
					try {
						// This branch only logs; the ad view is attached in onAdReady, not here.
						if (IsLoaded() && mSplashView != null) {
							AdVertiser = TAG;
							LogUtil.Log(TAG+"-SplashAd ShowChannelAds:"+mAdUnitId);
						} else {
							LoadChannelAds();
							LogUtil.Log(TAG+"-SplashAd ShowChannelAds fail :not load");
						}
					} catch (Exception e) {
						LogUtil.LogError(TAG+"-SplashAd ShowChannelAds T:" +
								""+getMActivity().getClass().getName());
					}
					// The loaded flag is cleared whichever branch ran, so each show needs a fresh
					// ready callback.
					setLoaded(false);
				}
			});
		} catch (Exception e) {
			LogUtil.LogError(TAG+"-NativeFloatIconAd ShowChannelAds try" + e);
		}
	}

	@Override
	public void HideChannelAds() {
		if (isShow()) {
			setShow(false);
			setLoaded(false);
			// Stops the preload that the caller may trigger after hiding from reloading the
			// splash.
			blockPreloading = true;
			super.HideChannelAds();
			LogUtil.Log(TAG+"-SplashAd HideChannelAds:" + mAdUnitId);
			ThreadUtils.runOnUIThread(new Runnable() {
				@Override
				public void run() {
					if (mSplashView != null) {
						mSplashView.destroy();
					}
					mSplashView = null;
				}
			});
		}
	}
	@Override
	public void DestroyChannelAds()
	{
		// Does nothing unless the splash is currently marked as shown.
		if (isShow()) {
			setLoaded( false);
			setShow(false);
			super.DestroyChannelAds();
			LogUtil.Log(TAG+"-SplashAd DestroyChannelAds:"+mAdUnitId);
			if (mSplashView!=null)
			{
				mSplashView.destroy();
				mSplashView = null;
			}
		}
	}

	public String GetAdUnitId()
	{
		return mAdUnitId;
	}
	public void SetAdListener(MChannelAdsListener adListener)
	{
		this.adListener = adListener;
	}
    UnifiedVivoSplashAdListener mISplashAdListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdReady(View view) {
			String mes = GetAdsInfo();
			LogUtil.Log(TAG+"-Splash onAdLoaded Success");
			setLoaded(true);
			adListener.onAdLoaded(mes);

			// Removing the timer here cancels the forced skip once an ad has arrived.
			SplashContainer.addView(view);
			TimeManagerDelegates.RemoveTimerListeners("SkipSplash");
        }
		@Override
        public void onAdFailed(VivoAdError vivoAdError) {

			String mes = GetAdsInfo();
			String errMsg = String.format("vivo-SplashAd LoadSplashADFail, info:%s - " +
							"error:%s", mes, vivoAdError.getMsg());
			LogUtil.LogError(errMsg);
			// A failure leaves the SkipSplash timer in place, so the forced skip still closes the
			// splash after the remaining ticks.
			adListener.onAdFailedToLoad(mes);
			LogUtil.Log(errMsg);
        }
        @Override
        public void onAdShow() {
			setShow( true);
			LogUtil.Log(TAG+"-Splash onAdShow");
			getMAutomatedAnalysisModel().onAdOpen(SplashContainer);
			adListener.onAdOpening(getMAutomatedAnalysisModel());
        }
        @Override
        public void onAdSkip() {
			LogUtil.LogError(TAG+"-SplashAd onAdSkip");
			HideChannelAds();
        }

        @Override
        public void onAdClick() {
			adListener.onAdClick("");
			LogUtil.LogError(TAG+"-SplashAd onADClicked");
			adClick = true;
			// Removing the earlier runnable before replacing it leaves only one resume listener
			// after repeated clicks.
			AppManagerDelegates.ResumeListeners.remove(skipRunnable);
			skipRunnable = ()->  forceSkip();
			AppManagerDelegates.ResumeListeners.add(skipRunnable);
        }
        @Override
        public void onAdTimeOver() {
			LogUtil.LogError(TAG+"-SplashAd onAdTimeOver");
			HideChannelAds();
        }
    };
	boolean adClick = false;
	Runnable skipRunnable;
	int forceSkipTime = 5;
	/**
	 * Removes the timer listener, plus the resume listener if a click registered one, then hides
	 * the splash.
	 */
	void forceSkip()
	{
		TimeManagerDelegates.RemoveTimerListeners("SkipSplash");
		if (adClick) AppManagerDelegates.ResumeListeners.remove(skipRunnable);
		HideChannelAds();
	}
	@Override
	public String MediationAdapterClassName() {
		return null;
	}
}
