/* Stand-in for vivo's ad SDK (not served): splash ad view with a skip button, over after 5 s; see README. */
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInViews;

public class UnifiedVivoSplashAd {
    public static final long SHOW_MILLIS = 5000;

    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams params;
    private boolean destroyed;
    private boolean finished;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        if (StandInViews.isEmpty(params)) {
            fire(() -> listener.onAdFailed(StandInViews.emptyIdError()));
            return;
        }
        final FrameLayout view = new FrameLayout(activity);
        view.setBackgroundColor(0xFF283593);
        view.setOnClickListener(v -> fire(listener::onAdClick));
        StandInViews.addButton(view, "skip", "跳过", v -> fire(() -> {
            if (!finished) {
                finished = true;
                listener.onAdSkip();
            }
        }));
        StandInViews.whenFirstShown(view, () -> {
            fire(listener::onAdShow);
            StandInViews.postDelayed(() -> {
                if (!destroyed && !finished) {
                    finished = true;
                    listener.onAdTimeOver();
                }
            }, SHOW_MILLIS);
        });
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
