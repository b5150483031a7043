/* Stand-in for vivo's ad SDK (not served): interstitial ad shown as a full-screen dialog; see README. */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInViews;

public class UnifiedVivoInterstitialAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    private boolean ready;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        load();
    }

    public void loadVideoAd() {
        load();
    }

    public void showAd() {
        show(activity);
    }

    public void showVideoAd(Activity activity) {
        show(activity);
    }

    private void load() {
        if (StandInViews.isEmpty(params)) {
            StandInViews.post(() -> listener.onAdFailed(StandInViews.emptyIdError()));
            return;
        }
        StandInViews.post(() -> {
            ready = true;
            listener.onAdReady();
        });
    }

    private void show(Activity host) {
        if (!ready) {
            return;
        }
        ready = false;
        final Dialog dialog = new Dialog(host, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        FrameLayout content = new FrameLayout(host);
        content.setBackgroundColor(0xFF4E342E);
        content.setOnClickListener(v -> StandInViews.post(listener::onAdClick));
        StandInViews.addButton(content, "close", "×", v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
                StandInViews.post(listener::onAdClose);
            }
        });
        dialog.setContentView(content);
        dialog.show();
        StandInViews.post(listener::onAdShow);
    }
}
