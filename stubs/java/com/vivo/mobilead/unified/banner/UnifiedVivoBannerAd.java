/* Stand-in for vivo's ad SDK (not served): plain banner ad; see README. */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInViews;

public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;
    private boolean destroyed;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        if (StandInViews.isEmpty(params)) {
            fire(() -> listener.onAdFailed(StandInViews.emptyIdError()));
            return;
        }
        final FrameLayout view = new FrameLayout(activity);
        view.setBackgroundColor(0xFF6A1B9A);
        view.setMinimumWidth(params.getNativeExpressWidth());
        view.setMinimumHeight(params.getNativeExpressHeight());
        view.setOnClickListener(v -> fire(listener::onAdClick));
        StandInViews.addButton(view, "close", "×", v -> fire(listener::onAdClose));
        StandInViews.whenFirstShown(view, () -> fire(listener::onAdShow));
        fire(() -> listener.onAdReady(view));
    }

    public void destroy() {
        destroyed = true;
    }

    private void fire(Runnable callback) {
        StandInViews.post(() -> {
            if (!destroyed) {
                callback.run();
            }
        });
    }
}
