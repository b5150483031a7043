package com.tencent.scenes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.message.MessageDispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameActivityTest.NullTextToast.class)
public class GameActivityTest {
    /** Android's Toast.makeText takes null text (showLong sets it after); Robolectric's shadow calls text.toString(). */
    @Implements(Toast.class)
    public static class NullTextToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            return ShadowToast.makeText(context, text == null ? "" : text, duration);
        }
    }

    /**
     * Statics and dispatcher listeners outlive a single activity, so each test starts with no init
     * flag, load state 0 and no leftover listeners.
     */
    @Before
    public void reset() {
        GameActivity.isInit = false;
        GameActivity.loadStae = 0;
        MessageDispatcher.getInstance().RemoveListener("SplashAdHide");
        MessageDispatcher.getInstance().RemoveListener("LoadDataComplete");
    }

    private static GameActivity launch() {
        // setup() drives the activity through create, start and resume, so any splash timers are
        // already posted on the main looper.
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @Test
    public void launchStartsTheGameAfterTheThreeStepsAndFinishes() {
        GameActivity first = launch();
        assertTrue(launch().isFinishing()); // a second one while the first is live
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // obb and ads ready, splash still up
        assertNull(shadowOf(first).getNextStartedActivity());
        assertFalse(first.isFinishing());
        // Three seconds in all: the splash has now ended too, so every step is done and the game
        // activity starts exactly once.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("com.android.boot.MainActivity", shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
    }

    private static Dialog report(GameActivity a) {
        a.OnClickopinion();
        return ShadowDialog.getLatestDialog();
    }

    private static int id(GameActivity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    /**
     * Enters the text, presses OK, then idles so the posted toast and dismiss run before the
     * caller asserts.
     */
    private static void submit(GameActivity a, Dialog d, String text) {
        ((EditText) d.findViewById(id(a, "ui_tellus_content"))).setText(text);
        d.findViewById(id(a, "ui_tellus_ok")).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void reportKeepsEmptyOrTooLongTextAndClosesOnGoodTextOrNo() {
        GameActivity a = launch();
        Dialog d = report(a);
        assertTrue(d.isShowing());
        int toasts = ShadowToast.shownToastCount();
        // Both empty and 501-character text raise a toast and leave the dialog open; 500
        // characters is the longest text accepted.
        submit(a, d, "");
        submit(a, d, "x".repeat(501));
        assertTrue(d.isShowing());
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        submit(a, d, "x".repeat(500));
        assertFalse(d.isShowing());
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        d = report(a);
        d.findViewById(id(a, "ui_tellus_no")).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void onClickUrlViewsTheUrl() {
        GameActivity a = launch();
        a.OnClickUrl("https://example.com/app");
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://example.com/app", i.getDataString());
    }
}
