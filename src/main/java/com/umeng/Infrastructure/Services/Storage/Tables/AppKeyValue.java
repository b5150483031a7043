package com.umeng.Infrastructure.Services.Storage.Tables;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.Scenes.Start.Context.ApplicationContextController;

/** The app's own key-values, kept across runs. */
public class AppKeyValue {
    static SharedPreferences Table() {
        return ApplicationContextController.MainContext().getSharedPreferences("AppKeyValue", Context.MODE_PRIVATE);
    }

    public static boolean GetBool(String key, boolean def) {
        return Table().getBoolean(key, def);
    }

    public static void SetBool(String key, boolean value) {
        Table().edit().putBoolean(key, value).apply();
    }
}
