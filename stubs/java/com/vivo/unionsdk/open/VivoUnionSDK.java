/* Stand-in for vivo's union (account) SDK (not served): privacy consent, login, exit dialog and real-name check; see README. */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class VivoUnionSDK {
    private static boolean privacyAgreed;
    private static boolean loggedIn;
    private static VivoAccountCallback accountCallback;

    private VivoUnionSDK() {
    }

    public static void onPrivacyAgreed(Context context) {
        privacyAgreed = true;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        final VivoAccountCallback callback = accountCallback;
        post(() -> {
            loggedIn = true;
            if (callback != null) {
                callback.onVivoAccountLogin(UUID.randomUUID().toString(),
                        UUID.randomUUID().toString().replace("-", ""), UUID.randomUUID().toString());
            }
        });
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("退出游戏?")
                .setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .show();
    }

    public static void getRealNameInfo(Activity activity, final VivoRealNameInfoCallback callback) {
        post(() -> {
            if (loggedIn) {
                callback.onGetRealNameInfoSucc(true, 0);
            } else {
                callback.onGetRealNameInfoFailed();
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
