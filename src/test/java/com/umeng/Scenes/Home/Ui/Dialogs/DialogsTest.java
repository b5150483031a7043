package com.umeng.Scenes.Home.Ui.Dialogs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.boot.MainActivity;
import com.umeng.Infrastructure.Services.Backend.Protocol.PackageConfig;
import com.umeng.Infrastructure.UiComponents.Dialog.DialogManager;
import com.umeng.Scenes.Home.Ui.Dialogs.commonWindow.CommonWindowViewDialogAction;
import com.umeng.Scenes.Home.Ui.Dialogs.loading.LoadingViewDialogAction;
import com.umeng.Scenes.Home.Ui.Dialogs.minorTip.MinorTipDialogAction;
import com.umeng.Scenes.Home.Ui.Dialogs.parentMode.ParentMode;
import com.umeng.Scenes.Home.Ui.Dialogs.parentMode.ParentModeDialogAction;
import com.umeng.Scenes.Home.Ui.Dialogs.parentMode.RestModeDialogAction;
import com.umeng.Scenes.Home.Ui.Dialogs.privacyPolicy.PrivacyPolicyDialogAction;
import com.umeng.Scenes.Home.Ui.Dialogs.progress.ProgressDialogAction;
import com.umeng.Scenes.Home.Ui.Dialogs.quitGame.QuitGameDialogAction;
import com.umeng.Scenes.Home.Ui.Dialogs.realName.RealNameDialog;
import com.umeng.Scenes.Home.Ui.Dialogs.realName.RealNameDialogAction;
import com.umeng.Scenes.Home.Ui.Dialogs.rewardResult.RewardResultDialogAction;
import com.umeng.Scenes.Start.Context.ApplicationContext;
import com.umeng.Scenes.Start.Context.ApplicationContextId;
import com.umeng.Scenes.Start.Context.Units.Flow.FlowAction;
import com.umeng.Scenes.Start.Context.Units.Flow.FlowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    MainActivity activity;
    final List<Object> got = new ArrayList<>();

    /** The container is static: drop one a former test left open. */
    public static void dropDialogContainer() throws Exception {
        // Reflection sets the private static field to null so the next activity creates its own
        // container.
        Field f = DialogManager.class.getDeclaredField("dialogContainer");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        dropDialogContainer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void push(FlowAction action) {
        ((FlowManager) ApplicationContext.Get(ApplicationContextId.FlowManager)).Push(action);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asserts the latest dialog is still showing, so a lookup in a dismissed dialog fails here
     * rather than returning a stale view.
     */
    static <T extends View> T view(String name) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d.findViewById(((DialogManager) ApplicationContext.Get(ApplicationContextId.DialogManager)).GetIDByResourcesID(name));
    }

    static String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    static void click(String name) {
        view(name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shown() {
        return ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void commonWindow() {
        // The callback gets an Object array; got collects every element in order.
        push(new CommonWindowViewDialogAction("T", "D", "Y", "N", o -> got.addAll(Arrays.asList(o))));
        assertEquals("T D Y N", text("ui_title_text") + " " + text("dialog_desc_text") + " " + text("dialog_btn_continue") + " " + text("dialog_btn_cancel"));
        click("dialog_btn_cancel");
        assertFalse(shown());
        // An empty cancel label hides the cancel button instead of showing an empty one.
        push(new CommonWindowViewDialogAction("T", "D", "Y", "", o -> got.addAll(Arrays.asList(o))));
        assertEquals(View.GONE, view("dialog_btn_cancel").getVisibility());
        click("dialog_btn_continue");
        assertFalse(shown());
        // Cancel reports false and continue reports true.
        assertEquals(Arrays.asList(false, true), got);
    }

    @Test
    public void loading() {
        LoadingViewDialogAction action = new LoadingViewDialogAction();
        push(action);
        ImageView logo = activity.findViewById(activity.getResources().getIdentifier("loading_view", "id", activity.getPackageName()));
        assertNotNull(logo.getDrawable());
        action.CloseDialog();
        // CloseDialog detaches the logo's container from its parent.
        assertNull(((View) logo.getParent()).getParent());
    }

    @Test
    public void minorTip() {
        push(new MinorTipDialogAction(() -> got.add("notice")));
        click("dialog_confirm_button");
        assertEquals(Arrays.asList("notice"), got);
        // Confirming the minor tip runs the callback and then finishes the activity.
        assertTrue(activity.isFinishing());
    }

    /**
     * Reads "a op b" split on single spaces; any operator other than "+", "-" or "x" is taken as
     * division, which must be exact, e.g. "12 ? 4" gives 3.
     */
    public static int answer(String question) {
        String[] q = question.split(" ");
        int a = Integer.parseInt(q[0]), b = Integer.parseInt(q[2]);
        switch (q[1]) {
            case "+": return a + b;
            case "-": return a - b;
            case "x": return a * b;
            default: assertTrue(b != 0 && a % b == 0); return a / b;
        }
    }

    static String[] answers() {
        return new String[]{text("text_answer1"), text("text_answer2"), text("text_answer3")};
    }

    @Test
    public void parentMode() {
        for (int index = 0; index < 2; index++) {
            push(new ParentModeDialogAction(index, o -> got.addAll(Arrays.asList(o))));
            assertEquals(index == 0 ? "验证家长身份" : "请休息一下吧!", text("ui_title_text"));
            // Finds the right choice by its text; the title shows which index is in use.
            int right = Arrays.asList(answers()).indexOf(String.valueOf(answer(text("dialog_desc_text"))));
            // Index 0 clicks the right choice, index 1 the next one round, e.g. right 2 gives
            // text_answer1, a wrong choice.
            click("text_answer" + (1 + (index == 0 ? right : (right + 1) % 3)));
            assertFalse(shown());
        }
        // A right answer reports true and a wrong one false; both close the dialog.
        assertEquals(Arrays.asList(true, false), got);
    }

    @Test
    public void quizHasOneWholeNonNegativeRightAnswer() {
        push(new ParentModeDialogAction(0, null));
        // A second ParentMode bound to the shown dialog's content lets InitView redraw the
        // question in place.
        ParentMode quiz = new ParentMode(new ParentModeDialogAction(0, null), ShadowDialog.getLatestDialog().findViewById(android.R.id.content), null);
        // 500 random questions: each result must be a whole number of at least 0 and appear in
        // exactly one of the three choices.
        for (int i = 0; i < 500; i++) {
            quiz.InitView(0);
            int result = answer(text("dialog_desc_text"));
            assertTrue(result >= 0);
            int right = 0;
            for (String a : answers()) if (a.equals(String.valueOf(result))) right++;
            assertEquals(1, right);
        }
    }

    @Test
    public void restMode() {
        push(new RestModeDialogAction(o -> got.addAll(Arrays.asList(o))));
        // Confirming before any setting is picked keeps the dialog open and reports nothing.
        click("text_confirm");
        assertTrue(shown());
        assertTrue(got.isEmpty());
        click("text_setting2");
        click("text_confirm");
        assertFalse(shown());
        push(new RestModeDialogAction(o -> got.addAll(Arrays.asList(o))));
        click("text_cancel");
        assertFalse(shown());
        // Confirm after choosing setting2 reports 1; cancel reports -1.
        assertEquals(Arrays.asList(1, -1), got);
    }

    @Test
    public void progress() {
        ProgressDialogAction action = new ProgressDialogAction(200);
        push(action);
        assertEquals("正在下载资源，请稍后...", text("titleView"));
        // 50 of 200 is 25%, shown as "25%" and "50/200".
        action.GetCommonInt().Message(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25, ((ProgressBar) view("progressBar")).getProgress());
        assertEquals("25% 50/200", text("progress_per_text") + " " + text("progress_info_text"));
        action.GetPrivacyPolicyDialog().Close();
        // Without a "progress" UI config the title falls back to the loading text.
        PackageConfig.packageInfo.uiConfigs.remove("progress");
        push(new ProgressDialogAction(10));
        assertEquals("正在加载资源，请稍后...", text("titleView"));
    }

    @Test
    public void quitGame() {
        PackageConfig.packageInfo.uiConfigs.get("quit").Title = "Q";
        push(new QuitGameDialogAction());
        assertEquals("Q 确定要退出游戏吗？", text("dialog_exit_title") + " " + text("dialog_exit_desc"));
        click("dialog_exit_continue");
        assertFalse(shown());
        assertFalse(activity.isFinishing());
        push(new QuitGameDialogAction());
        click("dialog_exit_confirm");
        assertFalse(shown());
        assertTrue(activity.isFinishing());
    }

    /**
     * Fills both fields, submits, and returns the tip text the dialog shows.
     */
    static String submit(String name, String id) {
        ((EditText) view("dialog_input_user_name")).setText(name);
        ((EditText) view("dialog_input_user_identification")).setText(id);
        click("dialog_submit_button");
        return text("dialog_verifying_input_tip");
    }

    @Test
    public void realName() {
        push(new RealNameDialogAction(o -> got.addAll(Arrays.asList(o))));
        assertEquals("请输入姓名", submit("", "110101199003070011"));
        assertEquals("请输入身份证号", submit("张三", ""));
        // A Latin name is rejected even with a valid ID number.
        assertEquals("输入的姓名或身份证错误", submit("Zhang", "110101199003070011"));
        assertEquals("输入的姓名或身份证错误", submit("张三", "110101199003070012"));
        // A lower-case x check digit is accepted.
        assertEquals("正在验证,请稍后...", submit("张三", "11010119900307002x"));
        // A second submit while one is verifying adds nothing, so got holds only the dialog, the
        // name and the ID number.
        submit("张三", "11010119900307002x");
        assertEquals(3, got.size());
        ((RealNameDialog) got.get(0)).VerifyingFail("R");
        assertEquals("R", text("dialog_verifying_input_tip"));
        submit("李四", "110101199003070011");
        // The x is reported upper-cased; the new submit's values sit after the second dialog
        // reference at index 3.
        assertEquals(Arrays.asList("张三", "11010119900307002X", "李四", "110101199003070011"), Arrays.asList(got.get(1), got.get(2), got.get(4), got.get(5)));
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network is reported before the ID check runs.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("请连接网络!", submit("张三", "110101199003070011"));
    }

    @Test
    public void idNumberRules() {
        assertTrue(RealNameDialog.isIdentNum("110101199003070011"));
        assertFalse(RealNameDialog.isIdentNum("110101199003070012")); // check digit
        assertTrue(RealNameDialog.isIdentNum("110101200002290018")); // 2000 is a leap year
        assertFalse(RealNameDialog.isIdentNum("110101190002290011")); // 1900 is not
        // 2001 is not a leap year.
        assertFalse(RealNameDialog.isIdentNum("110101200102290015"));
        assertFalse(RealNameDialog.isIdentNum("110101199013070015")); // month 13
        assertFalse(RealNameDialog.isIdentNum("110101199000070016")); // month 0
        // 17 digits is too short.
        assertFalse(RealNameDialog.isIdentNum("11010119900307001"));
        assertFalse(RealNameDialog.isIdentNum("1101011990,3070011")); // comma in the month
        // A comma in the day.
        assertFalse(RealNameDialog.isIdentNum("110101199003,70011"));
    }

    @Test
    public void rewardResult() {
        PackageConfig.packageInfo.uiConfigs.get("reward_result").Title = "R";
        push(new RewardResultDialogAction(got::add));
        assertEquals("R 继续游戏", text("reward_result_title") + " " + text("reward_result_continue_btn"));
        // Show is reported as soon as the dialog opens, before any click.
        assertEquals(Arrays.asList("Show"), got);
        click("reward_result_continue_btn");
        assertFalse(shown());
        assertEquals(Arrays.asList("Show", "Close"), got);
    }

    @Test
    public void privacyPolicy() {
        push(new PrivacyPolicyDialogAction(() -> got.add("notice")));
        assertEquals(activity.getString(activity.getResources().getIdentifier("privacy_policy", "string", activity.getPackageName())), text("dialog_desc_text"));
        click("dialog_close_button");
        assertFalse(shown());
        assertEquals(Arrays.asList("notice"), got);
    }

    /**
     * Opening a second dialog closes the first, which reports Close.
     */
    @Test
    public void aNewDialogClosesTheOpenOne() {
        push(new RewardResultDialogAction(got::add));
        push(new CommonWindowViewDialogAction("B", "", o -> got.add("B")));
        // Only the newest dialog is still showing.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        assertEquals("B", text("ui_title_text"));
        assertEquals(Arrays.asList("Show", "Close"), got);
    }
}
