/*
 * Shows a small draggable image button in its own window through a WindowManager and opens a
 * privacy-policy dialog when it is tapped. AddView must run first: it builds the window params
 * from the screen size and the "floating_button" UI config, loads the asset image that sets the
 * button size, and asks for the window to be added. Touches then drive the button: down restores
 * full size and records the grab point, move drags the window, and up snaps it to the nearer side
 * edge. After each snap, a 5 second timer halves the window size until the next touch restores it.
 */
package com.umeng.Scenes.Home.Ui.Floatings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.interfaces.ICommonNotice;
import com.tencent.message.MessageDispatcher;
import com.tencent.utils.LogTag;
import com.tencent.utils.LogUtil;
import com.tencent.utils.ThreadUtils;
import com.tencent.utils.Tools;
import com.umeng.Constants;
import com.umeng.Infrastructure.Services.Backend.Protocol.PackageConfig;
import com.umeng.Infrastructure.Services.Backend.Protocol.UIConfig;
import com.umeng.Scenes.Home.Ui.Dialogs.privacyPolicy.PrivacyPolicyDialogAction;
import com.umeng.Scenes.Start.Context.ApplicationContext;
import com.umeng.Scenes.Start.Context.ApplicationContextId;
import com.umeng.Scenes.Start.Context.Units.Flow.FlowManager;

import java.io.IOException;
import java.io.InputStream;

public class FloatingButtonView extends FrameLayout {
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    View buttonView;
    Context mContext;
    int screenWidth;
    int screenHeight;
    int buttonWidth;
    int buttonHeight;
    /**
     * Grab point inside the view from the last down event. While dragging it is subtracted from
     * raw screen coordinates, so the window keeps the same offset under the finger.
     */
    float touchX;
    float touchY;
    /**
     * Time of the last down event in ms, compared at release to tell a tap from a drag.
     */
    long startTime;
    private boolean isPortrait;
    private Handler waitHandler;

    public FloatingButtonView(Context context) {
        super(context);
        mContext = context;
        waitHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * True while a dialog pushed by a tap is pending. The dialog's ICommonNotice callback clears
     * it, and until then a second tap pushes nothing.
     */
    boolean isShow = false;
    /**
     * Subtracted from y in portrait and from x in landscape while dragging; starts at 0.
     */
    int barHeight = 0;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        // Actions other than these three fall through and still return true, so this view consumes
        // the whole gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down cancels any pending shrink and brings the window back to full size before
                // the grab point and screen size are taken.
                onRestore();
                onStart(event);
                InitScreenState();
                break;
            case MotionEvent.ACTION_UP:
                // Release snaps to an edge first, so even a tap re-anchors the window and restarts
                // the 5 second shrink timer.
                SetFloatingButtonPosition();
                // A release within 150 ms of the down counts as a tap; a longer press or a drag
                // only repositions the button.
                if (checkLongClick() && isShow == false) {
                    isShow = true;
                    MessageDispatcher.getInstance().SendMessage("SendEvent","7","1");
                    ((FlowManager) ApplicationContext.Get(ApplicationContextId.FlowManager)).Push(new PrivacyPolicyDialogAction(new ICommonNotice() {
                        @Override
                        public void Message() {
                            isShow = false;
                        }
                    }));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move cancels the shrink timer, so the window stays full size while it is
                // dragged.
                onRestore();
                MoveButton(event);
                break;
        }
        return true;
    }

    /**
     * 检查是检查是否超过0.15秒的点击，
     *
     * @return true 不超过
     * false 超过
     */
    protected boolean checkLongClick() {
        LogUtil.LogError(this, LogTag.Ui,"checkLongClick:" + (System.currentTimeMillis() - startTime) + "---"+ startTime);
        return System.currentTimeMillis() - startTime < 150;
    }

    /**
     * 初始化屏幕小小，高度
     */
    protected void InitScreenState() {
        screenWidth = Tools.getScreenWidthNew(mContext);
        screenHeight = Tools.getScreenHeightNew(mContext);
    }

    public void SetFloatingButtonPosition() {
        SetFloatingButtonPosition(checkoutScreenWidth(), false);
    }

    /**
     * 判断是否靠在两遍
     *
     * @return 靠在左侧返回 true
     * 靠在右侧返回 false
     */
    protected boolean checkoutScreenWidth() {
        // Compares the window's left coordinate with half the screen width. For example, with
        // width 1080, x 500 gives left and x 540 or more gives right.
        return layoutParams.x < screenWidth / 2;
    }

    /**
     * 矫正View的位置，并返回一半大小。
     *
     * @param left      位置是否在左侧
     */
    public void SetFloatingButtonPosition(boolean left, boolean isDefault) {
        // Screen size is reread, so the right-edge value uses the current width. Left snaps to x 5
        // and right to screenWidth - 5, e.g. 1075 on a 1080 px screen. isDefault is not read.
        InitScreenState();
        layoutParams.x = left ? 5 : screenWidth - 5;
        layoutParams.width = buttonWidth;
        layoutParams.height = buttonHeight;
        windowManager.updateViewLayout(this, layoutParams);
        MoveButtonComplete();
    }

    /**
     * 在父布局中的位置已经移动到了截角完成之后
     */
    private void MoveButtonComplete() {
        // Any earlier timer is cancelled first, so at most one shrink is pending.
        onRestore();
        waitHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Sleep();
            }
        }, 5000);
    }

    /**
     * 失效时调用
     */
    private void Sleep() {
        try {
            // Halves both sides, e.g. 120 x 120 becomes 60 x 60. Exceptions from updateViewLayout
            // are caught and printed rather than thrown out of the delayed run.
            layoutParams.width = buttonWidth / 2;
            layoutParams.height = buttonHeight / 2;
            windowManager.updateViewLayout(this, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void onRestore() {
        // Clears every callback on waitHandler; the only one this class posts is the delayed
        // Sleep.
        waitHandler.removeCallbacksAndMessages(null);
        layoutParams.width = buttonWidth;
        layoutParams.height = buttonHeight;
        windowManager.updateViewLayout(this, layoutParams);
    }

    public void AddView(WindowManager windowManager) {
        // Params must exist before the child is added and before any touch, since the other
        // methods write into this object.
        layoutParams = getWindowLayoutParams();
        this.windowManager = windowManager;
        buttonView = GetFloatingBtn();
        addView(buttonView, layoutParams);
        // Window size is switched from the full-screen size set in getWindowLayoutParams to the
        // image size before the add is requested.
        layoutParams.width = buttonWidth;
        layoutParams.height = buttonHeight;
        // The window is added only when this view is not attached yet, so a repeated call does not
        // add it twice.
        if (!isAttachedToWindow(this)) {
            try {
                // The add is handed to ThreadUtils.runOnUIThread, while the snap below runs on the
                // calling thread.
                ThreadUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        FloatingButtonView.this.windowManager.addView(FloatingButtonView.this, layoutParams);
                    }
                });
                SetFloatingButtonPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void onStart(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        // startTime feeds the 150 ms tap check at release. Orientation is sampled once per gesture
        // for MoveButton.
        startTime = System.currentTimeMillis();
        isPortrait = Constants.DeviceInfo.ScreenOrientation == Configuration.ORIENTATION_PORTRAIT;
        LogUtil.LogError(this,LogTag.Ui,"Click:" + startTime);
    }

    /**
     * 移动按钮
     *
     * @param event 移动事件参数
     */
    private void MoveButton(MotionEvent event) {
        if (isPortrait) {
            // Raw screen position minus the grab point gives the window's top-left, e.g. rawX 400
            // with touchX 20 gives x 380.
            layoutParams.x = (int) (event.getRawX() - touchX);
            layoutParams.y = (int) (event.getRawY() - touchY) - barHeight;
        } else {
            layoutParams.x = (int) (event.getRawX() - touchX) - barHeight;
            layoutParams.y = (int) (event.getRawY() - touchY);
        }
        // Only negative values are clamped; no upper bound against the screen size is applied
        // here.
        if (layoutParams.y < 0) layoutParams.y = 0;
        if (layoutParams.x < 0) layoutParams.x = 0;
        windowManager.updateViewLayout(this, layoutParams);
    }

    public void ShowFloatingButtonView(boolean show) {
        // Only the child image is hidden; the window itself stays added.
        buttonView.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    @SuppressLint("NewApi")
    public static boolean isAttachedToWindow(View view) {
        // View.isAttachedToWindow exists from KitKat on; older releases fall back to checking for
        // a window token.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return view.isAttachedToWindow();
        } else {
            return view.getWindowToken() != null;
        }
    }


    private View GetFloatingBtn() {
        ImageView img_logo = new ImageView(getContext());
        img_logo.setScaleType(ImageView.ScaleType.FIT_XY);
        try (InputStream is = getContext().getAssets().open("floating_policy_icon.png")) {
            img_logo.setImageBitmap(BitmapFactory.decodeStream(is));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Button size is the decoded bitmap's intrinsic size in pixels and is used for every
        // full-size resize of the window.
        buttonWidth = img_logo.getDrawable().getCurrent().getIntrinsicWidth();
        buttonHeight = img_logo.getDrawable().getCurrent().getIntrinsicHeight();
        return img_logo;
    }

    private WindowManager.LayoutParams getWindowLayoutParams() {
        InitScreenState();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = 13;
        layoutParams.format = PixelFormat.RGBA_8888;
        // The window does not take key focus, and touches outside it go to the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        Activity activity = (Activity) mContext;
        // Mirrors the host activity's system UI state. Hidden navigation in either form sets
        // translucent navigation, and a fullscreen activity makes the window fullscreen too.
        if (activity != null) {
            int uiVisibility;
            uiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            if ((uiVisibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) {
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            }
            if ((uiVisibility & View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) == View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) {
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            }

            if ((uiVisibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN) {
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            }
        }

        layoutParams.type = 13;
        layoutParams.format = PixelFormat.RGBA_8888;
        UIConfig config = PackageConfig.packageInfo.uiConfigs.get("floating_button");

        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // BorderOri "RIGHT" starts the window at the right edge; any other value starts it at x 0.
        layoutParams.x = config.Configs.get("BorderOri").toString().equals("RIGHT") ? screenWidth : 0;
        String temPos = config.Configs.get("Pos").toString(); //Vertical
        int Vertical;
        try {
            // Pos is a percentage of screen height, e.g. 30 on a 2000 px screen gives y 600. Zero,
            // negative or non-numeric values fall back to 150 dp.
            int tPos = Integer.parseInt(temPos);
            if (tPos > 0) {
                Vertical = (int) (screenHeight * (tPos / 100.00F));
            } else {
                Vertical = Tools.dip2px(mContext, 150);
            }
        } catch (NumberFormatException ex) {
            Vertical = Tools.dip2px(mContext, 150);
        }
        layoutParams.y = Vertical;
        // FILL_PARENT here is temporary; AddView replaces width and height with the image size.
        layoutParams.width = LayoutParams.FILL_PARENT;
        layoutParams.height = LayoutParams.FILL_PARENT;
        return layoutParams;
    }
}
