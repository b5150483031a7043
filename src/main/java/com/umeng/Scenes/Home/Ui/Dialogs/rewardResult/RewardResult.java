/*
 * Shows a dialog whose title and continue-button text can be replaced from the "reward_result" UI
 * config. It reports its lifecycle to a caller-supplied string callback: "Show" when it is
 * constructed and "Close" in OnClose. Clicking continue calls Close.
 */
package com.umeng.Scenes.Home.Ui.Dialogs.rewardResult;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.interfaces.ICommonString;
import com.umeng.Infrastructure.Services.Backend.Protocol.PackageConfig;
import com.umeng.Infrastructure.Services.Backend.Protocol.UIConfig;
import com.umeng.Infrastructure.UiComponents.Dialog.UiDialog;
import com.umeng.Scenes.Start.Context.Units.Flow.DialogAction;

public class RewardResult extends UiDialog {
    private ICommonString Event;

    /**
     * The view must contain the three ids looked up below, and event must be non-null here because
     * Message is called on it directly.
     */
    public RewardResult(DialogAction action, View view, ICommonString event) {
        super(action);
        mView = view;

        TextView Title = mView.findViewById(action.DialogManager().GetIDByResourcesID("reward_result_title"));
        TextView Continue = mView.findViewById(action.DialogManager().GetIDByResourcesID("reward_result_continue_btn"));

        FrameLayout ads = mView.findViewById(action.DialogManager().GetIDByResourcesID("reward_result_ads"));
        // Without a "reward_result" entry the layout's own texts stay; with one, only Desc[0] is
        // used, so Desc needs at least one element.
        if (PackageConfig.packageInfo.uiConfigs.containsKey("reward_result")){
            UIConfig uiConfig = PackageConfig.packageInfo.uiConfigs.get("reward_result");
            Title.setText(uiConfig.Title);
            Continue.setText(uiConfig.Desc[0]);
        }

        Continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClickContinue();
            }
        });

        Event = event;
        // "Show" is sent from the constructor, before OnShow, so the caller hears of the dialog as
        // soon as it is built.
        event.Message("Show");
    }

    @Override
    public void OnShow() {
        super.OnShow();
    }

    public void InitView() {

    }

    public void OnClickContinue(){
        Close();
    }

    @Override
    public void Close() {
        super.Close();
    }

    @Override
    public void OnClose() {
        super.OnClose();
        if (Event != null)
            Event.Message("Close");
    }
}
