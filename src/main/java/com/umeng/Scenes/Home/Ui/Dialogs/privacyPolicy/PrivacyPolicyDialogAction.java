package com.umeng.Scenes.Home.Ui.Dialogs.privacyPolicy;

import com.tencent.interfaces.ICommonNotice;
import com.umeng.Scenes.Start.Context.Units.Flow.DialogAction;

public class PrivacyPolicyDialogAction extends DialogAction {

    ICommonNotice mNotice;

    public PrivacyPolicyDialogAction(ICommonNotice notice) {
        mNotice = notice;
    }

    @Override
    public void Execute() {
        super.Execute();
        new PrivacyPolicyDialog(this, DialogManager().GetLayoutByResourcesID("dialog_privacy_policy"), mNotice).Show();
        Complete();
    }
}
