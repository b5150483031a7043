/*
 * Shows one UI dialog at a time inside a shared Android Dialog window, and looks up app resources
 * by name. Bind or Start caches the WindowManager, and Start also adds a floating button when the
 * package config allows it. ShowDialog records the dialog, then on the UI thread builds the window
 * from that dialog's root view if none exists. ClearDialog dismisses and drops the window, so the
 * next dialog gets a fresh one.
 */
package com.umeng.Infrastructure.UiComponents.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.utils.LogTag;
import com.tencent.utils.LogUtil;
import com.tencent.utils.ThreadUtils;
import com.tencent.utils.Tools;
import com.umeng.Infrastructure.Contexts.IContextUnit;
import com.umeng.Infrastructure.Services.Backend.Protocol.PackageConfig;
import com.umeng.Scenes.Home.Ui.Floatings.FloatingButtonView;
import com.umeng.Scenes.Start.Context.ApplicationContextController;
import com.umeng.Scenes.Start.Context.ApplicationContextId;

public class DialogManager implements IContextUnit {
    /**
     * True from ShowDialog until ClearDialog. A second ShowDialog made while it is true closes the
     * current dialog first.
     */
    private boolean HasActiveDialog;
    private boolean HasActivePopup;
    /**
     * Static so that GetWindowManager can hand it out; it stays null until Bind or Start has run.
     */
    protected static WindowManager windowManager;
    /**
     * Shared by all dialogs. A non-null value means a window was built and not yet dismissed, and
     * ShowDialog reuses it.
     */
    static Dialog dialogContainer;


    private UiDialog dialog;
    boolean isFloatingButton = true;

    @Override
    public void Bind() {
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public int Id() {
        return ApplicationContextId.DialogManager;
    }


    @Override
    public void Start() {
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        // Created only for a non-game source with the privacy button allowed. Otherwise
        // floatingButtonView stays null.
        if (!PackageConfig.packageInfo.baseConfig.Game_Source&&PackageConfig.packageInfo.baseConfig.Can_Show_Privacy_Button) {
            floatingButtonView = new FloatingButtonView(getContext());
            floatingButtonView.AddView(windowManager);
        }
    }

    FloatingButtonView floatingButtonView;

    public static WindowManager GetWindowManager() {
        return windowManager;
    }

    @Override
    public Context getContext() {
        return ApplicationContextController.MainContext();
    }


    public void ShowDialog(final UiDialog dialog) {
        LogUtil.Log(this, LogTag.Ui, String.format("Show: %s", dialog));
        if (HasActiveDialog) this.dialog.Close(false);
        this.dialog = dialog;
        HasActiveDialog = true;
        dialog.OnShow();
        // Runs on the UI thread, so the window may appear after ShowDialog returns. The callback
        // reads this.dialog when it runs, not the argument.
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (dialogContainer==null){
                    dialogContainer = CreateDialogContainer(DialogManager.this.dialog.RootView());
                }
                dialogContainer.show();
            }
        });
    }


    /**
     * rootView becomes the content, but the cancelable and full-screen settings come from the
     * dialog field, so ShowDialog must set that field first. Full screen uses MATCH_PARENT for
     * both sides, otherwise WRAP_CONTENT; the attributes then get the screen width and height.
     */
    public Dialog CreateDialogContainer(View rootView) {

        final Dialog dialogContainer = new Dialog(getContext(), android.R.style.Theme_DeviceDefault_Dialog_Alert);
        dialogContainer.setCancelable(dialog.GetCancelable());
        dialogContainer.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialogContainer.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogContainer.getWindow().setStatusBarColor(Color.TRANSPARENT);
        int size = dialog.GetIsFullScreen() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogContainer.getWindow().setLayout(size, size);
        dialogContainer.setContentView(rootView);

        dialogContainer.getWindow().addFlags(2024 & ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        dialogContainer.getWindow().setDimAmount(0.45F);
        int displayWidth = Tools.getScreenWidthNew(getContext());
        int displayHeight = Tools.getScreenHeightNew(getContext());

        WindowManager.LayoutParams layoutParams = dialogContainer.getWindow().getAttributes();
        layoutParams.width = displayWidth;
        layoutParams.height = displayHeight;
        View decorView = dialogContainer.getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(option);

        return dialogContainer;
    }


    public void CloseDialog(UiDialog dialog) {
        CloseDialog(dialog, true, false);
    }

    public void CloseDialog(UiDialog dialog, boolean animated) {
        CloseDialog(dialog, animated, false);
    }

    /**
     * Every overload ends here and clears the current dialog.
     */
    public void CloseDialog(UiDialog dialog, boolean animated, boolean force) {
        ClearDialog();
    }

    /**
     * Returns early when nothing is shown. The static window is dismissed and nulled before
     * OnClose, so the next ShowDialog builds a new window with its own root view.
     */
    private void ClearDialog() {
        if (this.dialog == null) return;
        dialogContainer.dismiss();
        dialogContainer = null;
        this.dialog.OnClose();
        this.dialog = null;
        HasActiveDialog = false;
    }




    /**
     * Inflates with a null root, so the returned view has no parent. An unknown name gives id 0,
     * and inflate then throws Resources.NotFoundException.
     */
    public View GetLayoutByResourcesID(String layout) {
        LayoutInflater mInflate = LayoutInflater.from(getContext());
        int resourcesID = GetLayoutResourcesID(layout);
        return mInflate.inflate(resourcesID, null);
    }

    public int GetLayoutResourcesID(String layout) {
        return GetResourcesID(layout, "layout");
    }

    public int GetIDByResourcesID(String name) {
        return GetResourcesID(name, "id");
    }

    public int GetColorByResourcesID(String name) {
        return GetResourcesID(name, "color");
    }

    public String GetStringByResourcesID(String name) {
        Resources mResources = getContext().getResources();
        int id = GetStringResourcesID(name);
        return mResources.getString(id);

    }

    public int GetStringResourcesID(String name) {
        return GetResourcesID(name, "string");
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists in the package.
     * GetStringByResourcesID then throws from getString.
     */
    public int GetResourcesID(String name, String type) {
        return getContext().getResources().getIdentifier(name, type, getContext().getPackageName());
    }

    /**
     * Ignores repeated values; because the flag starts true, a first call with true does nothing.
     * The flag is stored even when no floating button exists.
     */
    public void ShowFloatingButtonView(boolean show){
        if (isFloatingButton==show) return;
        isFloatingButton = show;
        if (floatingButtonView != null) floatingButtonView.ShowFloatingButtonView(show);
    }
}
