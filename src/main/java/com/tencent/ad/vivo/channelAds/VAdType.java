/*
 * Integer codes for the kinds of ad target; codes 3 to 7 are unassigned here.
 */
package com.tencent.ad.vivo.channelAds;

/**
 * These int constants are inlined into callers at compile time, so changing one requires
 * recompiling its users.
 */
public interface VAdType {
    /**
     * 网址
     */
    public static final int AD_WEBSITE = 1;
    /**
     * APP推广 下载器
     */
    public static final int AD_APP_DOWNLOADER = 2;
    /**
     * 快游戏
     */
    public static final int AD_RPK = 8;
    /**
     * 预约
     */
    public static final int AD_APP_APPOINTMENT = 9;

}
