/* Stand-in for vivo's ad SDK (not served): helpers shared by the stand-in ads (main-looper posting, close/skip buttons, first-shown watch); not part of vivo's API; see README. */
package com.vivo.mobilead.unified.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class StandInViews {
    public static final int ERROR_EMPTY_AD_UNIT_ID = -1;

    private StandInViews() {
    }

    public static boolean isEmpty(AdParams params) {
        return params == null || params.getAdUnitId() == null || params.getAdUnitId().isEmpty();
    }

    public static VivoAdError emptyIdError() {
        return new VivoAdError(ERROR_EMPTY_AD_UNIT_ID, "empty ad unit id");
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }

    public static TextView addButton(FrameLayout parent, String tag, String text, View.OnClickListener onClick) {
        TextView button = new TextView(parent.getContext());
        button.setTag(tag);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setPadding(16, 8, 16, 8);
        button.setOnClickListener(onClick);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        parent.addView(button, lp);
        return button;
    }

    public static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Runs action (synchronously) the first time view.isShown() is true after it is attached to a window. */
    public static void whenFirstShown(View view, Runnable action) {
        view.addOnAttachStateChangeListener(new ShowWatcher(view, action));
    }

    private static final class ShowWatcher implements View.OnAttachStateChangeListener,
            ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnPreDrawListener {
        private final View view;
        private final Runnable action;
        private boolean done;

        ShowWatcher(View view, Runnable action) {
            this.view = view;
            this.action = action;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            v.getViewTreeObserver().addOnGlobalLayoutListener(this);
            v.getViewTreeObserver().addOnPreDrawListener(this);
            check();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            stopWatching();
        }

        @Override
        public void onGlobalLayout() {
            check();
        }

        @Override
        public boolean onPreDraw() {
            check();
            return true;
        }

        private void check() {
            if (done || !view.isShown()) {
                return;
            }
            done = true;
            stopWatching();
            view.removeOnAttachStateChangeListener(this);
            action.run();
        }

        private void stopWatching() {
            ViewTreeObserver observer = view.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(this);
                observer.removeOnPreDrawListener(this);
            }
        }
    }
}
