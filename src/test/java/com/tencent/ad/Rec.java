package com.tencent.ad;

import com.tencent.ad.interfaces.MChannelAdsListener;

import java.util.ArrayList;
import java.util.List;

/** The game's listener: records each callback as "event:arg". */
public class Rec implements MChannelAdsListener {
    public final List<String> events = new ArrayList<>();
    public Object[] opened;

    /**
     * Events read "event:arg"; callbacks without an argument leave it empty, e.g. "started:".
     */
    void add(String event, Object arg) { events.add(event + ":" + arg); }
    public void onAdLoaded(String s) { add("loaded", s); }
    public void onAdFailedToLoad(String s) { add("failed", s); }
    /**
     * Records the argument count (0 for a null array) and keeps the array in opened.
     */
    public void onAdOpening(Object... o) { opened = o; add("opening", o == null ? 0 : o.length); }
    public void onAdStarted() { add("started", ""); }
    public void onAdClick(String s) { add("click", s); }
    public void onAdLeavingApplication() { add("leaving", ""); }
    public void onAdRewarded(String s) { add("rewarded", s); }
    public void onAdClosed(String s) { add("closed", s); }
    public void onFrequency() { add("frequency", ""); }
    public void onVideoCloseAfterComplete(String s) { add("videoClose", s); }
    public void onNetError(String s) { add("netError", s); }
}
