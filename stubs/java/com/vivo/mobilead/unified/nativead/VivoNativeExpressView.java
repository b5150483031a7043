/* Stand-in for vivo's ad SDK (not served): native express (template) ad view with a close button; see README. */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.StandInViews;

public class VivoNativeExpressView extends FrameLayout {
    private UnifiedVivoNativeExpressAdListener listener;
    private boolean destroyed;

    public VivoNativeExpressView(Context context) {
        super(context);
        setBackgroundColor(0xFF827717);
        setOnClickListener(v -> fire(() -> listener.onAdClick(this)));
        StandInViews.addButton(this, "close", "×", v -> fire(() -> listener.onAdClose(this)));
        StandInViews.whenFirstShown(this, () -> fire(() -> listener.onAdShow(this)));
    }

    void setListener(UnifiedVivoNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        destroyed = true;
    }

    private void fire(Runnable callback) {
        StandInViews.post(() -> {
            if (!destroyed && listener != null) {
                callback.run();
            }
        });
    }
}
