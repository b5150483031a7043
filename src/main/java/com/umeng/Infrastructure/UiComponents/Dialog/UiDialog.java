/*
 * Base for dialogs that are shown and closed through the dialog manager reached via the given
 * DialogAction. The isActivation flag guards Show and Close so repeated calls do nothing. Close
 * first detaches mView from its parent, then tells the manager.
 */
package com.umeng.Infrastructure.UiComponents.Dialog;

import android.view.View;
import android.view.ViewGroup;

import com.umeng.Scenes.Start.Context.Units.Flow.DialogAction;

public  abstract class UiDialog {
    protected boolean isCancelable=false;
    protected boolean isFullScreen;
    protected boolean isActivation;
    public View RootView(){
        return mView;
    }
    protected View mView;

    public UiDialog(DialogAction action) {
        this.action=action;
    }

    protected DialogAction action;
    public boolean GetCancelable(){
        return isCancelable;
    }
    public boolean GetIsFullScreen(){
        return isFullScreen;
    }
    public  void Show(){
        if (isActivation) return;
        isActivation=true;
        action.DialogManager().ShowDialog(this);
    }

    public void OnShow(){

    }

    public void OnClose(){

    }

    public void Close(){
        Close(true);
    }
    public void Close(boolean animated){
        // Before this runs, mView must sit inside a parent ViewGroup, since the next line casts
        // and calls that parent.
        if (!isActivation) return;
        isActivation=false;
        ((ViewGroup) mView.getParent()).removeView(mView);
        action.DialogManager().CloseDialog(this, animated,false);
    }
}
