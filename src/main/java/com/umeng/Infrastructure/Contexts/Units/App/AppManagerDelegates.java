package com.umeng.Infrastructure.Contexts.Units.App;

import java.util.ArrayList;

public class AppManagerDelegates {
    /** Run each time an activity of the app is resumed. */
    public static final ArrayList<Runnable> ResumeListeners = new ArrayList<>();
}
