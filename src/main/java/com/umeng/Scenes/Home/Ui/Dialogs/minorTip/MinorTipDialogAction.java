/*
 * Flow action that builds a MinorTipDialog from the dialog_minor_tip layout and passes the stored
 * notice through to it.
 */
package com.umeng.Scenes.Home.Ui.Dialogs.minorTip;

import com.tencent.interfaces.ICommonNotice;
import com.umeng.Scenes.Start.Context.Units.Flow.DialogAction;

public class MinorTipDialogAction extends DialogAction {

    private ICommonNotice mNotice;

    public MinorTipDialogAction(ICommonNotice notice) {
        mNotice = notice;
    }

    @Override
    public void Execute() {
        super.Execute();

        MinorTipDialog dialog = new MinorTipDialog(this, DialogManager().GetLayoutByResourcesID("dialog_minor_tip"), mNotice);
        dialog.Show();

        // The action completes right after Show, without waiting for the button press.
        this.Complete();
    }
}
