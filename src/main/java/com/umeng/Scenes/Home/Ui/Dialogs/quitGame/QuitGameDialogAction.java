/*
 * Runs a dialog flow step that builds the quit dialog from the "dialog_quit" layout, shows it,
 * then calls Complete on the step.
 */
package com.umeng.Scenes.Home.Ui.Dialogs.quitGame;

import com.umeng.Scenes.Start.Context.Units.Flow.DialogAction;

public class QuitGameDialogAction extends DialogAction {
    @Override
    public void Execute() {
        super.Execute();
        QuitGame quitGameDialog = new QuitGame(this,DialogManager().GetLayoutByResourcesID("dialog_quit"));
        quitGameDialog.Show();
        Complete();
    }
}
