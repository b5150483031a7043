/*
 * Shows the gameloading layout as a LoadingView when executed. It keeps the view so that
 * CloseDialog can dismiss it later.
 */
package com.umeng.Scenes.Home.Ui.Dialogs.loading;

import com.umeng.Scenes.Start.Context.Units.Flow.DialogAction;

public class LoadingViewDialogAction extends DialogAction {

    LoadingView loadingView;

    @Override
    public void Execute() {
        super.Execute();
        loadingView = new LoadingView(this, DialogManager().GetLayoutByResourcesID("gameloading"));
        loadingView.Show();
        this.Complete();
    }

    /**
     * This works only after Execute, because loadingView is assigned there.
     */
    public void CloseDialog() {
        loadingView.Close();
    }
}
