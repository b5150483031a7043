/*
 * Builds and drives the floating app-recommendation button from the remote app-play config. On
 * construction, when the config is enabled and lists apps, it creates an AppPlayButtonView whose
 * tap pushes an AppPlayDialogAction onto the flow manager. It loads the icon of each app marked to
 * show through Glide and appends one item view per loaded icon to the vertical list inside the
 * button. The first successful load adds the window at that icon's size; with no shown apps, the
 * window is added at 160×160 straight away. Adding the window also starts a timer that cycles the
 * main image through the config's apps. Load results pass as Object arrays (success flag,
 * drawable, and for list items the AppPlayData), and view changes are posted to the UI thread.
 */
package com.umeng.Scenes.Home.Ui.Floatings;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.ACCA;
import com.tencent.interfaces.ICommonNotice;
import com.tencent.interfaces.ICommonObject;
import com.tencent.utils.LogUtil;
import com.tencent.utils.ResourcesUtils;
import com.tencent.utils.ThreadUtils;
import com.tencent.utils.Tools;
import com.umeng.Constants;
import com.umeng.Infrastructure.Contexts.Units.App.TimeManagerDelegates;
import com.umeng.Infrastructure.Services.Ads.AppPlayData;
import com.umeng.Infrastructure.Services.Ads.AppPlayRemoteConfig;
import com.umeng.Infrastructure.Services.Ads.PackageAdsConfig;
import com.umeng.Infrastructure.UiComponents.Dialog.DialogManager;
import com.umeng.Scenes.Home.Ui.AppPlayView.AppPlayDialogAction;
import com.umeng.Scenes.Start.Context.ApplicationContext;
import com.umeng.Scenes.Start.Context.ApplicationContextController;
import com.umeng.Scenes.Start.Context.ApplicationContextId;
import com.umeng.Scenes.Start.Context.Units.Flow.FlowManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class FloatingButtonManager {
    RelativeLayout.LayoutParams listParams;
    AppPlayDialogAction appPlayDialogAction;
    ArrayList<AppPlayData> appPlayDatas;
    GifImageView imageMain;
    LinearLayout listContainer;
    AppPlayButtonView appPlayButtonView;

    int appPlayItemGifId;
    int appPlayItemTextId;
    int appPlayItemID;
    float scale;
    boolean isAppPlayButtonView;
    /**
     * Both Instance and the constructor assign this field, so a new FloatingButtonManager replaces
     * the one Instance returns.
     */
    static FloatingButtonManager instance;

    public static FloatingButtonManager Instance() {
        if (instance == null) {
            instance = new FloatingButtonManager();
        }
        return instance;
    }

    /**
     * CreateAppPlay runs synchronously, so creating a manager starts image loads and may add the
     * window.
     */
    public FloatingButtonManager() {
        instance = this;
        CreateAppPlay();
    }

    void CreateAppPlay() {
        AppPlayRemoteConfig mAppPlayRemoteConfig = PackageAdsConfig.mAppPlayRemoteConfig;
        //初始化
        if (mAppPlayRemoteConfig != null && mAppPlayRemoteConfig.getIsEnable() && mAppPlayRemoteConfig.getAppList() != null) {
            // An empty list returns before any view is made. appPlayButtonView then stays null,
            // and Show/HideFloatingButton do nothing.
            if (mAppPlayRemoteConfig.getAppList().size() == 0) {
                return;
            }
            //初始化appPlayDatas
            appPlayDatas = mAppPlayRemoteConfig.getAppList();
            appPlayButtonView = new AppPlayButtonView(ApplicationContextController.MainContext(), new ICommonNotice() {
                @Override
                public void Message() {
                    onClickBtn();
                }
            });
            ViewGroup groupView = appPlayButtonView.GetViewGroup();
            if (Constants.Orientation == 0) {
                // scale is relative to a 2340-pixel reference on one screen side: a height of 1170
                // gives 0.5.
                scale = Tools.getScreenHeightNew(ApplicationContextController.MainContext()) / 2340f;
            } else {
                scale = Tools.getScreenWidthNew(ApplicationContextController.MainContext()) / 2340f;
            }
            LogUtil.Log("scale:" + scale);
            imageMain = groupView.findViewById(ResourcesUtils.GetIDByResourcesID("image_main"));
            listContainer = groupView.findViewById(ResourcesUtils.GetIDByResourcesID("float_button_vertical"));
            listParams = new  RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            listParams.topMargin = 20;
            listParams.addRule(RelativeLayout.CENTER_HORIZONTAL);


            appPlayItemID = ResourcesUtils.GetLayoutResourcesID("float_button_app_play_item");
            appPlayItemGifId = ResourcesUtils.GetIDByResourcesID("app_play_item_image_gif");
            appPlayItemTextId = ResourcesUtils.GetIDByResourcesID("app_play_item_text");

            ArrayList<AppPlayData> lists = new ArrayList<>();
            // Only apps whose isShow is true are listed. RecommendCount is set to their count
            // before any load finishes, and AddAppPlayButtonView later passes it as the window's
            // slot.
            for (int i = 0; i < appPlayDatas.size(); i++) {
                if (appPlayDatas.get(i).isShow()) {
                    lists.add(appPlayDatas.get(i));
                }
            }
            if (lists.size() > 0) {
                RecommendCount = lists.size();
                for (int i = 0; i < RecommendCount; i++) {
                    AppPlayData appPlayData = lists.get(i);
                    // Each listed app gets its own Glide request. These finish asynchronously, so
                    // list items are appended in the order their loads complete.
                    DrawingAppPlayGif(appPlayData.getAppIcon(),
                            new ICommonObject() {
                                @Override
                                public void Message(Object... response) {
                                    // DrawingAppPlayGif always sends two values. A cleared load
                                    // sends false first, which DrawingAppPlayList drops.
                                    if (response == null || response.length == 0)
                                        return;
                                    DrawingAppPlayList(response[0], response[1], appPlayData);
                                }
                            });
                }
            } else {
                // The flag is set before adding so that DrawingAppPlayList never adds the window a
                // second time.
                isAppPlayButtonView = true;
                AddAppPlayButtonView(160, 160);
            }
        }
    }

    void AddAppPlayButtonView(int width, int height) {
        // Only the window add is posted to the UI thread; the timer is registered right away on
        // the calling thread.
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                appPlayButtonView.AddView(DialogManager.GetWindowManager(), width, height, RecommendCount);
            }
        });

        loopShowMainImage();
    }

    //循环展示主图
    int showTime = 0;
    int showIndex = 0;

    void loopShowMainImage() {
        // Needs imageMain from CreateAppPlay. The timer is registered under the
        // "LoopShowMainImage" key.
        if (appPlayDatas == null || appPlayDatas.isEmpty() || imageMain == null)
            return;
        TimeManagerDelegates.AddTimerListeners("LoopShowMainImage",
                new ICommonNotice() {
                    @Override
                    public void Message() {
                        // showTime starts at 0, so the first tick loads at once. Ticks 2 and 3
                        // count it down to 2 and 1, and tick 4 loads the next icon, so a load
                        // happens on every third tick.
                        showTime--;
                        if (showTime <= 0) {
                            showTime = 3;
                            DrawingAppPlayGif(appPlayDatas.get(showIndex).getAppIcon(),
                                    new ICommonObject() {
                                        @Override
                                        public void Message(Object... response) {
                                            if (response == null || response.length == 0) {
                                                return;
                                            }

                                            if (response[0] instanceof Boolean && (boolean) response[0]) {
                                                Object object = response[1];
                                                int[] size = null;
                                                // Glide's GifDrawable is started so it animates; any
                                                // other result is taken as a BitmapDrawable. Both
                                                // are scaled with CalculateSize.
                                                if (object instanceof GifDrawable) {
                                                    GifDrawable gifDrawable = (GifDrawable) object;
                                                    gifDrawable.start();
                                                    size = CalculateSize(gifDrawable);

                                                    ThreadUtils.runOnUIThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            imageMain.setImageDrawable(gifDrawable);
                                                        }
                                                    });
                                                } else {
                                                    BitmapDrawable bitmapDrawable = (BitmapDrawable) object;
                                                    size = CalculateSize(bitmapDrawable);

                                                    ThreadUtils.runOnUIThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            imageMain.setImageDrawable(bitmapDrawable);
                                                        }
                                                    });
                                                }

                                                if (size != null) {
                                                    ViewGroup.LayoutParams layoutParams = imageMain.getLayoutParams();
                                                    // The main image box is the scaled icon size plus 20
                                                    // px in each dimension.
                                                    layoutParams.width = size[0] + 20;
                                                    layoutParams.height = size[1] + 20;
                                                    ThreadUtils.runOnUIThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ThreadUtils.runOnUIThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    imageMain.setLayoutParams(layoutParams);
                                                                }
                                                            });
                                                        }
                                                    });
                                                }

                                            }
                                        }
                                    });
                            // The index moves on when a load is requested, not when it completes,
                            // and wraps to 0 after the last app of the full config list.
                            showIndex++;
                            if (showIndex >= appPlayDatas.size()) {
                                showIndex = 0;
                            }
                        }
                    }
                });
    }


    int RecommendCount = 0;

    //加载主展示图
    void DrawingAppPlayGif(String url, ICommonObject callBack) {
        // The drawable is requested through Glide, with RESOURCE caching keeping the decoded
        // resource on disk.
        RequestBuilder<Drawable> requestBuilder = Glide.with((Context) ApplicationContextController.MainContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        requestBuilder.into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                callBack.Message(true, resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                // A cleared target reports false twice, so callers return early on the
                // success-flag check.
                callBack.Message(false, false);
            }
        });
    }


    //展示列表数据
    void DrawingAppPlayList(Object... params) {
        if (params == null || params.length == 0)
            return;
        // Only successful loads are shown. params[2] must be the AppPlayData bound in
        // CreateAppPlay.
        if (!(params[0] instanceof Boolean && (Boolean) params[0])) {
            return;
        }
        AppPlayData appPlayData = (AppPlayData) params[2];

        Object object = params[1];
        View view = null;
        int[] size = null;
        if (object instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) object;
            gifDrawable.start();

            size = CalculateSize(gifDrawable);
            view = CreateGifImageView(gifDrawable, size);
        } else {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) object;

            size = CalculateSize(bitmapDrawable);
            view = CreateGifImageView(bitmapDrawable, size);
        }
        // The first successful item sets the window size from its scaled size; later items only
        // add list entries.
        if (!isAppPlayButtonView) {
            isAppPlayButtonView = true;
            AddAppPlayButtonView(size[0], size[1]);
        }
        TextView textView = view.findViewById(appPlayItemTextId);
        textView.setText(appPlayData.getAppName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAppGif(appPlayData.getAppDownloadUrl());
            }
        });
        // All items share listParams: a 20 px top margin, centred horizontally.
        listContainer.addView(view, listParams);
    }

    /**
     * Fits the longer side to 160 while keeping the aspect ratio, then applies the field scale;
     * the local scale only shadows it inside the if. A 320×200 icon becomes 160×100, then 80×50 at
     * a field scale of 0.5. A 100×80 icon skips the fit and becomes 50×40.
     */
    int[] CalculateSize(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        int wh = w > h ? w : h;
        int baseSize = 160;
        if (wh > baseSize) {
            float scale = (float) baseSize / wh;
            w = (int) (w * scale);
            h = (int) (h * scale);
        }

        int[] size = new int[2];
        size[0] = (int) (w * scale);
        size[1] = (int) (h * scale);
        return size;
    }

    @Deprecated
    GifImageView CreateGifImageView(ByteBuffer imageData) {
        GifImageView gifImageView = null;
        try {
            pl.droidsonroids.gif.GifDrawable gifDrawable = new pl.droidsonroids.gif.GifDrawable(imageData);
            gifImageView = new GifImageView(ApplicationContextController.MainContext());
            GifImageView finalGifImageView = gifImageView;
            ThreadUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    finalGifImageView.setImageDrawable(gifDrawable);
                }
            });
        } catch (Exception e) {
            LogUtil.LogError(e.toString());
        }
        return gifImageView;
    }

    /**
     * Inflates a new item layout on each call. Its GifImageView gets the drawable and the size
     * from size[0] and size[1], both applied through posts to the UI thread.
     */
    View CreateGifImageView(Drawable imageData, int[] size) {

        View view = ResourcesUtils.GetLayoutByResourcesID(appPlayItemID);
        GifImageView gifImageView = view.findViewById(appPlayItemGifId);
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                gifImageView.setImageDrawable(imageData);
            }
        });

        ViewGroup.LayoutParams layoutParams = gifImageView.getLayoutParams();
        layoutParams.width = size[0];
        layoutParams.height = size[1];

        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                gifImageView.setLayoutParams(layoutParams);
            }
        });

        return view;
    }

    void onClickBtn() {
        // The dialog action is created on the first tap and reused for every later tap.
        if (appPlayDialogAction == null)
            appPlayDialogAction = new AppPlayDialogAction(null);
        ((FlowManager) ApplicationContext.Get(ApplicationContextId.FlowManager)).Push(appPlayDialogAction);
    }

    void onClickAppGif(String url) {
        // Hands the tapped app's download URL to ACCA.OPA.
        ACCA.OPA(url);
    }


    public void ShowFloatingButton() {
        // Toggles only the inner layout, not the window itself; it does nothing if the button was
        // never created.
        if (appPlayButtonView != null) {
            ThreadUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    appPlayButtonView.GetViewGroup().setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public void HideFloatingButton() {
        if (appPlayButtonView != null) {
            ThreadUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    appPlayButtonView.GetViewGroup().setVisibility(View.GONE);
                }
            });
        }
    }
}
