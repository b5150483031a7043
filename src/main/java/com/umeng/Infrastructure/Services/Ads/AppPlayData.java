package com.umeng.Infrastructure.Services.Ads;

import org.json.JSONObject;

public class AppPlayData {
    private final String appIcon;
    private final String appName;
    private final String appDownloadUrl;
    private final boolean show;

    public AppPlayData(JSONObject json) {
        appIcon = json.optString("appIcon");
        appName = json.optString("appName");
        appDownloadUrl = json.optString("appDownloadUrl");
        show = json.optBoolean("isShow");
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public boolean isShow() {
        return show;
    }
}
