/* Stand-in for vivo's ad SDK (not served): native express (template) ad; see README. */
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInViews;

public class UnifiedVivoNativeExpressAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        if (StandInViews.isEmpty(params)) {
            StandInViews.post(() -> listener.onAdFailed(StandInViews.emptyIdError()));
            return;
        }
        final VivoNativeExpressView view = new VivoNativeExpressView(activity);
        view.setListener(listener);
        StandInViews.post(() -> listener.onAdReady(view));
    }
}
