/*
 * Wraps a vivo floating-icon ad in the ChannelAdsBase lifecycle. CreateChannelAds turns the
 * configured position into pixels, LoadChannelAds builds a fresh UnifiedVivoFloatIconAd and
 * requests it, and the shared listener reports ready, failure, click, show and close to
 * adListener. The inherited loaded and shown flags decide whether ShowChannelAds acts. Hide and
 * Destroy clear those flags and release the SDK object, so a new LoadChannelAds is needed before
 * showing again. Loading, showing and hiding are posted to the UI thread.
 */
package com.tencent.ad.vivo.channelAds;

import android.app.Activity;

import com.tencent.ad.interfaces.MChannelAdsListener;
import com.tencent.ad.vivo.channelAds.common.ChannelAdsBase;
import com.tencent.utils.LogUtil;
import com.tencent.utils.ThreadUtils;
import com.tencent.utils.Tools;
import com.umeng.Infrastructure.Services.Ads.AdSize;
import com.umeng.Infrastructure.Services.Ads.AdsConfig;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

public class NativeFloatIconAd extends ChannelAdsBase {

    public static String AdVertiser = "vivo";

    private UnifiedVivoFloatIconAd mFloatAd;


    @Override
    protected String AdVertiser() {
        return NativeExpressRecyclerAd.AdVertiser;
    }

    /**
     * Cached once by GetSize. After that it holds the pixel x and y passed to showAd, not the raw
     * config values.
     */
    protected AdSize mAdSize = null;

    public NativeFloatIconAd(Activity activity, MChannelAdsListener adListener) {
        super(activity, adListener);
    }

    @Override
    public void CreateChannelAds(String nodeId, String adUnitId) {
        super.CreateChannelAds(nodeId, adUnitId);
        LogUtil.Log("vivo-Create FloatIconAd:nodeId=" + nodeId + ";adUnitId=" + adUnitId);
        GetSize();
    }

    void GetSize()
    {
        // The null check keeps the percentage conversion to a single run; repeating it would scale
        // values that are already in pixels.
        if (mAdSize == null) {
            mAdSize = AdsConfig.GetAdSizeConfig("FloatingNative");
            // Config values are read as percent of the screen, using float division. For example,
            // x = 80 on a 1080 px wide screen gives 1080 * 0.8 = 864.
            mAdSize.x = (int) (Tools.getScreenWidthNew(getMActivity()) * (mAdSize.x / 100.0f));
            mAdSize.y = (int) (Tools.getScreenHeightNew(getMActivity()) * (mAdSize.y / 100.0f));
        }
    }

    /**
     * Any previous SDK object is destroyed before being replaced, so each load works on a new
     * instance that reports to the same listener.
     */
    void createNativeAd() {
        if (null != mFloatAd) {
            mFloatAd.destroy();
        }
        mFloatAd = null;
        AdParams.Builder mAdParamsBuilder = new AdParams.Builder(mAdUnitId);

        mFloatAd = new UnifiedVivoFloatIconAd(getMActivity(), mAdParamsBuilder.build(), iNativeAdListener);
    }




    @Override
    public void CustomizeMethod() {

    }

    int time;

    @Override
    public String MediationAdapterClassName() {
        return null;
    }


    /**
     * A single listener instance is handed to every UnifiedVivoFloatIconAd that createNativeAd
     * builds.
     */
    UnifiedVivoFloatIconAdListener iNativeAdListener = new UnifiedVivoFloatIconAdListener() {


        @Override
        public void onAdReady() {
            LogUtil.Log("vivo FloatIconAd onADLoaded INativeAdDataList ");
            // Setting the loaded flag is what lets ShowChannelAds go past its IsLoaded check.
            setLoaded(true);
            adListener.onAdLoaded("onAdSuccess");
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            LogUtil.LogError(String.format("FloatIconAd onAdFailed：%d - error: %s", error.getCode(), error.getMsg()));
            setLoaded(false);
            adListener.onAdFailedToLoad("onAdFailed");
        }

        @Override
        public void onAdClick() {
            LogUtil.Log("vivo FloatIconAd onAdClicked");
            adListener.onAdClick("onClick");
        }

        @Override
        public void onAdShow() {
            LogUtil.Log("vivo FloatIconAd onAdShow ");
            setShow(true);
            adListener.onAdOpening();
        }

        @Override
        public void onAdClose() {
            LogUtil.Log("FloatIconAd onAdClose ");
            // A close from the SDK goes through HideChannelAds, which clears the flags, fires
            // onAdClosed and destroys the ad.
            HideChannelAds();

        }

    };

    @Override
    public void LoadChannelAds() {
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.Log("vivo-Create FloatIconAd LoadChannelAds");

                // createNativeAd runs right before loadAd in the same runnable, so mFloatAd is
                // non-null when loadAd is called.
                createNativeAd();
                mFloatAd.loadAd();
            }
        });
    }

    @Override
    public boolean IsLoaded() {
        return isLoaded();
    }

    @Override
    public void ShowChannelAds() {
        LogUtil.LogError("vivo-FloatIconAd ShowChannelAds");
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (IsLoaded()) {

                        // The shown flag is reset here and set back to true only when the SDK
                        // calls onAdShow.
                        setShow(false);

                        ThreadUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // GetSize is a no-op once the size is cached; it covers a show
                                // that happens without CreateChannelAds having computed it.
                                GetSize();
                                mFloatAd.showAd(getMActivity(), mAdSize.x, mAdSize.y);
                            }
                        });
                        // Clearing loaded means a second ShowChannelAds logs the not-loaded error
                        // instead of showing the same ad again.
                        setLoaded(false);

                    } else {
                        LogUtil.LogError("vivo-FloatIconAd " + mAdUnitId + " 没有加载成功");
                    }
                } catch (Exception ex) {
                    LogUtil.LogError("vivo-NativeFloatIconAd ShowChannelAds try" + ex);
                }
            }
        });
    }

    @Override
    public void HideChannelAds() {
        setLoaded(false);
        setShow(false);
        super.HideChannelAds();
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                adListener.onAdClosed("onAdClosed");
                LogUtil.LogError("vivo-FloatIconAd HideChannelAds");
                if (mFloatAd != null) {
                    mFloatAd.destroy();
                    mFloatAd = null;
                }
            }

        });

    }

    @Override
    public void DestroyChannelAds() {
        super.DestroyChannelAds();
        setLoaded(false);
        setShow(false);
        if (null != mFloatAd) {
            mFloatAd.destroy();
        }
        mFloatAd = null;

    }

}
