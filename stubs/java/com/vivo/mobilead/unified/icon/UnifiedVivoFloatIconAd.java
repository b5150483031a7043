/* Stand-in for vivo's ad SDK (not served): floating icon ad added over the activity's content; see README. */
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInViews;

public class UnifiedVivoFloatIconAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoFloatIconAdListener listener;
    private boolean ready;
    private boolean destroyed;
    private FrameLayout icon;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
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

    public void showAd(Activity host, int x, int y) {
        if (!ready || destroyed) {
            return;
        }
        ready = false;
        removeIcon();
        FrameLayout view = new FrameLayout(host);
        view.setBackgroundColor(0xFFAD1457);
        view.setOnClickListener(v -> fire(listener::onAdClick));
        StandInViews.addButton(view, "close", "×", v -> {
            if (icon != null) {
                removeIcon();
                fire(listener::onAdClose);
            }
        });
        int size = StandInViews.dp(host, 60);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.leftMargin = x;
        lp.topMargin = y;
        ViewGroup content = host.findViewById(android.R.id.content);
        content.addView(view, lp);
        icon = view;
        fire(listener::onAdShow);
    }

    public void destroy() {
        destroyed = true;
        removeIcon();
    }

    private void removeIcon() {
        if (icon != null && icon.getParent() instanceof ViewGroup) {
            ((ViewGroup) icon.getParent()).removeView(icon);
        }
        icon = null;
    }

    private void fire(Runnable callback) {
        StandInViews.post(() -> {
            if (!destroyed) {
                callback.run();
            }
        });
    }
}
