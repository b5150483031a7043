package com.umeng.Infrastructure.UiComponents.Dialog;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import com.android.boot.MainActivity;
import com.tencent.utils.Tools;
import com.umeng.Infrastructure.Services.Backend.Protocol.PackageConfig;
import com.umeng.Scenes.Home.Ui.Floatings.FloatingButtonView;
import com.umeng.Scenes.Start.Context.ApplicationContext;
import com.umeng.Scenes.Start.Context.ApplicationContextId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {
    MainActivity a;
    DialogManager dm;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The manager is registered while MainActivity starts, so it exists only after the
        // activity is built.
        dm = (DialogManager) ApplicationContext.Get(ApplicationContextId.DialogManager);
    }

    /**
     * Counts FloatingButtonView windows across the whole process, not just this activity's.
     */
    static int buttons() {
        int n = 0;
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) if (v instanceof FloatingButtonView) n++;
        return n;
    }

    @Test
    public void startAddsPrivacyButtonAtConfiguredEdgeAndHeight() {
        // Launching MainActivity has already run Start once, so exactly one button exists before
        // any call here.
        assertEquals(1, buttons());
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) dm.floatingButtonView.getLayoutParams();
        assertEquals(Gravity.LEFT | Gravity.TOP, lp.gravity);
        assertEquals(5, lp.x);
        // y is 30% of the screen height, truncated: a 2000 px screen gives 600.
        assertEquals((int) (Tools.getScreenHeightNew(a) * 0.3f), lp.y);
    }

    @Test
    public void rightEdgeSettingStartsTheButtonAtTheRightCountingFromTheLeft() {
        PackageConfig.packageInfo.uiConfigs.get("floating_button").Configs.put("BorderOri", "RIGHT");
        dm.Start();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) dm.floatingButtonView.getLayoutParams();
        assertEquals(Gravity.LEFT | Gravity.TOP, lp.gravity);
        // Gravity stays LEFT|TOP, so the right edge is expressed as an x from the left: a 1080 px
        // screen gives 1075.
        assertEquals(Tools.getScreenWidthNew(a) - 5, lp.x);
    }

    @Test
    public void showFloatingButtonViewHidesAndShowsIt() {
        View icon = dm.floatingButtonView.getChildAt(0);
        dm.ShowFloatingButtonView(false);
        assertEquals(View.GONE, icon.getVisibility());
        dm.ShowFloatingButtonView(true);
        assertEquals(View.VISIBLE, icon.getVisibility());
    }

    @Test
    public void noPrivacyButtonWhenSettingsSayNo() {
        PackageConfig.packageInfo.baseConfig.Can_Show_Privacy_Button = false;
        dm.Start();
        PackageConfig.packageInfo.baseConfig.Can_Show_Privacy_Button = true;
        PackageConfig.packageInfo.baseConfig.Game_Source = true;
        dm.Start();
        // Neither the disabled setting nor Game_Source set to true adds a second button, so the
        // count stays at 1.
        assertEquals(1, buttons());
    }
}
