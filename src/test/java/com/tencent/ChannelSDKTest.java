package com.tencent;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelSDKTest {
    /**
     * JUnit builds a new test instance per test, so each test gets a fresh sdk.
     */
    private final ChannelSDK sdk = new ChannelSDK();

    @Before
    public void reset() {
        // Both collections are static in the shadow and would otherwise carry over between tests.
        ShadowChannelSDK.received.clear();
        ShadowChannelSDK.data.clear();
    }

    @Test
    public void dataCallsKeepTheGamesValues() {
        // An unset key returns whatever default is passed in.
        assertTrue(sdk.GetBool("b", true));
        assertFalse(sdk.GetBool("b", false));
        sdk.SetBool("b", true);
        assertTrue(sdk.GetBool("b", false));
        sdk.SetString("s", "v");
        assertEquals("v", sdk.GetString("s", "d"));
        // ClearData removes every key, so both reads fall back to their defaults.
        sdk.ClearData();
        assertFalse(sdk.GetBool("b", false));
        assertEquals("d", sdk.GetString("s", "d"));
    }

    @Test
    public void adCallsHandTheGamesAnswerToTheCallbackAndNothingWithout() {
        List<String> got = new ArrayList<>();
        sdk.LoadAd("Banner", got::add);
        sdk.ShowAd("Reward", got::add);
        sdk.ShowAd("Reward", new Object[]{1}, got::add);
        sdk.ShowQAd(got::add);
        sdk.ShowCIAd(got::add);
        sdk.ShowLoopInterstitialAd(got::add);
        // Each callback receives the recorded call as a list string. The extra Object[] comes
        // before the ad type, e.g. "[ShowAd, [1], Reward]".
        assertEquals(List.of("[LoadAd, Banner]", "[ShowAd, Reward]", "[ShowAd, [1], Reward]",
                "[ShowQAd]", "[ShowCIAd]", "[ShowLoopInterstitialAd]"), got);
        ShadowChannelSDK.received.clear();
        // With a null callback the call never reaches the shadow at all.
        sdk.LoadAd("Banner", null);
        sdk.ShowAd("Reward", null);
        sdk.ShowAd("Reward", new Object[]{1}, null);
        sdk.ShowQAd(null);
        sdk.ShowCIAd(null);
        sdk.ShowLoopInterstitialAd(null);
        assertTrue(ShadowChannelSDK.received.isEmpty());
    }

    @Test
    public void brandChecksCompareTheDevicesBrand() {
        for (String name : new String[]{"HUAWEI", "HONOR", "OPPO", "vivo", "Xiaomi", "samsung"}) {
            ShadowBuild.setBrand(name);
            // Each brand must match exactly one check, regardless of case; samsung matches none.
            assertEquals(name.equals("samsung") ? "" : name.toLowerCase(), (sdk.isHuawei() ? "huawei" : "") + (sdk.isHonor() ? "honor" : "")
                    + (sdk.isOPPO() ? "oppo" : "") + (sdk.isVIVO() ? "vivo" : "") + (sdk.isXiaomi() ? "xiaomi" : ""));
        }
    }

    @Test
    public void startShowsTheDebugToast() {
        ACCA.channelSDK.Start(Robolectric.buildActivity(Activity.class).setup().get());
        // The toast is posted to the UI thread, so the looper is idled before reading it.
        shadowOf(getMainLooper()).idle();
        assertEquals("Debug Model!!!!!!", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new Object[]{"Start"}, ShadowChannelSDK.received.get(0));
    }
}
