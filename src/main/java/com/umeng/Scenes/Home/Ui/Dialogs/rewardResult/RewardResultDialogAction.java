/*
 * Runs as a flow step: Execute calls the base step, shows a RewardResult dialog built from the
 * "dialog_reward_result" layout with the stored event, then calls Complete as soon as Show
 * returns.
 */
package com.umeng.Scenes.Home.Ui.Dialogs.rewardResult;

import com.tencent.interfaces.ICommonString;
import com.umeng.Scenes.Start.Context.Units.Flow.DialogAction;

public class RewardResultDialogAction extends DialogAction {
    private ICommonString Event;

    public RewardResultDialogAction(ICommonString event){
        Event = event;
    }

    @Override
    public void Execute() {
        super.Execute();
        new RewardResult(this, DialogManager().GetLayoutByResourcesID("dialog_reward_result"), Event).Show();
        Complete();
    }
}
