package com.umeng.Scenes.Start.Context.Units.Flow;

import com.umeng.Scenes.Start.Context.ApplicationContext;
import com.umeng.Scenes.Start.Context.ApplicationContextId;

/**
 * A step pushed through the FlowManager: executed, then completed.
 */
public abstract class FlowAction {
    public void Execute() {
    }

    public void Complete() {
        ((FlowManager) ApplicationContext.Get(ApplicationContextId.FlowManager)).Complete(this);
    }

    /** Another action takes this one's place. */
    public void Cancel(FlowAction flowAction) {
    }
}
