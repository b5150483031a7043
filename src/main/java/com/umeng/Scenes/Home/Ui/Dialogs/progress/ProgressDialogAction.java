/*
 * Flow action that opens the progress dialog and holds the int callback through which callers push
 * progress values to it.
 */
package com.umeng.Scenes.Home.Ui.Dialogs.progress;

import com.tencent.interfaces.ICommonInt;
import com.umeng.Scenes.Start.Context.Units.Flow.DialogAction;
import com.umeng.Scenes.Start.Context.Units.Flow.FlowAction;

public class ProgressDialogAction extends DialogAction {

    ProgressDialog progressDialog;
    int targetValue;

    public ICommonInt GetCommonInt() {
        return commonInt;
    }

    private ICommonInt commonInt;
    /**
     * Filled in by the ProgressDialog constructor, so GetCommonInt returns null until Execute has
     * run.
     */
    public ICommonInt SetCommonInt(ICommonInt value) {
        return commonInt = value;
    }

    public ProgressDialogAction(int FinishValue)
    {
        super();
        targetValue = FinishValue;
    }

    @Override
    public void Execute() {
        super.Execute();
        progressDialog = new ProgressDialog(this,DialogManager().GetLayoutByResourcesID("dialog_progress"),targetValue);
        progressDialog.Show();
        // Completes right after showing, so the flow moves on while the dialog stays open and
        // keeps receiving progress.
        Complete();
    }

    public ProgressDialog GetPrivacyPolicyDialog()
    {
        return  progressDialog;
    }

    @Override
    public void Cancel(FlowAction flowAction) {

    }
}
