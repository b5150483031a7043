/*
 * Stores a title index and callback. When executed, it builds a ParentMode quiz, calls InitView
 * before Show so the question is ready when it appears, and then completes without waiting for an
 * answer.
 */
package com.umeng.Scenes.Home.Ui.Dialogs.parentMode;

import com.tencent.interfaces.ICommonObject;
import com.umeng.Scenes.Start.Context.Units.Flow.DialogAction;

public class ParentModeDialogAction extends DialogAction {

    ICommonObject mCallBack;
    int Index;

    public ParentModeDialogAction(int index, ICommonObject mCallBack){
        Index=index;
        this.mCallBack = mCallBack;
    }

    @Override
    public void Execute() {
        super.Execute();

        ParentMode parentMode = new ParentMode(this, DialogManager().GetLayoutByResourcesID("dialog_parent_mode"), mCallBack);
        parentMode.InitView(Index);
        parentMode.Show();

        this.Complete();
    }

}
