/*
 * Shows a progress dialog whose bar, percentage text and count text track a value against a fixed
 * target. The constructor looks up the views and sets the title from the "progress" UI config, or
 * to a fixed loading message when there is none. It then resets the display to zero and registers
 * an int callback on its ProgressDialogAction. Each later Message call on that callback posts an
 * update to the main thread through UpdateView.
 */
package com.umeng.Scenes.Home.Ui.Dialogs.progress;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.interfaces.ICommonInt;
import com.umeng.Infrastructure.Services.Backend.Protocol.PackageConfig;
import com.umeng.Infrastructure.Services.Backend.Protocol.UIConfig;
import com.umeng.Infrastructure.UiComponents.Dialog.UiDialog;
import com.umeng.Scenes.Start.Context.Units.Flow.DialogAction;

public class ProgressDialog extends UiDialog {

    private TextView titleView;
    private ProgressBar progressBar;
    private TextView progressPerText;
    private TextView progressInfoText;
    /**
     * Bound to the main looper, so UpdateView can be called from any thread while the view changes
     * still run on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    int targetValue;

    public ProgressDialog(DialogAction action, View mView, int targetValue) {
        super(action);
        this.mView = mView;
        this.targetValue = targetValue;
        titleView = this.mView.findViewById(action.DialogManager().GetIDByResourcesID("titleView"));
        if (PackageConfig.packageInfo.uiConfigs.containsKey("progress"))
        {
            UIConfig uiConfig = PackageConfig.packageInfo.uiConfigs.get("progress");
            titleView.setText(uiConfig.Title);
        }else {
            titleView.setText("正在加载资源，请稍后...");
        }
        progressBar = this.mView.findViewById(action.DialogManager().GetIDByResourcesID("progressBar"));
        progressPerText = this.mView.findViewById(action.DialogManager().GetIDByResourcesID("progress_per_text"));
        progressInfoText = this.mView.findViewById(action.DialogManager().GetIDByResourcesID("progress_info_text"));
        progressBar.setMax(100);
        UpdateView(0.0f);
        ((ProgressDialogAction)action).SetCommonInt(new ICommonInt() {
            @Override
            public void Message(int progress) {
                UpdateView(progress);
            }
        });
    }

    public void UpdateView(float curProgress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Gives a percent of targetValue: curProgress 100 with targetValue 250 gives
                // 10000/250 = 40, shown as "40%" and "100/250". The division is done in float, so
                // a targetValue of 0 gives infinity for positive progress, which casts to max int
                // and is capped to 100, or NaN for zero progress, which casts to 0.
                int progress = (int) (curProgress * 100 / targetValue);
                if (progress > 100) progress = 100;
                progressBar.setProgress(progress);
                progressPerText.setText(progress+"%");
                progressInfoText.setText(String.format("%s/%s", (int) curProgress, targetValue));
            }
        });
    }

    @Override
    public void OnShow() {
        super.OnShow();
    }

    @Override
    public void Close() {
        super.Close();
    }

    @Override
    public void OnClose() {
        super.OnClose();
    }
}
