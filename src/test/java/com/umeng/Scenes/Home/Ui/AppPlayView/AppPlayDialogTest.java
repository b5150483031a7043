package com.umeng.Scenes.Home.Ui.AppPlayView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.boot.MainActivity;
import com.umeng.Infrastructure.UiComponents.Dialog.DialogManager;
import com.umeng.Scenes.Home.Ui.Dialogs.DialogsTest;
import com.umeng.Scenes.Start.Context.ApplicationContext;
import com.umeng.Scenes.Start.Context.ApplicationContextId;
import com.umeng.Scenes.Start.Context.Units.Flow.FlowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppPlayDialogTest {
    static int id(String name) {
        return ((DialogManager) ApplicationContext.Get(ApplicationContextId.DialogManager)).GetIDByResourcesID(name);
    }

    /**
     * FlowManager shows the dialog through the main looper, so idle before reading the latest
     * dialog.
     */
    static Dialog push(AppPlayDialogAction action) {
        ((FlowManager) ApplicationContext.Get(ApplicationContextId.FlowManager)).Push(action);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsTheAppsOpensOneAndShowsAgain() throws Exception {
        // The dialog container is static; an earlier test's container would otherwise be reused by
        // this activity.
        DialogsTest.dropDialogContainer();
        Robolectric.buildActivity(MainActivity.class).setup();
        AppPlayDialogAction action = new AppPlayDialogAction(null);
        View close = push(action).findViewById(id("dialog_close_button"));
        ViewGroup root = (ViewGroup) close.getParent();
        Map<String, View> items = new HashMap<>();
        for (int n = 0; n < 100 && items.size() < 3; n++) { // Glide loads in the background, then posts to the main looper
            // 100 tries of 50 ms each gives Glide about five seconds before the key-set check
            // fails.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < root.getChildCount(); i++) {
                View item = root.getChildAt(i);
                TextView name = item.findViewById(id("app_play_item_text"));
                if (name != null) {
                    // An item only counts once its image has loaded, so a name seen before its
                    // drawable fails here.
                    assertNotNull(((ImageView) item.findViewById(id("app_play_item_image_gif"))).getDrawable());
                    items.put(name.getText().toString(), item);
                }
            }
        }
        assertEquals(new HashSet<>(Arrays.asList("消消乐", "跑酷", "拼图")), items.keySet());
        // Clearing the log makes the click's entry index 0.
        ShadowLog.clear();
        items.get("跑酷").performClick();
        // Opening an app logs the call name with its store link and a null result under "Game".
        assertEquals("[OpenAppPlay, https://appstore.vivo.com.cn/appinfo/com.example.runner] -> null", ShadowLog.getLogsForTag("Game").get(0).msg);
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Dialog again = push(action);
        assertTrue(again.isShowing());
        // The same close view after reopening shows the dialog view is reused, not inflated again.
        assertSame(close, again.findViewById(id("dialog_close_button")));
    }
}
