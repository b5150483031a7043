package com.tencent.ad.vivo.channelAds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.boot.MainActivity;
import com.tencent.utils.ResourcesUtils;
import com.vivo.ad.model.AppElement;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeViewFactoryTest {
    /**
     * Fake response whose defaults (mode 0, type 2, status 0) select the plain templates.
     */
    static class Ad implements NativeResponse {
        int mode, type = 2, status;
        View container, click;
        NativeVideoView video;
        public int getMaterialMode() { return mode; }
        public String getTitle() { return "T"; }
        public String getDesc() { return "D"; }
        public String getIconUrl() { return ""; }
        public List<String> getImgUrl() { return List.of("a", "b", "c"); }
        /**
         * A 2:1 ratio, so every image height should be half its width.
         */
        public int[] getImgDimensions() { return new int[]{2, 1}; }
        public int getAdType() { return type; }
        public int getAPPStatus() { return status; }
        /**
         * The size 2048 renders as "2MB" in the info line.
         */
        public AppElement getAppMiitInfo() { return new AppElement("App", "1.0", 2048, "Dev"); }
        public void bindPrivacyView(FrameLayout.LayoutParams p) {}
        public void bindLogoView(FrameLayout.LayoutParams p) {}
        public void registerView(VivoNativeAdContainer c, View v) { container = c; click = v; }
        /**
         * Keeps the video view it was handed so tests can tell which template view was bound.
         */
        public void registerView(VivoNativeAdContainer c, View v, NativeVideoView n) { registerView(c, v); video = n; }
    }

    MainActivity act;
    final Ad ad = new Ad();

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static <T extends View> T v(View root, String id) {
        return root.findViewById(ResourcesUtils.GetIDByResourcesID(id));
    }

    static String text(View root, String id) {
        return ((TextView) v(root, id)).getText().toString();
    }

    static int color(View root, String id) {
        return ((GradientDrawable) v(root, id).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void templatesRenderTheResponse() {
        View video = NativeViewFactory.CreateNativeVideo(ad, act);
        assertEquals("T", text(video, "tv_title"));
        assertSame(v(video, "nvv_video"), ad.video);
        assertSame(v(video, "btn_install"), ad.click);
        // Mode 5 switches binding to the vertical video view and makes it visible.
        ad.mode = 5;
        View vertical = NativeViewFactory.CreateNativeVideo(ad, act);
        assertSame(v(vertical, "nvv_video_vertical"), ad.video);
        assertEquals(View.VISIBLE, ad.video.getVisibility());
        View none = NativeViewFactory.CreateNativeNoneImage(ad, act);
        assertEquals("T", text(none, "tv_title"));
        assertEquals("D", text(none, "tv_desc"));
        assertEquals("T", text(NativeViewFactory.CreateNativeTinyImage(ad, act), "tv_title"));
        View large = NativeViewFactory.CreateNativeLargeImage(ad, act);
        View multi = NativeViewFactory.CreateNativeMultiImage(ad, act);
        for (View root : new View[]{large, multi}) {
            assertEquals("T", text(root, "tv_app_title"));
            assertEquals(0xFF3D7EFF, color(root, "btn_install"));
        }
        assertEquals(View.GONE, v(large, "tv_title").getVisibility());
        ViewGroup five = (ViewGroup) ((ViewGroup) v(large, "iv_Container")).getChildAt(1);
        assertEquals("App V1.0 2MB", ((TextView) five.getChildAt(0)).getText().toString());
        assertEquals("Dev", ((TextView) five.getChildAt(1)).getText().toString());
        ViewGroup content = act.findViewById(android.R.id.content);
        content.addView(large);
        content.addView(multi);
        // Layout runs only once the views are attached and the looper idles; the image heights are
        // set from the measured widths.
        shadowOf(Looper.getMainLooper()).idle();
        View image = v(large, "iv_image");
        assertTrue(image.getWidth() > 0);
        // Height is width / 2 rounded, e.g. width 601 gives Math.round(300.5) = 301.
        assertEquals(Math.round(image.getWidth() / 2f), image.getLayoutParams().height);
        // Three images share the row width minus a 2dp total gap, e.g. (1000 - 6) / 3 = 331 at
        // density 3.
        int each = (v(multi, "ll_multi_image").getWidth() - NativeViewFactory.dp2px(act, 2)) / 3;
        for (String id : new String[]{"iv_image", "iv_image1", "iv_image2"}) {
            assertEquals(each, v(multi, id).getLayoutParams().width);
            assertEquals(Math.round(each / 2f), v(multi, id).getLayoutParams().height);
        }
    }

    @Test
    public void adTypeAndAppStatusShapeTheApp() {
        // Type 1 hides the app info, shows the title and leaves the container with a single child.
        ad.type = 1;
        View large = NativeViewFactory.CreateNativeLargeImage(ad, act);
        assertEquals(View.GONE, v(large, "ll_app_info").getVisibility());
        assertEquals("T", text(large, "tv_title"));
        assertEquals(1, ((ViewGroup) v(large, "iv_Container")).getChildCount());
        assertEquals(View.GONE, v(NativeViewFactory.CreateNativeMultiImage(ad, act), "ll_app_info").getVisibility());
        // Type 8 hides the install button in both templates.
        ad.type = 8;
        assertEquals(View.GONE, v(NativeViewFactory.CreateNativeLargeImage(ad, act), "btn_install").getVisibility());
        assertEquals(View.GONE, v(NativeViewFactory.CreateNativeMultiImage(ad, act), "btn_install").getVisibility());
        ad.type = 9;
        // With type 9, each app status 0 to 2 gives the install button its own colour.
        int[] colors = {0xFF3D7EFF, 0xFF2DBE60, 0xFFFF8A00};
        for (int status = 0; status < 3; status++) {
            ad.status = status;
            assertEquals(colors[status], color(NativeViewFactory.CreateNativeMultiImage(ad, act), "btn_install"));
        }
    }
}
