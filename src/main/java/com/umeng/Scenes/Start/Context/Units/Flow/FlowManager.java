package com.umeng.Scenes.Start.Context.Units.Flow;

import android.content.Context;

import com.umeng.Infrastructure.Contexts.IContextUnit;
import com.umeng.Scenes.Start.Context.ApplicationContextController;
import com.umeng.Scenes.Start.Context.ApplicationContextId;

import java.util.ArrayList;

/**
 * Runs the flow actions pushed to it and keeps those not yet completed.
 */
public class FlowManager implements IContextUnit {
    private final ArrayList<FlowAction> actions = new ArrayList<>();

    @Override
    public void Bind() {
    }

    @Override
    public int Id() {
        return ApplicationContextId.FlowManager;
    }

    @Override
    public void Start() {
    }

    @Override
    public Context getContext() {
        return ApplicationContextController.MainContext();
    }

    public void Push(FlowAction action) {
        actions.add(action);
        action.Execute();
    }

    public void Complete(FlowAction action) {
        actions.remove(action);
    }
}
