/*
 * Flow action that builds the real-name dialog from the "dialog_real_name" layout with the stored
 * callback, shows it and completes at once, so the flow does not wait for the user's input.
 */
package com.umeng.Scenes.Home.Ui.Dialogs.realName;

import com.tencent.interfaces.ICommonObject;
import com.umeng.Scenes.Start.Context.Units.Flow.DialogAction;

public class RealNameDialogAction extends DialogAction {

    private ICommonObject mCallBack;

    public RealNameDialogAction(ICommonObject mCallBack) {
        super();
        this.mCallBack = mCallBack;
    }

    @Override
    public void Execute() {
        super.Execute();
        RealNameDialog realNameDialog = new RealNameDialog(this,DialogManager().GetLayoutByResourcesID("dialog_real_name"),mCallBack);
        realNameDialog.Show();
        Complete();
    }
}
