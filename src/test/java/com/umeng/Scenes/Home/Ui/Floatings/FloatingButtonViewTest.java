package com.umeng.Scenes.Home.Ui.Floatings;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.android.boot.MainActivity;
import com.tencent.message.MessageDispatcher;
import com.tencent.utils.Tools;
import com.umeng.Scenes.Home.Ui.Dialogs.DialogsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FloatingButtonViewTest {
    MainActivity a;

    @Before
    public void setUp() throws Exception {
        DialogsTest.dropDialogContainer();
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the last matching window view, or null if none is attached.
     */
    static <T extends View> T win(Class<T> c) {
        T found = null;
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) if (c.isInstance(v)) found = c.cast(v);
        return found;
    }

    static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void tap(View v) {
        touch(v, ACTION_DOWN, 1, 1);
        touch(v, ACTION_UP, 1, 1);
    }

    View find(Dialog d, String id) {
        return d.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    @Test
    public void privacyTapOpensPolicyOnceUntilClosed() {
        // A one-element array lets the listener lambda count.
        int[] opened = {0};
        MessageDispatcher.getInstance().AddListener("SendEvent", o -> opened[0]++);
        FloatingButtonView b = win(FloatingButtonView.class);
        tap(b);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(a.getString(a.getResources().getIdentifier("privacy_policy", "string", a.getPackageName())),
                ((TextView) find(d, "dialog_desc_text")).getText().toString());
        // A tap while the policy is open sends no second event.
        tap(b);
        assertEquals(1, opened[0]);
        find(d, "dialog_close_button").performClick();
        assertFalse(d.isShowing());
        tap(b);
        assertEquals(2, opened[0]);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        MessageDispatcher.getInstance().RemoveListener("SendEvent");
    }

    @Test
    public void longDragMovesSnapsToNearerEdgeShrinksAndOpensNothing() {
        FloatingButtonView b = win(FloatingButtonView.class);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) b.getLayoutParams();
        int w = lp.width, screen = Tools.getScreenWidthNew(a);
        touch(b, ACTION_DOWN, 10, 10);
        touch(b, ACTION_MOVE, 250, 200);
        // The button follows the pointer less the down offset: 250 - 10 = 240 and 200 - 10 = 190.
        assertEquals(240, lp.x);
        assertEquals(190, lp.y);
        // Pushing startTime back by 200 makes the press long, so UP ends a drag instead of a tap.
        b.startTime -= 200;
        touch(b, ACTION_UP, 250, 200);
        // x = 240 is nearer the right edge, so the button snaps to screen width - 5.
        assertEquals(screen - 5, lp.x);
        // After five idle seconds the button shrinks to half its width and height; the next DOWN
        // restores the full size.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(w / 2, lp.width);
        assertEquals(w / 2, lp.height);
        touch(b, ACTION_DOWN, 10, 10);
        assertEquals(w, lp.width);
        touch(b, ACTION_MOVE, 50, 100);
        b.startTime -= 200;
        touch(b, ACTION_UP, 50, 100);
        // Dropped near the left side, it snaps to the 5 px margin.
        assertEquals(5, lp.x);
        // Drags never open the policy dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void parentTapAsksCheckAndRightAnswerOpensRestMode() {
        ParentModeButtonView b = win(ParentModeButtonView.class);
        // A wrong answer first, then a right one.
        for (boolean right : new boolean[]{false, true}) {
            tap(b);
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals("验证家长身份", ((TextView) find(d, "ui_title_text")).getText().toString());
            String result = String.valueOf(DialogsTest.answer(((TextView) find(d, "dialog_desc_text")).getText().toString()));
            for (String id : new String[]{"text_answer1", "text_answer2", "text_answer3"}) {
                TextView t = (TextView) find(d, id);
                // Clicks the first choice whose match with the result equals right.
                if (t.getText().toString().equals(result) == right) {
                    t.performClick();
                    break;
                }
            }
            assertFalse(d.isShowing());
            // A wrong answer closes the check with no new dialog; a right one opens rest mode,
            // found by its radio group.
            assertEquals(right, ShadowDialog.getLatestDialog() != d);
        }
        assertNotNull(find(ShadowDialog.getLatestDialog(), "dialog_radio_group"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
