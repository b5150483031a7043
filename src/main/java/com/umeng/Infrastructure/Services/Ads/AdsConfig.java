package com.umeng.Infrastructure.Services.Ads;

import java.util.HashMap;

public class AdsConfig {
    public static final HashMap<String, AdSize> adSizes = new HashMap<>();

    public static AdSize GetAdSizeConfig(String name) {
        return adSizes.get(name);
    }
}
