package com.umeng.Scenes.Home.Ui.Dialogs.minorTip;

import com.tencent.interfaces.ICommonNotice;
import com.umeng.Scenes.Start.Context.Units.Flow.DialogAction;

public class MinorTipDialogAction extends DialogAction {

    private ICommonNotice mRunnable;

    public MinorTipDialogAction(ICommonNotice runnable) {
        mRunnable = runnable;
    }

    @Override
    public void Execute() {
        super.Execute();

        MinorTipDialog dialog = new MinorTipDialog(this, DialogManager().GetLayoutByResourcesID("dialog_minor_tip"), mRunnable);
        dialog.Show();

        this.Complete();
    }
}
