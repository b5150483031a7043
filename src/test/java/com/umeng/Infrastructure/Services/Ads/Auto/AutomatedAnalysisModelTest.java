package com.umeng.Infrastructure.Services.Ads.Auto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.android.boot.MainActivity;
import com.tencent.ad.Rec;
import com.tencent.ad.vivo.channelAds.Banner;
import com.tencent.ad.vivo.channelAds.ChannelAdsTest;
import com.tencent.ad.vivo.channelAds.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutomatedAnalysisModelTest {
    final Rec rec = new Rec();

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordsEachOpeningAndDropsItBeforeTheNextShow() {
        Activity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChannelAdsTest.loadAndShow(new Banner(act, rec), "b");
        // opened[0] holds the model of the latest opening.
        AutomatedAnalysisModel model = (AutomatedAnalysisModel) rec.opened[0];
        assertEquals(1, model.mOpenCount);
        // An empty event list gives no automated event.
        assertNull(model.AutomatedEvent(new ArrayList<>()));
        // The model keeps the banner's container, which is the grandparent of the view tagged
        // "close".
        assertSame(act.findViewById(android.R.id.content).findViewWithTag("close").getParent().getParent(), model.mAdView);
        InterstitialAd ad = new InterstitialAd(act, rec, false);
        ad.CreateChannelAds("n", "i");
        // Two rounds show that each new show starts a fresh model, with its count back at 1,
        // rather than adding to the previous one.
        for (int i = 0; i < 2; i++) {
            ad.LoadChannelAds();
            idle();
            ad.ShowChannelAds();
            idle();
            model = (AutomatedAnalysisModel) rec.opened[0];
            assertEquals(1, model.mOpenCount);
            ShadowDialog.getLatestDialog().findViewById(android.R.id.content).findViewWithTag("close").performClick();
            idle();
        }
        // The first pair comes from the banner, then each interstitial round logs loaded, opening
        // and closed.
        assertEquals(List.of("loaded:onAdLoaded", "opening:1", "loaded:vivo_i", "opening:1", "closed:vivo_i",
                "loaded:vivo_i", "opening:1", "closed:vivo_i"), rec.events);
    }
}
