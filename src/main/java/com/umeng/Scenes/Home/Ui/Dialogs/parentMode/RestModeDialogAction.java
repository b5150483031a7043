/*
 * Flow action that inflates the dialog_rest_tip layout into a RestModeDialog, handing it the
 * stored callback, and shows it.
 */
package com.umeng.Scenes.Home.Ui.Dialogs.parentMode;

import com.tencent.interfaces.ICommonObject;
import com.umeng.Scenes.Start.Context.Units.Flow.DialogAction;

public class RestModeDialogAction extends DialogAction {

    ICommonObject mCallBack;

    public RestModeDialogAction( ICommonObject mCallBack){
        this.mCallBack = mCallBack;
    }

    @Override
    public void Execute() {
        super.Execute();

        RestModeDialog restModeDialog = new RestModeDialog(this, DialogManager().GetLayoutByResourcesID("dialog_rest_tip"), mCallBack);
        restModeDialog.Show();

        // Completion happens as soon as the dialog is shown and does not wait for it to close.
        this.Complete();
    }

}
