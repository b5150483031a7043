package com.umeng.Infrastructure.Services.Ads;

import org.json.JSONObject;

/** An ad's size, edge ("top" / "bottom") and position (x, y in percent of the screen). */
public class AdSize {
    public int width;
    public int height;
    public String pos;
    public int x;
    public int y;

    public AdSize(JSONObject json) {
        width = json.optInt("width");
        height = json.optInt("height");
        pos = json.optString("pos", "bottom");
        x = json.optInt("x");
        y = json.optInt("y");
    }
}
