/* Stand-in for vivo's ad SDK (not served): native ad video view (plays nothing); see README. */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.StandInViews;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class NativeVideoView extends FrameLayout {
    private MediaListener mediaListener;
    private boolean started;
    private boolean startReported;

    public NativeVideoView(Context context) {
        this(context, null);
    }

    public NativeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF37474F);
    }

    public void start() {
        started = true;
        notifyStart();
    }

    public void setMediaListener(MediaListener listener) {
        mediaListener = listener;
        if (started) {
            notifyStart();
        }
    }

    private void notifyStart() {
        final MediaListener listener = mediaListener;
        if (listener != null && !startReported) {
            startReported = true;
            StandInViews.post(listener::onVideoStart);
        }
    }
}
