/*
 * Static helpers inflate the layout for one native-ad template (video, no image, small image,
 * large image or multiple images) and fill it from a NativeResponse. Each one registers the
 * container with the response and returns it for the caller to attach. The large-image and
 * multi-image templates size their image views in a one-shot global layout listener, because
 * measured widths exist only after layout, and then load the pictures with Glide. Shared helpers
 * choose the install-button background, build layout params for the privacy and logo marks, and
 * add an app-info block for downloader ads. Layouts and ids are resolved by name through
 * ResourcesUtils.
 */
package com.tencent.ad.vivo.channelAds;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.utils.LogUtil;
import com.tencent.utils.ResourcesUtils;
import com.tencent.utils.StringExpansion;
import com.vivo.ad.model.AppElement;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

/**
 * 原生广告模板view创建工厂，负责各模板view的创建与注册。
 */
public class NativeViewFactory {

    /**
     * 创建视频模版view
     */
    public static View CreateNativeVideo(NativeResponse nativeResponse, Activity mActivity) {
        // The view is inflated with a null parent, so the root's layout params take effect only
        // when the caller adds it to a container.
        VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(mActivity).inflate(ResourcesUtils.GetLayoutResourcesID("layout_stream_video"), null);
        NativeVideoView nvv_video;
        // A material mode of 5 selects the nvv_video_vertical view, and every other mode uses
        // nvv_video. Only the chosen view is made visible.
        if (nativeResponse.getMaterialMode() == 5) {
            nvv_video = adView.findViewById(ResourcesUtils.GetIDByResourcesID("nvv_video_vertical"));
        } else {
            nvv_video = adView.findViewById(ResourcesUtils.GetIDByResourcesID("nvv_video"));
        }
        nvv_video.setVisibility(View.VISIBLE);
        Button mBtnInstall = adView.findViewById(ResourcesUtils.GetIDByResourcesID("btn_install"));
        TextView mTitle = adView.findViewById(ResourcesUtils.GetIDByResourcesID("tv_title"));
        mTitle.setText(nativeResponse.getTitle());
        // The privacy and logo params are bound before registerView, so the SDK has them when it
        // sets up the container.
        nativeResponse.bindPrivacyView(createPrivacyLayout(mActivity));
        nativeResponse.bindLogoView(createLogoLayout(mActivity));

        // The video view is passed to registerView and started only after registration. The media
        // listener below is attached after start and only logs.
        nativeResponse.registerView(adView, mBtnInstall, nvv_video);
        nvv_video.start();
        nvv_video.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                LogUtil.Log("vivo Native videoType Start");
            }

            @Override
            public void onVideoPause() {
                LogUtil.Log("vivo Native videoType Pause");
            }

            @Override
            public void onVideoPlay() {
                LogUtil.Log("vivo Native videoType Play");
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                LogUtil.Log("vivo Native videoType Error:" + vivoAdError.getMsg());
            }

            @Override
            public void onVideoCompletion() {
                LogUtil.Log("vivo Native videoType onVideoCompletion");
            }

            @Override
            public void onVideoCached() {
                LogUtil.Log("vivo Native videoType Cached");
            }
        });
        return adView;
    }

    /**
     * 创建无图模版view
     */
    public static View CreateNativeNoneImage(NativeResponse nativeResponse, Activity mActivity) {
        VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(mActivity).inflate(ResourcesUtils.GetLayoutResourcesID("ad_native_no_image"), null);
        ImageView iv_icon = adView.findViewById(ResourcesUtils.GetIDByResourcesID("iv_icon"));
        TextView tv_title = adView.findViewById(ResourcesUtils.GetIDByResourcesID("tv_title"));
        TextView tv_desc = adView.findViewById(ResourcesUtils.GetIDByResourcesID("tv_desc"));
        tv_title.setText(nativeResponse.getTitle());
        tv_desc.setText(nativeResponse.getDesc());

        if (!StringExpansion.IsEmpty(nativeResponse.getIconUrl())) {
            Glide.with(mActivity).load(nativeResponse.getIconUrl()).into(iv_icon);
        }

        // No click view is passed here, unlike the video and large-image templates, which pass
        // their install button.
        nativeResponse.registerView(adView, null);
        return adView;
    }

    /**
     * 创建小图模版view
     */
    public static View CreateNativeTinyImage(NativeResponse nativeResponse, Activity mActivity) {
        VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(mActivity).inflate(ResourcesUtils.GetLayoutResourcesID("ad_native_tiny_image"), null);
        ImageView iv_image = adView.findViewById(ResourcesUtils.GetIDByResourcesID("iv_image"));
        TextView tv_title = adView.findViewById(ResourcesUtils.GetIDByResourcesID("tv_title"));
        // The guard covers a null list, an empty list and a null first entry; only the first URL
        // is used.
        if (null != nativeResponse.getImgUrl()
                && nativeResponse.getImgUrl().size() > 0
                && null != nativeResponse.getImgUrl().get(0)) {
            Glide.with(mActivity).load(nativeResponse.getImgUrl().get(0)).into(iv_image);

        }
        tv_title.setText(nativeResponse.getTitle());

        nativeResponse.registerView(adView, null);
        return adView;
    }

    /**
     * 创建大图模版view
     */

    public static View CreateNativeLargeImage(NativeResponse nativeResponse, Activity mActivity) {
        VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(mActivity).inflate(ResourcesUtils.GetLayoutResourcesID("ad_native_large_image"), null);
        ImageView iv_image = adView.findViewById(ResourcesUtils.GetIDByResourcesID("iv_image"));
        ImageView iv_icon = adView.findViewById(ResourcesUtils.GetIDByResourcesID("iv_icon"));
        LinearLayout ll_app_info = adView.findViewById(ResourcesUtils.GetIDByResourcesID("ll_app_info"));
        TextView tv_app_title = adView.findViewById(ResourcesUtils.GetIDByResourcesID("tv_app_title"));
        Button btn_install = adView.findViewById(ResourcesUtils.GetIDByResourcesID("btn_install"));
        TextView tv_title = adView.findViewById(ResourcesUtils.GetIDByResourcesID("tv_title"));
        RelativeLayout RelativeLayout_ivContainer = adView.findViewById(ResourcesUtils.GetIDByResourcesID("iv_Container"));
        //一定要监听，否则拿不到控件宽度

        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16; older versions use the
                // deprecated name. Removing the listener first makes the sizing run only once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int imgObjWidth = nativeResponse.getImgDimensions()[0];
                int imgObjHeight = nativeResponse.getImgDimensions()[1];
                int allWidth = iv_image.getMeasuredWidth();
                // Height follows the image's aspect ratio. For example, a 1280x720 image in a 1000
                // px wide view gives round(1000 / 1280 * 720) = round(562.5) = 563.
                int allHeight = Math.round((float) allWidth / imgObjWidth * imgObjHeight);
                RelativeLayout.LayoutParams imageViewLayoutParams = (RelativeLayout.LayoutParams) iv_image.getLayoutParams();
                imageViewLayoutParams.height = allHeight;
                iv_image.setLayoutParams(imageViewLayoutParams);
                //加载大图
                if (!nativeResponse.getImgUrl().isEmpty()) {
                    Glide.with(mActivity).load(nativeResponse.getImgUrl().get(0)).into(iv_image);
                }
            }
        });
        if (!StringExpansion.IsEmpty(nativeResponse.getIconUrl())) {
            Glide.with(mActivity).load(nativeResponse.getIconUrl()).into(iv_icon);
        }
        // Website ads hide the app-info row and show the title in tv_title. Other ads hide
        // tv_title and put the title in the app row. RPK ads then hide the button, and the rest
        // style it by app status.
        if (nativeResponse.getAdType() == VAdType.AD_WEBSITE) {
            ll_app_info.setVisibility(View.GONE);
            tv_title.setText(nativeResponse.getTitle());
        } else {
            tv_title.setVisibility(View.GONE);
            tv_app_title.setText(nativeResponse.getTitle());
            if (nativeResponse.getAdType() == VAdType.AD_RPK) {
                btn_install.setVisibility(View.GONE);
            } else {
                setButton(nativeResponse, btn_install, mActivity);
            }
        }
        // Only download ads get the privacy view and the app-info text laid over the image
        // container.
        if (nativeResponse.getAdType() == VAdType.AD_APP_DOWNLOADER) {
            nativeResponse.bindPrivacyView(createPrivacyLayout(mActivity));
            addFiveElement(nativeResponse, RelativeLayout_ivContainer, mActivity);
        }
        nativeResponse.bindLogoView(createLogoLayout(mActivity));
        nativeResponse.registerView(adView, btn_install);
        return adView;
    }

    /**
     * 创建多图模版view
     */

    public static View CreateNativeMultiImage(NativeResponse nativeResponse, Activity mActivity) {
        VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(mActivity).inflate(ResourcesUtils.GetLayoutResourcesID("ad_native_multi_image"), null);
        LinearLayout ll_multi_image = adView.findViewById(ResourcesUtils.GetIDByResourcesID("ll_multi_image"));

        ImageView iv_image = adView.findViewById(ResourcesUtils.GetIDByResourcesID("iv_image"));
        ImageView iv_image1 = adView.findViewById(ResourcesUtils.GetIDByResourcesID("iv_image1"));
        ImageView iv_image2 = adView.findViewById(ResourcesUtils.GetIDByResourcesID("iv_image2"));
        LinearLayout ll_app_info = adView.findViewById(ResourcesUtils.GetIDByResourcesID("ll_app_info"));
        TextView tv_app_title = adView.findViewById(ResourcesUtils.GetIDByResourcesID("tv_app_title"));
        Button btn_install = adView.findViewById(ResourcesUtils.GetIDByResourcesID("btn_install"));

        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int imgObjWidth = nativeResponse.getImgDimensions()[0];
                int imgObjHeight = nativeResponse.getImgDimensions()[1];
                // The row width, minus 2 dp of gaps, is split three ways. For example, 1000 px at
                // density 3 gives (1000 - 6) / 3 = 331 px by integer division, and a 1280x720
                // image then gets round(331 / 1280 * 720) = 186 px of height.
                int allWidth = (ll_multi_image.getMeasuredWidth() - dp2px(mActivity, 2)) / 3;
                int allHeight = Math.round((float) allWidth / imgObjWidth * imgObjHeight);
                // All three image views get the same width and height, taken from the single
                // dimension pair the response reports.
                LinearLayout.LayoutParams imageViewLayoutParams = (LinearLayout.LayoutParams) iv_image.getLayoutParams();
                imageViewLayoutParams.width = allWidth;
                imageViewLayoutParams.height = allHeight;
                iv_image.setLayoutParams(imageViewLayoutParams);
                LinearLayout.LayoutParams imageViewLayoutParams1 = (LinearLayout.LayoutParams) iv_image1.getLayoutParams();
                imageViewLayoutParams1.width = allWidth;
                imageViewLayoutParams1.height = allHeight;
                iv_image1.setLayoutParams(imageViewLayoutParams1);
                LinearLayout.LayoutParams imageViewLayoutParams2 = (LinearLayout.LayoutParams) iv_image2.getLayoutParams();
                imageViewLayoutParams2.width = allWidth;
                imageViewLayoutParams2.height = allHeight;
                iv_image2.setLayoutParams(imageViewLayoutParams2);
                //加载多图
                if (null != nativeResponse
                        && null != nativeResponse.getImgUrl()
                        && nativeResponse.getImgUrl().size() > 2) {
                    Glide.with(mActivity).load(nativeResponse.getImgUrl().get(0)).into(iv_image);
                    Glide.with(mActivity).load(nativeResponse.getImgUrl().get(1)).into(iv_image1);
                    Glide.with(mActivity).load(nativeResponse.getImgUrl().get(2)).into(iv_image2);
                } else if (null != nativeResponse
                        && null != nativeResponse.getImgUrl()
                        && nativeResponse.getImgUrl().size() > 1) {
                    Glide.with(mActivity).load(nativeResponse.getImgUrl().get(0)).into(iv_image);
                    Glide.with(mActivity).load(nativeResponse.getImgUrl().get(1)).into(iv_image1);
                } else if (null != nativeResponse
                        && null != nativeResponse.getImgUrl()
                        && nativeResponse.getImgUrl().size() > 0) {
                    Glide.with(mActivity).load(nativeResponse.getImgUrl().get(0)).into(iv_image);
                }
            }
        });

        // Unlike the large-image template, the title only appears in the app row, so website ads
        // show no title text here.
        if (nativeResponse.getAdType() == VAdType.AD_WEBSITE) {
            ll_app_info.setVisibility(View.GONE);
        } else {
            tv_app_title.setText(nativeResponse.getTitle());
            if (nativeResponse.getAdType() == VAdType.AD_RPK) {
                btn_install.setVisibility(View.GONE);
            } else {
                setButton(nativeResponse, btn_install, mActivity);
            }
        }

        nativeResponse.registerView(adView, null);
        return adView;
    }

    public static int dp2px(Context context, float dpValue) {
        // applyDimension multiplies dp by the display density, and the int cast truncates. For
        // example, 2 dp at density 2.75 is 5.5, which becomes 5 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());


    }

    private static void setButton(NativeResponse ad, Button mBtnInstall, Activity mActivity) {
        switch (ad.getAPPStatus()) {
            case 0:
                // 未安装
                mBtnInstall.setBackgroundDrawable(ResourcesUtils.GetDrawableByResourcesID("bg_install_btn"));
                break;
            case 1:
                // 已安装
                mBtnInstall.setBackgroundDrawable(ResourcesUtils.GetDrawableByResourcesID("bg_open_btn"));
                break;
            // Any status other than 0 or 1 falls to the detail background.
            default:
                mBtnInstall.setBackgroundDrawable(ResourcesUtils.GetDrawableByResourcesID("bg_detail_btn"));
                break;
        }
    }

    /**
     * 创建隐私声明布局
     */
    private static FrameLayout.LayoutParams createPrivacyLayout(Activity mActivity) {
        // The privacy mark goes 75 dp from the top at the left edge with no side margin. The
        // FrameLayout params mean the SDK's parent for it is expected to be a FrameLayout.
        int privacyMarginTop = dp2px(mActivity, 75);

        FrameLayout.LayoutParams adLogoParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adLogoParams.topMargin = privacyMarginTop;
        adLogoParams.gravity = Gravity.TOP | Gravity.LEFT;
        return adLogoParams;
    }

    /**
     * 创建广告标识布局
     */
    private static FrameLayout.LayoutParams createLogoLayout(Activity mActivity) {
        // The logo sits 10 dp in from the top and left. A new params object is made on each call,
        // so views never share one.
        int topMargin = dp2px(mActivity, 10);
        int leftMargin = dp2px(mActivity, 10);

        FrameLayout.LayoutParams adLogoParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // 父容器为 FrameLayout.LayoutParams
        adLogoParams.topMargin = topMargin;
        adLogoParams.leftMargin = leftMargin;
        adLogoParams.gravity = Gravity.TOP | Gravity.LEFT;
        return adLogoParams;
    }

    /**
     * 添加五要素
     */
    private static void addFiveElement(NativeResponse nativeResponse, ViewGroup adContainer, Activity mActivity) {
        // The block is placed 35 dp down and 10 dp in from the top-left of the image container.
        int topMargin = dp2px(mActivity, 35);
        int leftMargin = dp2px(mActivity, 10);

        LinearLayout linearLayout = new LinearLayout(mActivity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        TextView tv1 = new TextView(mActivity);
        tv1.setTextColor(Color.WHITE);
        TextView tv2 = new TextView(mActivity);
        tv2.setTextColor(Color.WHITE);
        linearLayout.addView(tv1);
        linearLayout.addView(tv2);
        // Without MIIT info, the two white TextViews are still added, but with no text.
        if (null != nativeResponse && null != nativeResponse.getAppMiitInfo()) {
            AppElement elementBean = nativeResponse.getAppMiitInfo();
            // The size is divided by 1024 before the MB suffix, and the developer name goes on its
            // own second line.
            tv1.setText(elementBean.getName() + " V" + elementBean.getVersionName() + " " + elementBean.getSize() / 1024 + "MB");
            tv2.setText(elementBean.getDeveloper());
        }
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        frameLayoutParams.topMargin = topMargin;
        frameLayoutParams.leftMargin = leftMargin;
        frameLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;

        // The block is added after the container's inflated children, so it is placed on top of
        // the image.
        adContainer.addView(linearLayout, frameLayoutParams);
    }
}
