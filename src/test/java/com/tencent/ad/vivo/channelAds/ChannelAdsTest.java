package com.tencent.ad.vivo.channelAds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.boot.MainActivity;
import com.tencent.ad.Rec;
import com.tencent.ad.vivo.channelAds.common.ChannelAdsBase;
import com.tencent.channel.CCA;
import com.tencent.utils.Tools;
import com.umeng.Infrastructure.Contexts.Units.App.TimeManagerDelegates;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelAdsTest {
    MainActivity act;
    ViewGroup content;
    final Rec rec = new Rec();

    @Before
    public void setUp() {
        // Timer listeners are static; dropping leftovers stops an earlier test's timer from firing
        // here.
        TimeManagerDelegates.RemoveTimerListeners("LoopShowMainImage");
        TimeManagerDelegates.RemoveTimerListeners("SkipSplash");
        act = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted during activity setup before tests inspect the content view.
        idle(0);
        content = act.findViewById(android.R.id.content);
    }

    /**
     * Advances the main looper clock and runs every task due within that many seconds.
     */
    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static void tap(View root, String tag) {
        root.findViewWithTag(tag).performClick();
        idle(0);
    }

    static View dialogView() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d.getWindow().getDecorView();
    }

    /**
     * Compares and then clears, so each expect covers only the events since the previous one.
     */
    void expect(String... events) {
        assertEquals(List.of(events), rec.events);
        rec.events.clear();
    }

    public static void loadAndShow(ChannelAdsBase ad, String id) {
        ad.CreateChannelAds("n", id);
        ad.LoadChannelAds();
        idle(0);
        ad.ShowChannelAds();
        idle(0);
    }

    /**
     * An empty unit id makes loading fail; the event carries the id suffix, e.g. "failed:vivo_"
     * for "".
     */
    void failsWithoutUnitId(ChannelAdsBase ad, String event) {
        ad.CreateChannelAds("n", "");
        ad.LoadChannelAds();
        idle(0);
        expect(event);
    }

    @Test
    public void bannerShowsOverContentAtConfiguredSizeAndEdge() {
        Banner ad = new Banner(act, rec);
        ad.CreateChannelAds("n", "b");
        ad.LoadChannelAds();
        idle(0);
        expect("loaded:onAdLoaded");
        ad.ShowChannelAds();
        idle(0);
        expect("opening:1");
        // The close button sits two levels below the banner box.
        View box = (View) content.findViewWithTag("close").getParent().getParent();
        // The banner is added last, so it draws over the rest of the content.
        assertSame(box, content.getChildAt(content.getChildCount() - 1));
        assertTrue(box.isShown());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) box.getLayoutParams();
        // 20px narrower than the full display width including bars, e.g. 1080 gives 1060. The
        // height is a fixed 150px.
        assertEquals(Tools.getScreenWidthNew(act) - 20, lp.width);
        assertEquals(150, lp.height);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, lp.gravity);
        tap(box, "close");
        expect("closed:vivo_b");
        assertNull(box.getParent());
    }

    @Test
    public void bannerMovesReloadsAndIsDestroyed() {
        Banner ad = new Banner(act, rec);
        ad.CreateChannelAds("n", "b");
        ad.LoadChannelAds();
        idle(0);
        ad.ShowChannelAds(new String[]{"Pos", "top"});
        idle(0);
        View box = (View) content.findViewWithTag("close").getParent().getParent();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) box.getLayoutParams()).gravity);
        assertSame(content, box.getParent());
        rec.events.clear();
        // "createshow" closes the shown banner, then loads and opens a new one, in that order.
        ad.ShowChannelAds(new String[]{"createshow"});
        idle(0);
        expect("closed:vivo_b", "loaded:onAdLoaded", "opening:1");
        assertNull(box.getParent());
        box = (View) content.findViewWithTag("close").getParent().getParent();
        ad.DestroyChannelAds();
        idle(0);
        expect("closed:vivo_b");
        assertNull(box.getParent());
        // After destroy, setting Pos emits nothing by itself. The next show loads again and uses
        // the stored position.
        ad.ShowChannelAds(new String[]{"Pos", "bottom"});
        idle(0);
        ad.ShowChannelAds();
        idle(0);
        expect("loaded:onAdLoaded", "opening:1");
        box = (View) content.findViewWithTag("close").getParent().getParent();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) box.getLayoutParams()).gravity);
        failsWithoutUnitId(ad, "failed:vivo_");
    }

    @Test
    public void interstitialImageAndVideoShowAndClose() {
        for (boolean video : new boolean[]{false, true}) {
            InterstitialAd ad = new InterstitialAd(act, rec, video);
            loadAndShow(ad, "i");
            tap(dialogView(), "close");
            expect("loaded:vivo_i", "opening:1", "closed:vivo_i");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void interstitialNotLoadedClosesAndReloads() {
        InterstitialAd ad = new InterstitialAd(act, rec, false);
        ad.CreateChannelAds("n", "i");
        ad.ShowChannelAds();
        idle(0);
        // Showing before any load reports closed and starts a load.
        expect("closed:vivo_i", "loaded:vivo_i");
        // With an ad loaded, show opens the dialog. After it closes, showing again only reports
        // closed because nothing is loaded.
        ad.ShowChannelAds(new Object[0]);
        idle(0);
        tap(dialogView(), "close");
        expect("opening:1", "closed:vivo_i");
        ad.ShowChannelAds(new Object[0]);
        idle(0);
        expect("closed:vivo_i");
        failsWithoutUnitId(ad, "failed:vivo_");
    }

    @Test
    public void rewardVideoRewardsAndCloses() {
        RewardBasedVideo ad = new RewardBasedVideo(act, rec);
        ad.CreateChannelAds("n", "r");
        ad.LoadChannelAds();
        idle(0);
        ad.ShowChannelAds();
        // Fifteen seconds lets the video run long enough to reward before closing.
        idle(15);
        tap(dialogView(), "close");
        expect("loaded:vivo_r", "opening:1", "rewarded:onAdRewarded", "closed:onAdClosed");
    }

    @Test
    public void rewardVideoLoadsWhenNotLoadedOrAnHourOld() {
        RewardBasedVideo ad = new RewardBasedVideo(act, rec);
        ad.CreateChannelAds("n", "r");
        ad.ShowChannelAds();
        idle(0);
        expect("loaded:vivo_r");
        assertTrue(ad.IsLoaded());
        // Moves the load time back one hour; from that age IsLoaded is false.
        ad.loadTime -= 3600 * 1000;
        assertFalse(ad.IsLoaded());
        Dialog before = ShadowDialog.getLatestDialog();
        ad.ShowChannelAds();
        idle(0);
        expect("loaded:vivo_r");
        // A stale ad is reloaded instead of shown, so no new dialog appears.
        assertSame(before, ShadowDialog.getLatestDialog());
        failsWithoutUnitId(ad, "failed:onAdFailedToLoad");
    }

    @Test
    public void nativeExpressShowsInDialogAndCloses() {
        NativeExpressRecyclerAd ad = new NativeExpressRecyclerAd(act, rec);
        loadAndShow(ad, "e");
        View view = dialogView().findViewWithTag("close");
        assertTrue(view.getParent() instanceof com.vivo.mobilead.unified.nativead.VivoNativeExpressView);
        tap(dialogView(), "close");
        expect("loaded:onAdSuccess", "opening:1", "closed:vivo_e");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void nativeExpressClickHidesOnResume() {
        NativeExpressRecyclerAd ad = new NativeExpressRecyclerAd(act, rec);
        loadAndShow(ad, "e");
        ((View) dialogView().findViewWithTag("close").getParent()).performClick();
        idle(0);
        expect("loaded:onAdSuccess", "opening:1", "click:onClick");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Returning to the app closes an ad that was clicked.
        CCA.OnResume(act);
        idle(0);
        expect("closed:vivo_e");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void floatIconShownAtConfiguredPercentAndCloses() {
        NativeFloatIconAd ad = new NativeFloatIconAd(act, rec);
        loadAndShow(ad, "f");
        View icon = (View) content.findViewWithTag("close").getParent();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) icon.getLayoutParams();
        // The icon sits at 80% of the full width and 30% of the full height, e.g. 864 and 720 on a
        // 1080x2400 display.
        assertEquals((int) (Tools.getScreenWidthNew(act) * 0.8f), lp.leftMargin);
        assertEquals((int) (Tools.getScreenHeightNew(act) * 0.3f), lp.topMargin);
        tap(icon, "close");
        // The float icon opens with no arguments, hence "opening:0".
        expect("loaded:onAdSuccess", "opening:0", "closed:onAdClosed");
        assertNull(icon.getParent());
    }

    @Test
    public void splashShowsAdAndSkipCloses() {
        SplashActivity ad = new SplashActivity(act, rec);
        loadAndShow(ad, "s");
        View root = dialogView();
        ViewGroup box = root.findViewById(act.getResources().getIdentifier("splash_container", "id", act.getPackageName()));
        assertSame(box, root.findViewWithTag("skip").getParent().getParent());
        tap(root, "skip");
        expect("loaded:vivo_s", "opening:1", "closed:vivo_s");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void splashTimeOverAndNoAdSkip() {
        loadAndShow(new SplashActivity(act, rec), "s");
        // After five seconds the splash ends on its own and reports closed.
        idle(5);
        expect("loaded:vivo_s", "opening:1", "closed:vivo_s");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        SplashActivity ad = new SplashActivity(act, rec);
        loadAndShow(ad, "");
        idle(5);
        // An empty id fails twice. The close follows one second later.
        expect("failed:vivo_", "failed:vivo_");
        idle(1);
        expect("closed:vivo_");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
