package com.tencent.ad.vivo.channelAds;

import android.app.Activity;
import android.view.ViewGroup;

import com.tencent.ad.interfaces.MChannelAdsListener;
import com.tencent.ad.vivo.channelAds.common.ChannelNativeExpressBase;
import com.tencent.interfaces.ICommonObject;
import com.tencent.message.MessageDispatcher;
import com.tencent.utils.LogUtil;
import com.tencent.utils.ThreadUtils;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class NativeExpressRecyclerAd extends ChannelNativeExpressBase {
    @Override
    protected String AdVertiser() {
        return AdVertiser;
    }
    public static String AdVertiser = "vivo";

    public NativeExpressRecyclerAd(Activity activity, MChannelAdsListener i_adListener) {
        super(activity,i_adListener);
    }

    private VivoNativeExpressView nativeExpressView;
    private UnifiedVivoNativeExpressAd mNativeAd;



    public void CreateChannelAds(String nodeId, String adUnitId) {
        super.CreateChannelAds(nodeId, adUnitId);
    }

    public void CreateChannelAds(String nodeId, String adUnitId, int nativeType) {

        // The SDK object is created on the UI thread; the two-argument overload above creates
        // none.
        super.CreateChannelAds(nodeId, adUnitId, nativeType,null);
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                createNativeAd();
            }
        });
    }

    void createNativeAd(){
        // The container view is rebuilt on every call, but the SDK ad object only when none exists
        // yet.
        CreateNativeView();

        if (mNativeAd != null) return;

        AdParams.Builder builder = new AdParams
                .Builder(mAdUnitId)
                .setVideoPolicy(1)
                .setNativeExpressWidth(240);

        mNativeAd = new UnifiedVivoNativeExpressAd(getMActivity(), builder.build(),iNativeAdListener);
    }

    public  void  LoadChannelAds(){
        LogUtil.Log("NativeExpressAd LoadChannelAds ");

        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                setShow(false);
                // Dropping the old object makes createNativeAd build a fresh one, so every load
                // uses a new instance.
                if (mNativeAd != null)
                    mNativeAd = null;
                createNativeAd();
                mNativeAd.loadAd();
            }
        });
    }

    public void ShowChannelAds(){
        LogUtil.Log("vivo-ShowChannelAds "+mAdUnitId);
        try {
            if(getMNativeInterstitialView() == null){
                LogUtil.Log("vivo-ShowChannelAds");
            }

            if (IsLoaded())
            {
                super.ShowChannelAds();
                ThreadUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getMNativeInterstitialView() != null) {
                            try {
                                // Cleared first so the container holds only this ad view; errors
                                // while attaching are ignored.
                                getMNativeInterstitialView().removeAllViews();
                                getMNativeInterstitialView().addView(nativeExpressView,getMLayoutParams());
                            }catch (Exception e){
                            }
                        }
                    }
                });
            }
            else{
                // When not loaded, a load is started but nothing is shown; the caller has to show
                // again after onAdReady.
                LoadChannelAds();

                LogUtil.LogError("vivo-NativeExpressADView "+mAdUnitId+" 没有加载成功");
            }
        }catch (Exception e){
            LogUtil.LogError("vivo-NativeExpressADView try"+e);
        }
    }

    public void HideChannelAds(){
        super.HideChannelAds();
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.LogError("vivo-NativeExpressADView HideChannelAds");

                // Drops the resume listener registered in onAdClick so a later resume does not
                // hide again.
                MessageDispatcher.getInstance().RemoveListener("cOnResume");

                if(nativeExpressView != null) {
                    //调用destroy()方法释放
                    nativeExpressView.destroy();
                    // Once destroyed, the view cannot be shown again; a new onAdReady must supply
                    // one.
                    nativeExpressView = null;
                }

                if(getMNativeInterstitialView() != null)
                    getMNativeInterstitialView().removeAllViews();
                // Forces the next createNativeAd to build a new SDK object.
                mNativeAd = null;
            }
        });
    }

    public void DestroyChannelAds(){
        // Unlike HideChannelAds, this teardown runs on the calling thread.
        super.DestroyChannelAds();
        setLoaded(false);

        if(nativeExpressView != null) {
            //调用destroy()方法释放
            nativeExpressView.destroy();
            nativeExpressView = null;
        }

        if(getMNativeInterstitialView() != null)
            getMNativeInterstitialView().removeAllViews();
        mNativeAd = null;
    }

    public String MediationAdapterClassName(){
        return null;
    }

    UnifiedVivoNativeExpressAdListener iNativeAdListener = new UnifiedVivoNativeExpressAdListener() {

        @Override
        public void onAdReady(VivoNativeExpressView nativeExpressAD) {
            LogUtil.Log("NativeExpressAd onADLoaded ");

            // A ready callback without a view counts as a load failure.
            if (nativeExpressAD != null) {
                nativeExpressView = nativeExpressAD;
                setLoaded(true);
                adListener.onAdLoaded("onAdSuccess");
            } else {
                setLoaded(false);
                adListener.onAdFailedToLoad("onAdFailed");
            }
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            LogUtil.LogError(String.format("NativeExpressAd onAdFailed：%d - error: %s",vivoAdError.getCode(),vivoAdError.getMsg()));
            adListener.onAdFailedToLoad("onAdFailed");
            setLoaded(false);
        }

        @Override
        public void onAdClick(VivoNativeExpressView nativeExpressADView) {
            LogUtil.Log("NativeExpressAd onClick");
            adListener.onAdClick("onClick");

            // 点击后回到应用时隐藏广告
            LogUtil.Log("vivo"+" NativeExpressADView onAdClicked:");
            // Each click registers a listener that hides the ad when the app resumes after leaving
            // for the click target.
            MessageDispatcher.getInstance().AddListener("cOnResume", new ICommonObject() {
                @Override
                public void Message(Object... obj) {
                    LogUtil.Log("vivo"+" NativeExpressADView 点击后隐藏:");
                    HideChannelAds();
                }
            });
        }

        @Override
        public void onAdShow(VivoNativeExpressView nativeExpressAD) {
            LogUtil.Log("NativeExpressAd onAdShow ");
            setShow(true);

            if(getMAutomatedAnalysisModel() != null) {

                // Guards getChildAt(0) while the container is still empty.
                if(getMNativeInterstitialView().getChildCount() > 0)
                    getMAutomatedAnalysisModel().onAdOpen((ViewGroup) getMNativeInterstitialView().getChildAt(0));

                // Unlike the interstitial, no opening event is sent when there is no analysis
                // model.
                adListener.onAdOpening(new Object[]{getMAutomatedAnalysisModel()});
            }
        }
        @Override
        public void onAdClose(VivoNativeExpressView nativeExpressADView) {
            LogUtil.Log("NativeExpressAd onAdClose ");
            // An SDK close runs the same teardown as an explicit hide.
            HideChannelAds();
        }
    };
}
