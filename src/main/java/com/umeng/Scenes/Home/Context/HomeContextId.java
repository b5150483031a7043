package com.umeng.Scenes.Home.Context;

public class HomeContextId {
    public static final int ParentModeManager = 1;
}
