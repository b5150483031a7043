package com.umeng.Infrastructure.Services.Ads;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The recommended apps of the app store ("app play"). */
public class AppPlayRemoteConfig {
    private final boolean isEnable;
    private final ArrayList<AppPlayData> appList = new ArrayList<>();

    public AppPlayRemoteConfig(JSONObject json) {
        isEnable = json.optBoolean("isEnable");
        JSONArray apps = json.optJSONArray("appList");
        for (int i = 0; apps != null && i < apps.length(); i++) {
            appList.add(new AppPlayData(apps.optJSONObject(i)));
        }
    }

    public boolean getIsEnable() {
        return isEnable;
    }

    public ArrayList<AppPlayData> getAppList() {
        return appList;
    }
}
