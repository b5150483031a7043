package com.umeng.Scenes.Start.Context;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.umeng.Constants;
import com.umeng.Infrastructure.Contexts.Units.App.AppManagerDelegates;

import java.util.ArrayList;

/**
 * Knows the game's main activity and follows the app's activities as they resume and pause.
 */
public class ApplicationContextController implements Application.ActivityLifecycleCallbacks {
    /** An activity of the app is resumed. */
    public boolean OnApplicationFocus;
    /**
     * Null until an activity resumes. It is kept through pause, so it can name an activity no
     * longer in front.
     */
    private Activity currentContext;

    public static Activity MainContext() {
        return Constants.mActivity;
    }

    /** The activity last resumed. */
    public Activity CurrentContext() {
        return currentContext;
    }

    void SetMainContext(Activity activity) {
        Constants.mActivity = activity;
        // Registers once per Application, so a second call with another activity of the same app
        // adds no duplicate callbacks.
        if (Constants.mApplication != activity.getApplication()) {
            Constants.mApplication = activity.getApplication();
            Constants.mApplication.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentContext = activity;
        OnApplicationFocus = true;
        // Iterates a copy so a listener may add or remove listeners while running without
        // ConcurrentModificationException.
        for (Runnable listener : new ArrayList<>(AppManagerDelegates.ResumeListeners)) {
            listener.run();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Any activity's pause clears the flag. When switching activities, the old one pauses
        // before the new one resumes, which sets it again.
        OnApplicationFocus = false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
