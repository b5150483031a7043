package com.tencent.ad.vivo.channelAds;

import android.app.Activity;

import com.tencent.ad.interfaces.MChannelAdsListener;
import com.tencent.ad.vivo.channelAds.common.ChannelAdsBase;
import com.tencent.utils.LogTag;
import com.tencent.utils.LogUtil;
import com.tencent.utils.ThreadUtils;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

/** 
 ****************** Vivo插屏 ********************
*/

public class InterstitialAd extends ChannelAdsBase {


	protected String AdVertiser()
	{
		return AdVertiser;
	}
	public static String AdVertiser="vivo";

	
    public InterstitialAd(Activity pActivity, MChannelAdsListener i_adListener,boolean isVideoAd) {
    	super(pActivity,i_adListener);
		this.isVideoAd = isVideoAd;
    }

    public void CreateChannelAds(final String mGroupId,final String mAdUnitId) {
    	super.CreateChannelAds(mGroupId, mAdUnitId);

        LogUtil.Log(this, LogTag.ADS, "vivo-Create InterstitialAd:nodeId="+mGroupId+";adUnitId="+mAdUnitId);
    }

	boolean isVideoAd = false;
	UnifiedVivoInterstitialAd mInterstitialAd;
	/**
	 * Relays SDK callbacks to adListener; the loaded and shown flags set here drive ShowChannelAds
	 * and HideChannelAds.
	 */
	private UnifiedVivoInterstitialAdListener mAdListener = new UnifiedVivoInterstitialAdListener(){

		@Override
		public void onAdShow() {
			LogUtil.Log(this, LogTag.ADS, "vivo-InterstitialAd onAdOpened.");
			// This must be set before the close arrives, since HideChannelAds does nothing unless
			// the ad is marked shown.
			setShow(true);
			
			if(getMAutomatedAnalysisModel() != null) {
				getMAutomatedAnalysisModel().onAdOpen();
				adListener.onAdOpening(new Object[]{getMAutomatedAnalysisModel()});
			} else {
				adListener.onAdOpening((Object[]) null);				
			}
		}

		@Override
		public void onAdFailed(VivoAdError vivoAdError) {
			String info = GetAdsInfo();
			String errorMsg = String.format("vivo-InterstitialAd onNoAD  mAdUnitId：%s , info: %s, adErrorCode:%s", mAdUnitId, info, vivoAdError.getMsg());
			LogUtil.LogError(this, LogTag.ADS, errorMsg);
			adListener.onAdFailedToLoad(info);
		}

		@Override
		public void onAdClick() {
			LogUtil.Log(this, LogTag.ADS, "vivo-InterstitialAd onADClicked.");
			adListener.onAdClick("");
		}

		@Override
		public void onAdReady() {
			setLoaded(true);
			String info = GetAdsInfo();
			LogUtil.Log(this, LogTag.ADS, String.format("vivo-InterstitialAd load mAdUnitId：%s onRenderSuccess___adInfo %s", mAdUnitId, info));
			adListener.onAdLoaded(info);
		}

		@Override
		public void onAdClose() {
			LogUtil.Log(this, LogTag.ADS, "vivo-InterstitialAd onADClosed.");
			// Routed through HideChannelAds so the SDK close and an explicit hide share one
			// guarded path.
			HideChannelAds();
		}


	};
	
	public void LoadChannelAds() {
		LogUtil.Log(this, LogTag.ADS, String.format("vivo-InterstitialAd_load Ad:%s,%s",mAdUnitId,String.valueOf(isVideoAd)));
        AdVertiser="vivo";
		ThreadUtils.runOnUIThread(new Runnable() {
			@Override public void run() {
				try{
					// Each load builds a new SDK object, and the loaded flag stays false until
					// onAdReady fires on that object.
					if(mInterstitialAd != null)
					{
						mInterstitialAd = null;
					}
					setLoaded(false);

					AdParams params = new AdParams.Builder(mAdUnitId).build();
					mInterstitialAd= new UnifiedVivoInterstitialAd(getMActivity(), params, mAdListener);

					// The video flag chosen here must match the show call, which branches on the
					// same field.
					if(!isVideoAd){
                        mInterstitialAd.loadAd();
                    }else{
                        mInterstitialAd.loadVideoAd();
                    }
				} catch (Exception ex) {
					// A failure while building or starting the load is reported like an SDK load
					// failure.
					adListener.onAdFailedToLoad(GetAdsInfo());
				}

			}});

	}

    public boolean IsLoaded() {
        return  isLoaded();
    }
	
	public void ShowChannelAds(){
		if(IsLoaded()){
	    	LogUtil.Log(this, LogTag.ADS, "vivo-InterstitialAd_show:"+mAdUnitId+" isLoaded:"+isLoaded());
			AdVertiser="vivo";
	    	LogUtil.Log("vivo-"+" InterstitialAd Show AdVertiser :"+AdVertiser);
	    	if(getMAutomatedAnalysisModel() != null) {
	    		getMAutomatedAnalysisModel().CheckExpectedDecorCount();
	    	}
	    	ThreadUtils.runOnUIThread(new Runnable() {
				@Override public void run() {
					if(!isVideoAd){
                        mInterstitialAd.showAd();
                    }else{
                        mInterstitialAd.showVideoAd(getMActivity());
                    }
				}
			});
			// Cleared at once so a repeat call before the next onAdReady takes the not-loaded
			// branch.
			setLoaded(false);

		}else {
			// When nothing is loaded, the caller gets a close event straight away and then a new
			// load starts.
			adListener.onAdClosed(GetAdsInfo());
			LoadChannelAds();
		}
	}



	public <T> void ShowChannelAds(final T[] obj)	{
		ThreadUtils.runOnUIThread(new Runnable() {
			@Override public void run() {
				if (isLoaded())
				{
					ShowChannelAds();
					setLoaded(false);
				}else{
					adListener.onAdClosed(GetAdsInfo());
				}
			}
		});

    	LogUtil.Log("vivo-InterstitialAd_show:"+mAdUnitId);
    }

    public void HideChannelAds() {
		if(isShow()) {
			setShow(false);
			setLoaded(false);
			String mes = GetAdsInfo();
			adListener.onAdClosed(mes);

			LogUtil.Log(String.format("vivo-InterstitialAd Close  mAdUnitId：%s ,mes: %s", mAdUnitId, mes));

			mInterstitialAd = null;
		}
    }

    /**
     * Reports a close even when the ad was never shown.
     */
    public void DestroyChannelAds() {
		setLoaded(false);
		adListener.onAdClosed(GetAdsInfo());
		LogUtil.Log("vivo-InterstitialAd_Destroy:"+mAdUnitId);
		mInterstitialAd = null;
    }

    public void CustomizeMethod() {

    }

    public String MediationAdapterClassName() {
        return null;
    }
}
