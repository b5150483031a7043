package com.tencent;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.android.boot.MainActivity;
import com.tencent.interfaces.ICommonNotice;
import com.tencent.message.MessageDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ACCATest {
    /**
     * Runs both before and after each test because the shadow's lists and flags are static and
     * shared across tests.
     */
    @Before
    @After
    public void reset() {
        ShadowChannelSDK.received.clear();
        ShadowChannelSDK.obb = true;
        ShadowChannelSDK.debug = true;
    }

    /**
     * The most recent recorded call; throws if nothing was recorded.
     */
    private static Object[] last() {
        return ShadowChannelSDK.received.get(ShadowChannelSDK.received.size() - 1);
    }

    @Test
    public void everyCallReachesTheGameAndBringsBackItsAnswer() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        // Setting up MainActivity makes Create, with argument Create, the first call the game
        // receives.
        assertArrayEquals(new Object[]{"Create", "Create"}, ShadowChannelSDK.received.get(0));
        assertSame(app, ACCA.channelSDK.getMApplication());
        assertSame(app, ACCA.MainContext());

        List<String> called = new ArrayList<>();
        ACCA.CheckObb(() -> called.add("obb"));
        assertArrayEquals(new Object[]{"CheckObb"}, last());
        ACCA.IAS(() -> called.add("ads"));
        assertArrayEquals(new Object[]{"InitAdSDK"}, last());
        ICommonNotice notice = () -> called.add("common");
        ACCA.CommonMethod("Key", notice);
        assertArrayEquals(new Object[]{"CommonMethod", "Key", new Object[]{notice}}, last());
        MessageDispatcher.getInstance().AddListener("LoadDataComplete", o -> called.add("parsed"));
        ACCA.ParseData();
        // The parsed answer arrives through the main looper, so it has to be idled before
        // checking.
        shadowOf(getMainLooper()).idle();
        // The dispatcher is a singleton, so the listener is removed to keep it from firing in
        // later tests.
        MessageDispatcher.getInstance().RemoveListener("LoadDataComplete");
        // Callbacks must arrive in call order, one each.
        assertEquals(List.of("obb", "ads", "common", "parsed"), called);

        assertEquals("Game", ACCA.TAG());
        assertTrue(ACCA.IsDebug());
        ShadowChannelSDK.debug = false;
        assertFalse(ACCA.IsDebug());
        ACCA.OPA("market://details?id=x");
        assertArrayEquals(new Object[]{"OpenAppPlay", "market://details?id=x"}, last());
    }

    @Test
    public void checkObbSkipsTheCallbackWhenTheGameSaysNo() {
        ShadowChannelSDK.obb = false;
        ACCA.CheckObb(() -> fail("called back"));
        assertArrayEquals(new Object[]{"CheckObb"}, last());
    }
}
