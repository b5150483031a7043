package com.umeng.Scenes.Home.Context.Units.Channel;

import android.content.Context;

import com.tencent.interfaces.ICommonObject;
import com.umeng.Infrastructure.Contexts.IContextUnit;
import com.umeng.Infrastructure.UiComponents.Dialog.DialogManager;
import com.umeng.Scenes.Home.Context.HomeContextId;
import com.umeng.Scenes.Home.Ui.Dialogs.parentMode.ParentModeDialogAction;
import com.umeng.Scenes.Home.Ui.Dialogs.parentMode.RestModeDialogAction;
import com.umeng.Scenes.Home.Ui.Floatings.ParentModeButtonView;
import com.umeng.Scenes.Start.Context.ApplicationContext;
import com.umeng.Scenes.Start.Context.ApplicationContextController;
import com.umeng.Scenes.Start.Context.ApplicationContextId;
import com.umeng.Scenes.Start.Context.Units.Flow.FlowManager;

/**
 * Parent mode: its floating button, the parent check, then the rest-mode settings.
 */
public class ParentControlManager implements IContextUnit {
    @Override
    public void Bind() {
    }

    @Override
    public int Id() {
        return HomeContextId.ParentModeManager;
    }

    @Override
    public void Start() {
        new ParentModeButtonView(getContext()).AddView(DialogManager.GetWindowManager());
    }

    @Override
    public Context getContext() {
        return ApplicationContextController.MainContext();
    }

    /** index 0: the parent check; a right answer opens the rest-mode settings. */
    public void ShowParentDialog(int index) {
        Flow().Push(new ParentModeDialogAction(index, new ICommonObject() {
            @Override
            public void Message(Object... obj) {
                if (index == 0 && (boolean) obj[0]) {
                    Flow().Push(new RestModeDialogAction(null));
                }
            }
        }));
    }

    FlowManager Flow() {
        return (FlowManager) ApplicationContext.Get(ApplicationContextId.FlowManager);
    }
}
