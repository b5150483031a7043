package com.umeng.Scenes.Home.Ui.Dialogs.privacyPolicy;

import android.view.View;
import android.widget.TextView;

import com.tencent.interfaces.ICommonNotice;
import com.umeng.Infrastructure.UiComponents.Dialog.UiDialog;
import com.umeng.Scenes.Start.Context.Units.Flow.DialogAction;

public class PrivacyPolicyDialog extends UiDialog {
    private ICommonNotice mNotice;

    public PrivacyPolicyDialog(DialogAction action, View mView, ICommonNotice notice) {
        super(action);
        this.mView = mView;
        mNotice = notice;
        TextView descText = this.mView.findViewById(action.DialogManager().GetIDByResourcesID("dialog_desc_text"));
        descText.setText(action.DialogManager().GetStringByResourcesID("privacy_policy"));
        this.mView.findViewById(action.DialogManager().GetIDByResourcesID("dialog_close_button")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Close();
            }
        });
    }

    @Override
    public void OnClose() {
        super.OnClose();
        mNotice.Message();
    }
}
