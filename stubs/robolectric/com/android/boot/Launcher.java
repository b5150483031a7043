/* Stand-in for Android's home screen: launches the app as a tap on its icon does, under Robolectric, and prints what happened; the README's start command. */
package com.android.boot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void launch() throws Exception {
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("launching " + launch.getComponent().getClassName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        ImageView logo = activity.findViewById(activity.getResources().getIdentifier("loading_view", "id", context.getPackageName()));
        System.out.println("loading screen: " + content.getChildAt(0).getClass().getSimpleName()
                + ", logo " + (logo.getDrawable() == null ? "missing" : logo.getDrawable().getIntrinsicWidth() + "x" + logo.getDrawable().getIntrinsicHeight()));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("started: " + (next == null ? "nothing" : next.getComponent().getClassName()));
        System.out.println(launcher.getSimpleName() + " finished: " + activity.isFinishing());
    }
}
