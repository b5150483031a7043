package com.umeng.Infrastructure.Services.Backend.Protocol;

import android.content.Context;

import com.umeng.Constants;
import com.umeng.Infrastructure.Services.Ads.AdSize;
import com.umeng.Infrastructure.Services.Ads.AdsConfig;
import com.umeng.Infrastructure.Services.Ads.AdvertisingLogicConfigure;
import com.umeng.Infrastructure.Services.Ads.AppPlayRemoteConfig;
import com.umeng.Infrastructure.Services.Ads.PackageAdsConfig;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The package's settings, read from the data file that ships in the assets.
 */
public class PackageConfig {
    public static final String FILE = "package_config.json";
    public static PackageInfo packageInfo;

    public static class BaseConfig {
        public boolean Game_Source;
        public boolean Can_Show_Privacy_Button;
    }

    public static class PackageInfo {
        public BaseConfig baseConfig = new BaseConfig();
        public HashMap<String, UIConfig> uiConfigs = new HashMap<>();
    }

    public static void Load(Context context) {
        try (InputStream stream = context.getAssets().open(FILE)) {
            JSONObject json = new JSONObject(new String(stream.readAllBytes(), "UTF-8"));
            Constants.Orientation = json.getInt("Orientation");
            Constants.DeviceInfo.ScreenOrientation = Constants.Orientation;

            PackageInfo info = new PackageInfo();
            JSONObject base = json.getJSONObject("baseConfig");
            info.baseConfig.Game_Source = base.getBoolean("Game_Source");
            info.baseConfig.Can_Show_Privacy_Button = base.getBoolean("Can_Show_Privacy_Button");
            JSONObject ui = json.getJSONObject("uiConfigs");
            for (Iterator<String> keys = ui.keys(); keys.hasNext(); ) {
                String key = keys.next();
                info.uiConfigs.put(key, new UIConfig(ui.getJSONObject(key)));
            }
            packageInfo = info;

            JSONObject sizes = json.getJSONObject("adSizes");
            for (Iterator<String> keys = sizes.keys(); keys.hasNext(); ) {
                String key = keys.next();
                AdsConfig.adSizes.put(key, new AdSize(sizes.getJSONObject(key)));
            }
            AdvertisingLogicConfigure.evaluate_switch = json.getLong("evaluate_switch");
            PackageAdsConfig.mAppPlayRemoteConfig = new AppPlayRemoteConfig(json.getJSONObject("appPlay"));
        } catch (Exception e) {
            throw new IllegalStateException("Can't read " + FILE, e);
        }
    }
}
