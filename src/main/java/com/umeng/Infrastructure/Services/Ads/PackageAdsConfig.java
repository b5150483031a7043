package com.umeng.Infrastructure.Services.Ads;

public class PackageAdsConfig {
    public static AppPlayRemoteConfig mAppPlayRemoteConfig;
}
