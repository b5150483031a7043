package com.umeng.Infrastructure.Services.Ads;

public class AdvertisingLogicConfigure {
    /** Seconds before the review prompt; 1 or less: no prompt. */
    public static long evaluate_switch;
}
