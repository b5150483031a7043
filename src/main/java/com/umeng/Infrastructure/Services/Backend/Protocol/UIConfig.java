package com.umeng.Infrastructure.Services.Backend.Protocol;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/** The settings of one of the SDK's views: title, texts, and its other values by name. */
public class UIConfig {
    public String Title;
    public String[] Desc;
    public HashMap<String, Object> Configs = new HashMap<>();

    public UIConfig(JSONObject json) {
        Title = json.optString("Title");
        JSONArray desc = json.optJSONArray("Desc");
        Desc = new String[desc == null ? 0 : desc.length()];
        for (int i = 0; i < Desc.length; i++) {
            Desc[i] = desc.optString(i);
        }
        JSONObject configs = json.optJSONObject("Configs");
        if (configs != null) {
            for (Iterator<String> keys = configs.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Configs.put(key, configs.opt(key));
            }
        }
    }
}
