package com.umeng.Infrastructure.Services.Native;

import android.content.Context;

import com.umeng.Infrastructure.Contexts.IContextUnit;
import com.umeng.Scenes.Start.Context.ApplicationContextController;
import com.umeng.Scenes.Start.Context.ApplicationContextId;

public class NativeService implements IContextUnit {
    @Override
    public void Bind() {
    }

    @Override
    public int Id() {
        return ApplicationContextId.NativeService;
    }

    @Override
    public void Start() {
    }

    @Override
    public Context getContext() {
        return ApplicationContextController.MainContext();
    }

    /** Ends the game: the main activity's task is finished, then the process. */
    public void OnQuit() {
        ApplicationContextController.MainContext().finishAndRemoveTask();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
