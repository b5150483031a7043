/*
 * Builds a confirm dialog from an already inflated layout view by filling in the title and
 * description and wiring one or two buttons. The confirm button is always shown. The cancel button
 * is shown only when a cancel label is supplied. Pressing either button first closes the dialog
 * and then reports the choice to the callback: true for confirm, false for cancel. Both
 * constructors funnel into initView, which must run after the superclass constructor because it
 * writes mView.
 */
package com.umeng.Scenes.Home.Ui.Dialogs.commonWindow;

import android.view.View;
import android.widget.TextView;

import com.tencent.interfaces.ICommonObject;
import com.tencent.utils.ResourcesUtils;
import com.tencent.utils.StringExpansion;
import com.umeng.Infrastructure.UiComponents.Dialog.UiDialog;
import com.umeng.Scenes.Start.Context.Units.Flow.DialogAction;

public class CommonWindowLoadingView extends UiDialog {

    public CommonWindowLoadingView(DialogAction action, View mView, String title, String desc, ICommonObject callBack) {
        super(action);
        // Passing null as the cancel label hides the cancel button, so this form gives a
        // single-button dialog with a fixed confirm label.
        initView(action, mView, title, desc, "确定", null, callBack);
    }

    public CommonWindowLoadingView(DialogAction action, View mView, String title, String desc, String yesName, String noName, ICommonObject callBack) {
        super(action);
        initView(action, mView, title, desc, yesName, noName, callBack);
    }

    void initView(DialogAction action, View mView, String title, String desc, String yesName, String noName, ICommonObject callBack) {
        // mView has to be set first because every findViewById lookup below goes through this
        // field.
        this.mView = mView;

        TextView titleText = this.mView.findViewById(ResourcesUtils.GetIDByResourcesID("ui_title_text"));
        titleText.setText(title);

        TextView descText = this.mView.findViewById(ResourcesUtils.GetIDByResourcesID("dialog_desc_text"));
        descText.setText(desc);

        TextView btnYes = this.mView.findViewById(ResourcesUtils.GetIDByResourcesID("dialog_btn_continue"));
        btnYes.setText(yesName);
        btnYes.setVisibility(View.VISIBLE);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs, so the callback always sees it
                // already closed.
                Close();
                callBack.Message(true);
            }
        });

        TextView btnNo = this.mView.findViewById(ResourcesUtils.GetIDByResourcesID("dialog_btn_cancel"));
        // A cancel label that StringExpansion.IsEmpty accepts as non-empty shows the cancel button
        // and gives it a listener.
        if (!StringExpansion.IsEmpty(noName)) {
            btnNo.setVisibility(View.VISIBLE);
            btnNo.setText(noName);
            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Close();
                    callBack.Message(false);
                }
            });
        } else {
            // GONE rather than INVISIBLE takes the button out of the layout, so it leaves no empty
            // slot beside the confirm button.
            btnNo.setVisibility(View.GONE);
        }
    }

    @Override
    public void Show() {
        super.Show();
    }

    public void InitView() {

    }
}
