package com.umeng.Scenes.Start.Context;

public class ApplicationContextId {
    public static final int NativeService = 1;
    public static final int FlowManager = 2;
    public static final int DialogManager = 13;
}
