/*
 * Shows a vivo unified banner inside a container owned by the base class and reports its lifecycle
 * to an MChannelAdsListener. LoadChannelAds builds a UnifiedVivoBannerAd sized from getMAdSize and
 * calls loadAd. The SDK then calls the inner listener, whose onAdReady attaches the view and marks
 * the ad loaded. Hide, Destroy and the SDK close event each destroy the ad object, and most of
 * this work is posted to the UI thread.
 */
package com.tencent.ad.vivo.channelAds;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.ad.interfaces.MChannelAdsListener;
import com.tencent.ad.vivo.channelAds.common.ChannelBannelBase;
import com.tencent.utils.LogTag;
import com.tencent.utils.LogUtil;
import com.tencent.utils.ThreadUtils;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/** 
 ****************** Vivo横幅 ********************
*/
public class Banner extends ChannelBannelBase {
    protected String AdVertiser() { return AdVertiser; }
    /**
     * This field is static, so every Banner instance shares it, and the load and show paths write
     * vivo back into it.
     */
    public static String AdVertiser = "vivo";

    public Banner(Activity activity, MChannelAdsListener i_adListener) {
        super(activity, i_adListener);
    }

    public void CreateChannelAds(final String mGroupId, final String mAdUnitId) {
        super.CreateChannelAds(mGroupId,mAdUnitId);

        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.Log("vivo-创建Banner:nodeId="+mGroupId+";adUnitId="+mAdUnitId);
                createBanner();
            }
        });
    }

    void createBanner(){
        // Destroying the previous ad first keeps one live banner per instance when this runs
        // again.
        if(bannerView != null)  bannerView.destroy();

        // The size comes from the base class ad size, and the SDK refreshes the banner every 30
        // seconds.
        AdParams params = new AdParams.Builder(mAdUnitId)
                .setNativeExpressWidth(getMAdSize().width)
                .setNativeExpressHegiht(getMAdSize().height)
                .setRefreshIntervalSeconds(30)
                .build();

        bannerView = new UnifiedVivoBannerAd(getMActivity(),params, hAdListener);

        LogUtil.Log("vivo-banner createBanner.");
    }

    private UnifiedVivoBannerAd bannerView;
    private  UnifiedVivoBannerAdListener hAdListener = new UnifiedVivoBannerAdListener(){

        @Override
        public void onAdReady(View view) {
            // A null view leaves the loaded flag unset and sends no onAdLoaded.
            if(view != null){
                setLoaded(true);
                boolean isCallback = true;
                // An Android view can have only one parent, so a view held elsewhere is detached
                // first, while one already in the container is not added again.
                if (view.getParent() != null) {
                    if (view.getParent() != getMBannerContainer()) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    } else {
                        isCallback = false;
                    }
                }
                if (isCallback) {
                    RelativeLayout.LayoutParams viewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // The position is matched case-insensitively: top pins the banner to the top
                    // and any other value pins it to the bottom, centred horizontally either way.
                    if (getMAdSize().pos.toLowerCase().equals("top")) {
                        viewParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    } else {
                        viewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    viewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);

                    getMBannerContainer().addView(view, viewParam);
                }

                adListener.onAdLoaded("onAdLoaded");
            }else {
                LogUtil.LogError("vivo-banner addView error => View = null");
            }

            LogUtil.Log("vivo-banner onAdLoaded id:"+mAdUnitId);
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            String errorLog = String.format("vivo-banner NoAd id: %s, error msg: %s", mAdUnitId, vivoAdError.getMsg());
            LogUtil.LogError(this, LogTag.ADS, errorLog);
            // The SDK message is only logged, and the listener receives GetAdsInfo instead.
            adListener.onAdFailedToLoad(GetAdsInfo());
        }

        @Override
        public void onAdShow() {
            LogUtil.Log("vivo-banner onADShow.");
            setShow(true);

            // When an analysis model exists, it is told the container opened and is passed on;
            // otherwise onAdOpening gets a null array.
            if(getMAutomatedAnalysisModel() != null) {
                getMAutomatedAnalysisModel().onAdOpen(getMBannerContainer());
                adListener.onAdOpening(new Object[]{getMAutomatedAnalysisModel()});
            } else {
                adListener.onAdOpening((Object[]) null);
            }

            // Raises the container above its siblings so the banner is not covered.
            if(getMBannerContainer() != null)
                getMBannerContainer().bringToFront();
        }

        @Override
        public void onAdClick() {
            LogUtil.Log("vivo-banner onADClicked.");
            adListener.onAdClick("");
        }

        @Override
        public void onAdClose() {
            LogUtil.Log("vivo-banner onAdClosed.");

            // A user close takes the normal hide path, which destroys the ad object.
            HideChannelAds();
        }


    };

    public void LoadChannelAds() {
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (getMBannerContainer() == null)
                    CreateContainer();

                if (bannerView != null) {
                    bannerView.destroy();
                    bannerView = null;
                }
                // A fresh ad object is built on each load, so bannerView is non-null when loadAd
                // runs below.
                createBanner();

                AdVertiser = "vivo";
                LogUtil.Log("vivo-banner LoadChannelAds:"+mAdUnitId);
                bannerView.loadAd();
            }
        });
    }

    /**
     * Both checks matter because HideChannelAds nulls bannerView but keeps the flag, so after a
     * hide this returns false and the next show reloads.
     */
    public boolean IsLoaded() {
        return  bannerView != null && isLoaded();
    }

    //Show：无参调用
    public void ShowChannelAds() {
        super.ShowChannelAds();

        LogUtil.Log("vivo- Show Banner :"+mAdUnitId);
        // When nothing is loaded, this only starts a load, and onAdReady adds the view later.
        if (!IsLoaded()) {
            LogUtil.Log("vivo- no load Banner");
            LoadChannelAds();
        }
        else
        {
            AdVertiser = "vivo";
        }
    }

    //Show：有参调用
    public <T> void ShowChannelAds(final T[] obj){
        LogUtil.Log("vivo-"+"Banner ShowChannelAds2");
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {

                // If obj[0] is Pos or Position (exact case), the banner moves to the position in
                // obj[1]; createshow in any case destroys and reloads it. ShowChannelAds runs for
                // every input, even null or empty.
                if (obj != null && obj.length > 0 && obj[0] instanceof String)
                {
                    String op = (String) obj[0];

                    if (op.equals("Pos") || op.equals("Position")) {
                        ChangePos((String) obj[1]);
                    }
                    else if (op.toLowerCase().equals("createshow"))
                    {
                        DestroyChannelAds();
                        LoadChannelAds();
                    }
                }

                ShowChannelAds();
            }
        });
    }

    /**
     * The base hide runs at once, the destroy is posted to the UI thread, and the loaded flag is
     * kept.
     */
    public void HideChannelAds() {

        super.HideChannelAds();
        LogUtil.Log("vivo-banner HideChannelAds");
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {

                //调用destroy()方法销毁广告
                if (bannerView != null) {
                    bannerView.destroy();
                    bannerView = null;
                }
            }
        });
    }

    public void DestroyChannelAds() {
        super.DestroyChannelAds();

        // Clearing the flag here makes IsLoaded false before the posted destroy runs.
        setLoaded(false);
        ThreadUtils.runOnUIThread(new Runnable() {
        @Override
        public void run() {

            //调用destroy()方法销毁广告
            if (bannerView != null) {
                bannerView.destroy();
                bannerView = null;
            }
        }
    });
    }

    /**
     * No mediation adapter class name is reported for this channel.
     */
    public String MediationAdapterClassName() {
        return null;
    }
}
