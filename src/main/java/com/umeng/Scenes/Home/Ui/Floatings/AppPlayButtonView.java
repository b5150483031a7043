/*
 * Holds the inflated "float_button_app_play" layout inside a view that is added straight to a
 * WindowManager, and reports short taps to a callback. AddView must run first: it builds the
 * window layout params from the "app_play_button" UI config, shifts them by a slot offset, sizes
 * the background image and attaches itself. SetFloatingButtonPosition, onRestore, Sleep and
 * MoveButton reuse the same _layoutParams and windowManager, which are null until then. onStart
 * records the touch-down time, and an up event within 150 ms counts as a tap. The inner layout
 * starts GONE and is toggled with ShowFloatingButtonView or through GetViewGroup.
 */
package com.umeng.Scenes.Home.Ui.Floatings;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.interfaces.ICommonNotice;
import com.tencent.utils.LogTag;
import com.tencent.utils.LogUtil;
import com.tencent.utils.ResourcesUtils;
import com.tencent.utils.Tools;
import com.umeng.Constants;
import com.umeng.Infrastructure.Services.Backend.Protocol.PackageConfig;
import com.umeng.Infrastructure.Services.Backend.Protocol.UIConfig;

public class AppPlayButtonView extends FrameLayout {
    private boolean isPortrait;
    float _x;
    float _y;
    long startTime;
    int _h;
    int _w;
    WindowManager.LayoutParams _layoutParams;
    WindowManager windowManager;
    int barHeight = 0;
    ICommonNotice mCallBack;
    ViewGroup buttonView;
    Context mContext;
    boolean isShow = false;
    private Handler waitHandler;
    int screenWidth;
    int screenHeight;
    int posOffset;

    /**
     * The layout is inflated here, so GetViewGroup works before AddView. The handler runs on the
     * main looper, and onRestore uses it only to drop pending callbacks.
     */
    public AppPlayButtonView(Context context, ICommonNotice callback) {
        super(context);
        mContext = context;
        waitHandler = new Handler(Looper.getMainLooper());
        mCallBack = callback;
        buttonView = GetFloatingBtn();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onStart(event);
                break;

            case MotionEvent.ACTION_UP:
                // A tap is an up event less than 150 ms after the down event. With a down at 1000
                // ms, an up at 1120 ms gives 120, which fires the callback; an up at 1200 ms gives
                // 200 and is ignored.
                if (checkLongClick()) {
                    if (!isShow) {
                        isShow = false;
                        if (mCallBack != null) {
                            mCallBack.Message();
                        }
                    }
                }
                break;
        }
        return true;
    }

    protected boolean checkLongClick() {
        LogUtil.LogError(this, LogTag.Ui, "checkLongClick:" + (System.currentTimeMillis() - startTime)+"---"+startTime);
        // startTime is set only in onStart; if no down event was seen, it is 0 and the difference
        // is far above 150.
        return System.currentTimeMillis() - startTime < 150;
    }

    protected void InitScreenState() {
        screenWidth = Tools.getScreenWidthNew(mContext);
        screenHeight = Tools.getScreenHeightNew(mContext);
    }

    protected boolean checkoutScreenWidth() {
        // True when the window's x lies in the left half; with screenWidth 1080 that means x <
        // 540.
        return _layoutParams.x < screenWidth / 2;
    }

    public void SetFloatingButtonPosition() {
        // Refreshes the screen size, then moves the window to x 5, y 90. Both orientation branches
        // set the same y.
        InitScreenState();
        _layoutParams.x=5;
        if (Constants.Orientation == 0) {
            _layoutParams.y= 90;
        } else {
            _layoutParams.y= 90;
        }
        windowManager.updateViewLayout(this, _layoutParams);

        MoveButtonComplete();
    }

    private void Sleep() {
        try {
            windowManager.updateViewLayout(this, _layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onRestore() {
        waitHandler.removeCallbacksAndMessages(null);
        windowManager.updateViewLayout(this, _layoutParams);
    }

    /**
     * pos is the slot index, and any positive pos is first incremented, so slot 0 stays at the
     * base position. With orientation 0, height 160 and pos 1: pos becomes 2, posOffset is 320,
     * and y drops by 320.
     */
    public void AddView(WindowManager wm, int width, int height, int pos) {
        _layoutParams = getWindowLayoutParams();

        windowManager = wm;
        if(pos > 0){
            pos ++;
        }
        if (Constants.Orientation == 0) {
            posOffset = pos * height;
        } else{
            posOffset = pos * width;
        }
        _layoutParams.y -= posOffset;

        _w = width;
        _h = height;

        ImageView floatButton = buttonView.findViewById(ResourcesUtils.GetIDByResourcesID("image_main_background"));
        ViewGroup.LayoutParams layoutParams = floatButton.getLayoutParams();
        // The background image is made square from width alone, plus 20: a width of 160 gives 180.
        layoutParams.height = layoutParams.width = width + 20;
        floatButton.setLayoutParams(layoutParams);

        buttonView.setVisibility(GONE);
        // The button layout goes inside this FrameLayout, and this view is added to the window
        // only when it is not yet attached, because WindowManager rejects adding the same view
        // twice.
        addView(buttonView, _layoutParams);
        if (!isAttachedToWindow(this))
            try {
                windowManager.addView(this, _layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public ViewGroup GetViewGroup() {
        return buttonView;
    }


    private void onStart(MotionEvent event) {
        _x = event.getX();
        _y = event.getY();
        startTime = System.currentTimeMillis();
        // The orientation is captured at touch-down so the drag offsets in MoveButton use one
        // consistent axis.
        isPortrait = Constants.DeviceInfo.ScreenOrientation == Configuration.ORIENTATION_PORTRAIT;
        LogUtil.LogError(this, LogTag.Ui, "Click:" + startTime);
    }

    private void MoveButton(MotionEvent event) {
        // Raw screen coordinates minus the touch offset inside the view give the window position.
        // barHeight, which stays 0 in this class, comes off y in portrait and x in landscape. Both
        // values are then clamped at 0.
        if (isPortrait) {
            _layoutParams.x = (int) (event.getRawX() - _x);
            _layoutParams.y = (int) (event.getRawY() - _y) - barHeight;
        } else {
            _layoutParams.x = (int) (event.getRawX() - _x) - barHeight;
            _layoutParams.y = (int) (event.getRawY() - _y);
        }
        if (_layoutParams.y < 0)
            _layoutParams.y = 0;
        if (_layoutParams.x < 0)
            _layoutParams.x = 0;
        windowManager.updateViewLayout(this, _layoutParams);
    }

    private void MoveButtonComplete() {
    }

    public void ShowFloatingButtonView(boolean isShow) {
        buttonView.setVisibility(isShow ? VISIBLE : GONE);
    }

    public static boolean isAttachedToWindow(View mView) {
        // Before KitKat, a non-null window token stands in for being attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return mView.isAttachedToWindow();
        }
        return mView.getWindowToken() != null;
    }

    private ViewGroup GetFloatingBtn() {
        return (ViewGroup) ResourcesUtils.GetLayoutByResourcesID("float_button_app_play");
    }

    private WindowManager.LayoutParams getWindowLayoutParams() {
        InitScreenState();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        params.type = 13;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;

        // mContext must be an Activity or this cast throws; the null check covers only a null
        // context.
        Activity activity = (Activity) mContext;
        if (activity != null) {
            int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            // A hidden navigation bar, or a layout that hides it, makes the navigation
            // translucent; a fullscreen activity adds FLAG_FULLSCREEN.
            if ((systemUiVisibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) {
                params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            }
            if ((systemUiVisibility & View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) == View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) { // hide nav bar
                params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            }
            if ((systemUiVisibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN) {
                params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            }
        }
        params.type = 13;

        params.format = PixelFormat.RGBA_8888;
        // The config must contain "app_play_button" with "BorderOri" and "Pos", or this throws.
        // Gravity is RIGHT or LEFT combined with TOP, so x counts from the chosen edge.
        UIConfig uiConfig = PackageConfig.packageInfo.uiConfigs.get("app_play_button");
        params.gravity = (uiConfig.Configs.get("BorderOri").toString().equals("RIGHT") ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP;
        params.x = 1;
        String pos = uiConfig.Configs.get("Pos").toString();
        int dy;
        try {
            // Pos is a percent of the screen height for orientation 0, else of the width. "40"
            // with a height of 2340 gives 936. A non-numeric value falls back to 150 dp.
            int value = Integer.parseInt(pos);
            int height = Constants.Orientation == 0 ? screenHeight : screenWidth;
            dy = (int) (height * (value / 100f));
        } catch (NumberFormatException e) {
            dy = Tools.dip2px(mContext, 150);
        }
        params.y = dy;

        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }

}
