/* Stand-in for vivo's ad SDK (not served): self-rendered native ad data handed in by the SDK; see README. */
package com.vivo.ad.nativead;

import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ad.model.AppElement;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

public interface NativeResponse {
    int getMaterialMode();

    String getTitle();

    String getDesc();

    String getIconUrl();

    List<String> getImgUrl();

    int[] getImgDimensions();

    int getAdType();

    int getAPPStatus();

    AppElement getAppMiitInfo();

    void bindPrivacyView(FrameLayout.LayoutParams layoutParams);

    void bindLogoView(FrameLayout.LayoutParams layoutParams);

    void registerView(VivoNativeAdContainer container, View clickView);

    void registerView(VivoNativeAdContainer container, View clickView, NativeVideoView videoView);
}
