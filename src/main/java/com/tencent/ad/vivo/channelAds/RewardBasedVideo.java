/*
 * Wraps a rewarded-video ad from the vivo unified ad SDK in the ChannelAdsBase lifecycle.
 * LoadChannelAds arms a one-shot load report and, on the UI thread, destroys any earlier ad object
 * before creating and loading a new one. The listener's onAdReady or onAdFailed then reports that
 * load to adListener. ShowChannelAds shows the ad only while IsLoaded holds, and otherwise starts
 * a new load. When the ad closes, HideChannelAds tears down the ad object and reports the close.
 */
package com.tencent.ad.vivo.channelAds;

import android.app.Activity;

import com.tencent.ad.interfaces.MChannelAdsListener;
import com.tencent.ad.vivo.channelAds.common.ChannelAdsBase;
import com.tencent.utils.LogUtil;
import com.tencent.utils.ThreadUtils;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import java.util.Locale;

public class RewardBasedVideo extends ChannelAdsBase {
	final static String TAG = "vivo";
	public static String AdVertiser = "vivo";
	/**
	 * Time in milliseconds of the last ready callback that was reported; IsLoaded uses it for the
	 * one-hour expiry.
	 */
	long loadTime;
	/**
	 * Set by each LoadChannelAds and cleared by the first ready or failed callback, so each load
	 * reaches adListener at most once.
	 */
	boolean loadCallBack = false;
	@Override
	protected String AdVertiser() {
		return AdVertiser;
	}

	public RewardBasedVideo(Activity context, MChannelAdsListener adListener) {
		super(context, adListener);
	}

	private  UnifiedVivoRewardVideoAd mVideoAD;
	@Override
	public void CreateChannelAds(String nodeId, String adUnitId) {
		super.CreateChannelAds(nodeId, adUnitId);

		LogUtil.LogError(TAG+"-创建 RewardVideo:" +
				"nodeId="+mNodeId+";adUnitId="+mAdUnitId);
	}


	boolean isReward;

	@Override
	public void LoadChannelAds() {
		// AdVertiser is static, public and shared by all instances, so it is set back to TAG
		// before each load.
		AdVertiser = TAG;
		LogUtil.Log(TAG+"-加载 RewardVideo:" +
				"nodeId="+mNodeId+";adUnitId="+mAdUnitId);
		isReward = false;
		loadCallBack = true;
		ThreadUtils.runOnUIThread(new Runnable() {
			@Override
			public void run() {
				// Destroying the previous object first keeps a single live ad per instance, all
				// wired to the same listener field.
				if (mVideoAD!=null) {
					mVideoAD.destroy();
					mVideoAD = null;
				}
				AdParams params = new AdParams.Builder(mAdUnitId).build();
				mVideoAD = new UnifiedVivoRewardVideoAd(getMActivity(),params,iRewardVideoAdListener);
				mVideoAD.loadAd();
			}
		});

	}

	@Override
	public boolean IsLoaded() {
		// 3600*1000 is 3,600,000 ms, so an ad that became ready at time t counts as loaded until t
		// plus one hour; after that, ShowChannelAds reloads instead of showing.
		return mVideoAD !=null && isLoaded() && System.currentTimeMillis() - loadTime < 3600*1000;
	}

	@Override
	public void CustomizeMethod()
	{

	}

	@Override
	public void ShowChannelAds() {
		ThreadUtils.runOnUIThread(new Runnable() {
			@Override
			public void run() {
				try {
					if (IsLoaded())
					{
						if (getMAutomatedAnalysisModel()!=null) {
							getMAutomatedAnalysisModel().CheckExpectedDecorCount();
						}
						LogUtil.LogError(TAG+" RewardVideo ShowChannelAds:"+mAdUnitId);
						mVideoAD.showAd(getMActivity());
						// Clearing the flag right after showing sends a second ShowChannelAds
						// call, made before a new load, to the reload branch.
						setLoaded(false);

					}
					else {

						// The ad is missing, not loaded or expired, so only a load starts here;
						// the caller has to call ShowChannelAds again after onAdLoaded.
						LoadChannelAds();
						LogUtil.Log(TAG+" RewardVideo   show error need load.");
					}
				}
				catch (Exception e)
				{
					LogUtil.LogError(TAG+"-RewardBasedVideo ShowChannelAds try" +e);
				}
			}
		});

	}

	@Override
	public void HideChannelAds() {
		LogUtil.Log(TAG+"- RewardVideo HideChannelAds");
		// isShow is set only in onAdShow, so a close is reported once and only for an ad that
		// actually appeared.
		if (isShow())
		{
			setShow(false);
			setLoaded(false);
			if (mVideoAD!=null)
			{
				mVideoAD.destroy();
				mVideoAD = null;
			}
			adListener.onAdClosed("onAdClosed");
		}
	}

	@Override
	public String MediationAdapterClassName() {
		return null;
	}

	public void OnAdRewarded()
	{
		adListener.onAdRewarded(mAdUnitId);
	}

    UnifiedVivoRewardVideoAdListener iRewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {

        @Override
        public void onAdReady() {
			String mes = GetAdsInfo();
			LogUtil.Log(TAG+"- RewardVideo load Success:"+mes);
            // Further ready events for an already reported load are logged but not passed on.
            if (!loadCallBack) return;
            loadCallBack = false;
            setLoaded(true);
			loadTime = System.currentTimeMillis();
			adListener.onAdLoaded(mes);
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
			LogUtil.LogError(String.format(Locale.getDefault(), TAG
							+"- RewardVideo onError:%s, error msg: %s"
					, mAdUnitId,vivoAdError.getMsg()));
            if (!loadCallBack) return;
            loadCallBack = false;
			adListener.onAdFailedToLoad("onAdFailedToLoad");
        }

		@Override
		public void onAdClick() {
			LogUtil.LogError(TAG + "- RewardVideo onAdClick");
			adListener.onAdClick("");
		}

		@Override
		public void onAdShow() {
            setShow(true);
			if (getMAutomatedAnalysisModel() != null) {
				getMAutomatedAnalysisModel().onAdOpen();
				adListener.onAdOpening(getMAutomatedAnalysisModel());
			}
			LogUtil.Log(TAG+"-video onRewardAdOpened:");
		}

        @Override
        public void onAdClose() {
			String mes = GetAdsInfo();
			LogUtil.Log(String.format(Locale.getDefault(),TAG+"-Reward Video Close " +
							"mAdUnitId: %s,mes:%s",
					mAdUnitId,mes));
			// An SDK close runs through HideChannelAds, which destroys mVideoAD, so another load
			// is needed before the next show.
			HideChannelAds();
        }

        @Override
        public void onRewardVerify() {
			LogUtil.Log(TAG+"-video onRewardVerify");
			// The reward is reported with a fixed string, while OnAdRewarded passes the unit id.
			adListener.onAdRewarded("onAdRewarded");
        }

    };

}
