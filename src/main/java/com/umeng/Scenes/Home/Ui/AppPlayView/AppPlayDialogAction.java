/*
 * Flow step that opens the app-play dialog. It builds the dialog once per action from the
 * dialog_app_play layout, reuses it on later runs, shows it and completes without waiting for it
 * to close.
 */
package com.umeng.Scenes.Home.Ui.AppPlayView;

import com.tencent.interfaces.ICommonObject;
import com.umeng.Scenes.Start.Context.Units.Flow.DialogAction;

public class AppPlayDialogAction extends DialogAction {
    ICommonObject mCallBack;
    public AppPlayDialogAction(ICommonObject callBack){
        mCallBack = callBack;
    }

    @Override
    public void Execute() {
        super.Execute();
        if (appPlayDialog==null){
            appPlayDialog = new AppPlayDialog(this,DialogManager().GetLayoutByResourcesID("dialog_app_play"),mCallBack);
        }
        appPlayDialog.Show();
        Complete();
    }

    AppPlayDialog appPlayDialog;

}
