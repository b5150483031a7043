package com.tencent.utils;

import static org.junit.Assert.*;

import android.util.Log;

import com.tencent.ShadowChannelSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogUtilTest {
    /**
     * debug is static on the shadow and would leak into later tests, so put it back to its
     * default.
     */
    @After
    public void reset() {
        ShadowChannelSDK.debug = true;
    }

    @Test
    public void logsUnderTheGamesTagOnlyWhenItSaysDebug() {
        ShadowChannelSDK.debug = true;
        LogUtil.Log("a");
        LogUtil.LogError(this, LogTag.ADS, "b");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Game");
        assertEquals(2, logs.size());
        assertEquals(Log.INFO, logs.get(0).type);
        assertEquals("a", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        // Error lines with a tag read "TAG->caller:message", e.g. "ADS->" plus this object's
        // toString, then ":b".
        assertEquals("ADS->" + this + ":b", logs.get(1).msg);
        ShadowChannelSDK.debug = false;
        LogUtil.Log("c");
        LogUtil.LogError("d");
        LogUtil.Log(this, LogTag.Ui, "e");
        LogUtil.LogError(this, LogTag.Ui, "f");
        // With debug off, none of the four calls logs, in either overload, so the count stays at
        // the 2 from before.
        assertEquals(2, ShadowLog.getLogsForTag("Game").size());
    }
}
