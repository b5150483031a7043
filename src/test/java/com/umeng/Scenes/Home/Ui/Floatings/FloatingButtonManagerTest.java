package com.umeng.Scenes.Home.Ui.Floatings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.boot.MainActivity;
import com.bumptech.glide.Glide;
import com.umeng.Infrastructure.Contexts.Units.App.TimeManagerDelegates;
import com.umeng.Infrastructure.Services.Ads.AppPlayRemoteConfig;
import com.umeng.Infrastructure.Services.Ads.PackageAdsConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FloatingButtonManagerTest {
    FloatingButtonViewTest t = new FloatingButtonViewTest();
    FloatingButtonManager m;

    @Before
    public void setUp() throws Exception {
        // The singleton and its timer listener are static; clearing both gives each test a fresh
        // manager with one timer.
        FloatingButtonManager.instance = null;
        TimeManagerDelegates.RemoveTimerListeners("LoopShowMainImage");
        // Reuses the view test's setup: drops the dialog container and launches MainActivity.
        t.setUp();
    }

    @After
    public void tearDown() {
        // Stops Glide's shared instance so background loads from this test cannot post into the
        // next.
        Glide.tearDown();
    }

    /**
     * Glide decodes off the main thread, so poll up to 100 times, idling then sleeping 50 ms,
     * about five seconds in all.
     */
    static void await(BooleanSupplier c) throws InterruptedException {
        for (int i = 0; i < 100 && !c.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(c.getAsBoolean());
    }

    HashMap<String, View> listed() throws InterruptedException {
        m = FloatingButtonManager.Instance();
        // Only apps marked as shown are listed; this config gives two.
        await(() -> m.listContainer.getChildCount() == 2);
        HashMap<String, View> items = new HashMap<>();
        for (int i = 0; i < 2; i++) {
            View item = m.listContainer.getChildAt(i);
            assertNotNull(((ImageView) item.findViewById(m.appPlayItemGifId)).getDrawable());
            items.put(((TextView) item.findViewById(m.appPlayItemTextId)).getText().toString(), item);
        }
        return items;
    }

    @Test
    public void listsShownAppsAndOpensTheChosenOne() throws Exception {
        HashMap<String, View> items = listed();
        assertEquals(2, items.size());
        assertTrue(items.containsKey("消消乐"));
        items.get("跑酷").performClick();
        assertTrue(ShadowLog.getLogsForTag("Game").stream().anyMatch(l -> l.msg.equals(
                "[OpenAppPlay, https://appstore.vivo.com.cn/appinfo/com.example.runner] -> null")));
    }

    @Test
    public void mainIconTurnsEveryThreeTicks() throws Exception {
        listed();
        // The first tick, after one second, sets the main icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> m.imageMain.getDrawable() != null);
        Drawable first = m.imageMain.getDrawable();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two more ticks, three seconds in all, leave the icon unchanged.
        assertSame(first, m.imageMain.getDrawable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The fourth second brings the next icon.
        await(() -> m.imageMain.getDrawable() != first);
    }

    @Test
    public void buttonShowsHidesAndTapOpensAppPlayDialog() throws Exception {
        listed();
        AppPlayButtonView b = FloatingButtonViewTest.win(AppPlayButtonView.class);
        assertSame(m.appPlayButtonView, b);
        assertEquals(Gravity.RIGHT | Gravity.TOP, ((WindowManager.LayoutParams) b.getLayoutParams()).gravity);
        m.ShowFloatingButton();
        assertEquals(View.VISIBLE, b.GetViewGroup().getVisibility());
        m.HideFloatingButton();
        assertEquals(View.GONE, b.GetViewGroup().getVisibility());
        FloatingButtonViewTest.tap(b);
        assertNotNull(t.find(ShadowDialog.getLatestDialog(), "scroll_container"));
    }

    @Test
    public void noButtonWhenDisabledOrWithoutApps() throws Exception {
        // A disabled config and an empty app list each give no button, and no window is added.
        for (String json : new String[]{"{isEnable:false,appList:[{appIcon:x,isShow:true}]}", "{isEnable:true,appList:[]}"}) {
            FloatingButtonManager.instance = null;
            PackageAdsConfig.mAppPlayRemoteConfig = new AppPlayRemoteConfig(new JSONObject(json));
            assertNull(FloatingButtonManager.Instance().appPlayButtonView);
        }
        assertNull(FloatingButtonViewTest.win(AppPlayButtonView.class));
    }

    @Test
    public void clearedIconLoadDoesNotCrash() throws Exception {
        listed();
        // Pausing requests clears pending icon loads; the two listed items must still be there
        // afterwards.
        Glide.with(t.a).pauseAllRequests();
        assertEquals(2, m.listContainer.getChildCount());
    }
}
