/*
 * Carries the text and callback for a common-window dialog. When the dialog flow executes it, it
 * inflates the dialog_common_window layout and hands these values to CommonWindowLoadingView. The
 * user's answer comes back later through the callback.
 */
package com.umeng.Scenes.Home.Ui.Dialogs.commonWindow;

import com.tencent.interfaces.ICommonObject;
import com.umeng.Scenes.Start.Context.Units.Flow.DialogAction;

public class CommonWindowViewDialogAction extends DialogAction {

    //标题
    String title;
    //内容
    String desc;
    ICommonObject callBack;
    String yes_text;
    String no_text;

    /**
     * This short form gives both button labels non-empty defaults, so the resulting dialog always
     * shows both buttons.
     */
    public CommonWindowViewDialogAction(String _title, String _desc, ICommonObject callBack) {
        title = _title;
        desc = _desc;
        this.callBack = callBack;
        this.yes_text = "确定";
        this.no_text = "取消";
    }

    public CommonWindowViewDialogAction(String title, String desc, String yes_text, String no_text, ICommonObject callBack) {
        this.title = title;
        this.desc = desc;
        this.callBack = callBack;
        this.yes_text = yes_text;
        this.no_text = no_text;
    }

    @Override
    public void Execute() {
        super.Execute();
        CommonWindowLoadingView action_dialog = new CommonWindowLoadingView(this, DialogManager().GetLayoutByResourcesID("dialog_common_window"), title, desc, yes_text, no_text, callBack);
        action_dialog.Show();
        // Complete runs right after Show, so the action ends without waiting for a button press.
        this.Complete();
    }

}
