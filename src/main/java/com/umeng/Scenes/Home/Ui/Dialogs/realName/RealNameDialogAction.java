package com.umeng.Scenes.Home.Ui.Dialogs.realName;

import com.tencent.interfaces.ICommonObject;
import com.umeng.Scenes.Start.Context.Units.Flow.DialogAction;

public class RealNameDialogAction extends DialogAction {

    private ICommonObject mRunnable;

    public RealNameDialogAction(ICommonObject mRunnable) {
        super();
        this.mRunnable = mRunnable;
    }

    @Override
    public void Execute() {
        super.Execute();
        RealNameDialog realNameDialog = new RealNameDialog(this,DialogManager().GetLayoutByResourcesID("dialog_real_name"),mRunnable);
        realNameDialog.Show();
        Complete();
    }
}
