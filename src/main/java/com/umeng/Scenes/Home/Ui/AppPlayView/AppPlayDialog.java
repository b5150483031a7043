/*
 * Shows a full-screen list of promoted apps from the remote ad config, each with an icon and a
 * name, arranged by a ConstraintLayout Flow. The constructor wires the close button, keeps the
 * Flow's existing referenced ids and starts one Glide load per app. Each finished load builds an
 * item view on the UI thread, adds it beside the Flow and hands the whole id list back to the
 * Flow, so items appear in the order their loads finish. Tapping an item passes that app's
 * download URL to ACCA.OPA.
 */
package com.umeng.Scenes.Home.Ui.AppPlayView;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.ACCA;
import com.tencent.interfaces.ICommonObject;
import com.tencent.utils.LogUtil;
import com.tencent.utils.ResourcesUtils;
import com.tencent.utils.ThreadUtils;
import com.tencent.utils.Tools;
import com.umeng.Infrastructure.Services.Ads.AppPlayData;
import com.umeng.Infrastructure.Services.Ads.AppPlayRemoteConfig;
import com.umeng.Infrastructure.Services.Ads.PackageAdsConfig;
import com.umeng.Infrastructure.UiComponents.Dialog.UiDialog;
import com.umeng.Scenes.Start.Context.ApplicationContextController;
import com.umeng.Scenes.Start.Context.Units.Flow.DialogAction;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class AppPlayDialog extends UiDialog {


    /**
     * Screen width divided by 1560, applied to icon sizes in CreateGifImageView.
     */
    float scale = 1f;

    public AppPlayDialog(DialogAction action,View mView,ICommonObject callBack) {
        super(action);
        this.mCallBack = callBack;
        this.isFullScreen = true;
        this.mView = mView;
        // On a screen 1080 px wide, scale is 1080/1560 ≈ 0.692, so a 300×300 icon is shown at
        // 207×207.
        scale = (Tools.getScreenWidthNew(ApplicationContextController.MainContext()) / 1560f);
        this.mView.findViewById(ResourcesUtils.GetIDByResourcesID("dialog_close_button")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Close(false);
            }
        });
        AppPlayRemoteConfig remoteConfig = PackageAdsConfig.mAppPlayRemoteConfig;
        // Without remote config only the static layout shows: no items load and scrollItemId stays
        // -1.
        if (remoteConfig==null){
            return ;
        }
        ArrayList<AppPlayData> appList = remoteConfig.getAppList();
        scrollItemId = ResourcesUtils.GetLayoutResourcesID("float_button_app_play_item");
        scrollItemImageId = ResourcesUtils.GetIDByResourcesID("app_play_item_image_gif");
        scrollItemTextId = ResourcesUtils.GetIDByResourcesID("app_play_item_text");
        Flow flow = mView.findViewById(ResourcesUtils.GetIDByResourcesID("scroll_container"));
        int[] referencedIds = flow.getReferencedIds();
        // Seeds the list with the Flow's ids from the layout, so later setReferencedIds calls keep
        // them.
        for (int i = 0; i < referencedIds.length; i++) {
            app_play_item_ids.add(referencedIds[i]);
        }
        for (int i = 0; i < appList.size(); i++) {
            DrawingAppPlayGif(appList.get(i),flow);
        }
    }

    int scrollItemId = -1;
    int scrollItemImageId;
    int scrollItemTextId;
    ArrayList<Integer> app_play_item_ids = new ArrayList<>();

    /**
     * Glide caches the decoded resource on disk. The result may be an animated GifDrawable or a
     * bitmap.
     */
    void DrawingAppPlayGif(final AppPlayData appPlayData,final Flow container){
        Glide.with(ApplicationContextController.MainContext())
                .load(appPlayData.getAppIcon())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull final Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        ThreadUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                View view;
                                // Animated icons are started before being placed; other results
                                // are passed on as bitmaps.
                                if (resource instanceof GifDrawable) {
                                    GifDrawable gifDrawable = (GifDrawable) resource;
                                    gifDrawable.start();
                                    view = CreateGifImageView(gifDrawable,appPlayData);
                                }
                                else {
                                    view = CreateGifImageView((BitmapDrawable) resource,appPlayData);
                                }
                                // A null view means CreateGifImageView failed, and that app is
                                // skipped. A freshly inflated item has no parent.
                                if (view!=null&&view.getParent()==null){
                                    int unique_id = View.generateViewId();
                                    view.setId(unique_id);
                                    // Flow is a virtual layout, so items must be children of its
                                    // parent ConstraintLayout. The Flow only arranges the ids it
                                    // references.
                                    ViewGroup parent = (ViewGroup) container.getParent();
                                    parent.addView(view);
                                    app_play_item_ids.add(unique_id);
                                    // setReferencedIds replaces the whole set, so the full list is
                                    // copied each time. For example, with two ids from the layout
                                    // and one loaded item, all three ids are passed.
                                    int[] ints = new int[app_play_item_ids.size()];
                                    for (int j = 0; j < app_play_item_ids.size(); j++) {
                                        ints[j] = app_play_item_ids.get(j);
                                    }
                                    container.setReferencedIds(ints);
                                }
                            }
                        });
                    }
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        /* 图片从取消 */
                        LogUtil.LogError("FloatingButtonManager download image error");
                    }
                });
    }


    /**
     * Inflates one item, sets its icon and sizes it to the intrinsic width and height times scale.
     * Any exception, such as a missing view or resource, is logged and null is returned, which the
     * caller treats as a skip.
     */
    View CreateGifImageView(final Drawable drawable,final AppPlayData appPlayData){
        try {
            RelativeLayout scrollItem = (RelativeLayout) ResourcesUtils.GetLayoutByResourcesID(scrollItemId);
            final GifImageView gifImageView = scrollItem.findViewById(scrollItemImageId);
            gifImageView.setImageDrawable(drawable);
            ViewGroup.LayoutParams layoutParams = gifImageView.getLayoutParams();
            int drwableWidth = drawable.getIntrinsicWidth();
            int drwableHeight= drawable.getIntrinsicHeight();
            layoutParams.width = (int) (drwableWidth*scale);
            layoutParams.height = (int) (drwableHeight*scale);
            // The width and height are already on this params object; they are applied again on
            // the UI thread.
            ThreadUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    gifImageView.setLayoutParams(layoutParams);
                }
            });
            // The whole item is clickable, not only the image.
            scrollItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickGif(appPlayData.getAppDownloadUrl());
                }
            });
            ((TextView) scrollItem.findViewById(scrollItemTextId)).setText(appPlayData.getAppName());
            return scrollItem;
        }catch (Exception e){
            LogUtil.LogError("get GifDrawable is null");
        }
        return null;
    }

    void onClickGif(String url){
        ACCA.OPA(url);
    }

    ICommonObject mCallBack;

    public void OnClickClone() {
    }

    @Override
    public void OnShow() {
        super.OnShow();
    }
}
