package com.tencent.channel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;

import com.android.boot.MainActivity;
import com.tencent.channel.interfaces.ChannelServiceListener;
import com.tencent.channel.vivo.VivoConnectService;
import com.tencent.message.MessageDispatcher;
import com.umeng.Infrastructure.Contexts.Units.App.AppManagerDelegates;
import com.umeng.Infrastructure.Services.Ads.AdvertisingLogicConfigure;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CCATest implements ChannelServiceListener {
    ActivityController<MainActivity> ac;
    MainActivity a;
    final List<String> got = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Listeners are static; ones left by earlier tests would otherwise run on resume.
        AppManagerDelegates.ResumeListeners.clear();
        // Resets the SDK's static login flag so every test starts logged out.
        java.lang.reflect.Field f = VivoUnionSDK.class.getDeclaredField("loggedIn");
        f.setAccessible(true);
        f.set(null, false);
        ac = Robolectric.buildActivity(MainActivity.class).setup();
        a = ac.get();
        CCA.InitSDK(a.getApplication());
    }

    /**
     * Installs the app store at the given version; OpenAppPlay and the review prompt depend on it
     * being present and recent enough.
     */
    void store(long version) {
        PackageInfo p = new PackageInfo();
        p.packageName = "com.bbk.appstore";
        p.setLongVersionCode(version);
        shadowOf(a.getPackageManager()).installPackage(p);
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    String opened() {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getPackage() + " " + i.getData();
    }

    /**
     * A quit is detected by DestroyAd being logged under the Game tag.
     */
    boolean quit() {
        return ShadowLog.getLogsForTag("Game").toString().contains("DestroyAd");
    }

    @Test
    public void loginAnswersOnceAfter800ms() {
        CCA.IAS(this);
        CCA.Login();
        // Two logins within the wait still give a single answer, 800ms after the first.
        CCA.Login();
        idle(799);
        assertTrue(got.isEmpty());
        idle(1000);
        assertEquals(List.of("login true success"), got);
    }

    @Test
    public void noListenerLeavesSdkUninitialised() {
        // Without a listener the SDK stays uninitialised, so the back button shows no exit dialog.
        CCA.IAS(null);
        CCA.OnClickBackBtn();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void exitConfirmEndsGameCancelDoesNothing() {
        CCA.IAS(this);
        CCA.OnClickBackBtn();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        // Cancelling must not log, finish or kill the process.
        assertFalse(quit() || a.isFinishing() || ShadowProcess.wasKilled(Process.myPid()));
        CCA.OnClickBackBtn();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(quit() && a.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void openAppPlayOnlyWithStoreNoticeEitherWay() {
        // Without the store nothing opens, yet the notice runs both times. The last path segment
        // becomes the id, e.g. com.game.b.
        CCA.OpenAppPlay("https://x/apps/com.game.b", () -> got.add("notice"));
        assertNull(opened());
        store(1);
        CCA.OpenAppPlay("https://x/apps/com.game.b", () -> got.add("notice"));
        assertEquals("com.bbk.appstore market://details?id=com.game.b", opened());
        assertEquals(List.of("notice", "notice"), got);
    }

    @Test
    public void reviewAfterSwitchSecondsThenRatedOnce() {
        store(5020);
        CCA.IAS(this);
        CCA.Str();
        // The review page opens exactly 60 000 ms after Str, and not a millisecond earlier.
        idle(59_999);
        assertNull(opened());
        idle(1);
        assertEquals("com.bbk.appstore market://details?id=" + a.getPackageName() + "&th_name=need_comment", opened());
        // Once rated, Str opens nothing more and jumptocomment only shows a toast.
        CCA.Str();
        idle(120_000);
        assertNull(opened());
        CCA.CommonMethod(new Object[]{"jumptocomment"});
        assertEquals("已经评价过了", ShadowToast.getTextOfLatestToast());
        assertNull(opened());
    }

    @Test
    public void reviewWaitsForMainActivityToResume() {
        store(5020);
        CCA.IAS(this);
        CCA.Str();
        // While paused the timer elapses without opening anything. The page opens within a second
        // of resuming.
        ac.pause();
        idle(120_000);
        assertNull(opened());
        ac.resume();
        idle(1000);
        assertNotNull(opened());
    }

    @Test
    public void reviewOffOrOldStore() {
        long s = AdvertisingLogicConfigure.evaluate_switch;
        store(5020);
        CCA.IAS(this);
        // Switch value 1 turns the review off. The old value is restored so later tests are
        // unaffected.
        AdvertisingLogicConfigure.evaluate_switch = 1;
        CCA.Str();
        idle(120_000);
        AdvertisingLogicConfigure.evaluate_switch = s;
        assertNull(opened());
        // Store version 5019 is below 5020, so jumptocomment opens nothing.
        store(5019);
        CCA.InitSDK(a.getApplication());
        CCA.IAS(this);
        CCA.CommonMethod(new Object[]{"jumptocomment"});
        assertNull(opened());
    }

    @Test
    public void commonMethods() {
        CCA.CommonMethod(new Object[]{"vivologin"});
        CCA.CommonMethod(new Object[]{"ChannelL"});
        CCA.CommonMethod(new Object[]{"ADSEvent"});
        CCA.CommonMethod(new Object[]{""});
        CCA.CommonMethod(new Object[0]);
        CCA.CommonMethod(null);
        // Only two of the six calls log under umeng; empty and null arrays are accepted without
        // error.
        assertEquals(2, ShadowLog.getLogsForTag("umeng").size());
        assertNull(opened());
        MessageDispatcher.getInstance().AddListener("cOnResume", o -> got.add("cOnResume"));
        CCA.OnResume(a);
        MessageDispatcher.getInstance().RemoveListener("cOnResume");
        assertEquals(List.of("cOnResume"), got);
        assertEquals("vivo", CCA.GetChannelIdentifier());
    }

    @Test
    public void checkMinorAnswersCallback() {
        CCA.IAS(this);
        // Before login the minor check answers false; after login it answers true.
        VivoConnectService.getInstance().CheckMinor(b -> got.add("minor " + b));
        idle(0);
        CCA.Login();
        idle(1000);
        VivoConnectService.getInstance().CheckMinor(b -> got.add("minor " + b));
        idle(0);
        assertEquals(List.of("minor false", "login true success", "minor true"), got);
    }

    public void onLogin(boolean code, String msg) { got.add("login " + code + " " + msg); }
    public void onInitialize(int code, String msg) {}
    public void onAdult(boolean status, String data) {}
    public void onPurchase(boolean code, String msg) {}
    public void onSDKUpdate(int code, String msg) {}
    public void onDownload(boolean code, String msg) {}
    public void onQuit() {}
}
