/* Stand-in for vivo's ad SDK (not served): reward video ad shown as a full-screen dialog, rewarded after 15 s; see README. */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.app.Dialog;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInViews;

public class UnifiedVivoRewardVideoAd {
    public static final long VIDEO_LENGTH_MILLIS = 15000;

    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private boolean ready;
    private boolean destroyed;
    private Dialog dialog;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        if (StandInViews.isEmpty(params)) {
            fire(() -> listener.onAdFailed(StandInViews.emptyIdError()));
            return;
        }
        fire(() -> {
            ready = true;
            listener.onAdReady();
        });
    }

    public void showAd(Activity host) {
        if (!ready || destroyed) {
            return;
        }
        ready = false;
        final Dialog shown = new Dialog(host, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        shown.setCancelable(false);
        FrameLayout content = new FrameLayout(host);
        content.setBackgroundColor(0xFFBF360C);
        content.setOnClickListener(v -> fire(listener::onAdClick));
        StandInViews.addButton(content, "close", "×", v -> {
            if (shown.isShowing()) {
                shown.dismiss();
                fire(listener::onAdClose);
            }
        });
        shown.setContentView(content);
        shown.show();
        dialog = shown;
        fire(listener::onAdShow);
        StandInViews.postDelayed(() -> {
            if (!destroyed && shown.isShowing()) {
                listener.onRewardVerify();
            }
        }, VIDEO_LENGTH_MILLIS);
    }

    public void destroy() {
        destroyed = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private void fire(Runnable callback) {
        StandInViews.post(() -> {
            if (!destroyed) {
                callback.run();
            }
        });
    }
}
