/*
 * Tip dialog whose confirm button closes it. Closing runs the base close, then the optional notice
 * callback, then the native service's OnQuit, so dismissing the tip always ends in OnQuit.
 */
package com.umeng.Scenes.Home.Ui.Dialogs.minorTip;

import android.view.View;
import android.widget.TextView;

import com.tencent.interfaces.ICommonNotice;
import com.umeng.Infrastructure.Services.Native.NativeService;
import com.umeng.Infrastructure.UiComponents.Dialog.UiDialog;
import com.umeng.Scenes.Start.Context.ApplicationContext;
import com.umeng.Scenes.Start.Context.ApplicationContextId;
import com.umeng.Scenes.Start.Context.Units.Flow.DialogAction;

public class MinorTipDialog extends UiDialog {

    private TextView submitButton;

    private ICommonNotice mNotice;

    public MinorTipDialog(DialogAction action, View mView, ICommonNotice notice) {
        super(action);
        this.mView = mView;
        mNotice = notice;

        // The button id is resolved from its resource name at runtime through the dialog manager.
        submitButton = this.mView.findViewById(action.DialogManager().GetIDByResourcesID("dialog_confirm_button"));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Close();
            }
        });
    }

    @Override
    public void Close() {
        super.Close();
        // A null notice skips only the callback, and OnQuit still runs.
        if(mNotice != null) {
            mNotice.Message();
        }
        ((NativeService) ApplicationContext.Get(ApplicationContextId.NativeService)).OnQuit();
    }
}
