package com.umeng.Infrastructure.Services.Ads.Auto;

import android.view.View;

import com.tencent.ad.interfaces.MChannelAdsClient;
import com.tencent.utils.LogTag;
import com.tencent.utils.LogUtil;

/**
 * Records each opening of its ad (how many, and the ad's view) and logs it. It never touches the ad.
 */
public class AutomatedAnalysisModel extends com.tencent.ad.AutomatedAnalysisModel {
    final MChannelAdsClient mClient;
    int mOpenCount;
    View mAdView;

    public AutomatedAnalysisModel(MChannelAdsClient client, String adType) {
        mClient = client;
    }

    @Override
    public void onAdOpen() {
        onAdOpen(null);
    }

    @Override
    public void onAdOpen(View view) {
        mOpenCount++;
        mAdView = view;
        LogUtil.Log(mClient, LogTag.ADS, String.format("opened %d time(s) %s", mOpenCount, view));
    }

    @Override
    public void CheckExpectedDecorCount() {
        mOpenCount = 0;
        mAdView = null;
    }
}
