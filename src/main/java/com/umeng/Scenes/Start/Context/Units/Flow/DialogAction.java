package com.umeng.Scenes.Start.Context.Units.Flow;

import com.umeng.Scenes.Start.Context.ApplicationContext;
import com.umeng.Scenes.Start.Context.ApplicationContextId;

/**
 * A flow action that shows a dialog through the DialogManager.
 */
public abstract class DialogAction extends FlowAction {
    public com.umeng.Infrastructure.UiComponents.Dialog.DialogManager DialogManager() {
        return (com.umeng.Infrastructure.UiComponents.Dialog.DialogManager) ApplicationContext.Get(ApplicationContextId.DialogManager);
    }
}
