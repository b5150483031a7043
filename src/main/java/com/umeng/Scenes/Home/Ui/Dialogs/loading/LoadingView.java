/*
 * Shows a loading overlay by attaching the supplied view to the activity's root content container,
 * and removes it again on Close. Show first loads an image from the app's assets into the view's
 * image widget. The inherited isActivation flag turns a repeated Show or Close into a no-op, so
 * the two calls must alternate.
 */
package com.umeng.Scenes.Home.Ui.Dialogs.loading;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.Infrastructure.UiComponents.Dialog.UiDialog;
import com.umeng.Scenes.Start.Context.Units.Flow.DialogAction;

import java.io.InputStream;

public class LoadingView extends UiDialog {

    Dialog mDialog;

    public LoadingView(DialogAction action, View mView) {
        super(action);
        this.mView = mView;
    }

    public void InitView() {

    }

    @Override
    public void Show() {
        // This guard keeps the same view from being added twice, since addView fails when the
        // child already has a parent.
        if (isActivation) return;
        isActivation = true;

        Bitmap image = null;
        try (InputStream is = action.DialogManager().getContext().getAssets().open("loading_logo.png")) {
            image = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
        }

        ImageView img_loading = mView.findViewById(action.DialogManager().GetResourcesID("loading_view", "id"));
        // If the asset could not be opened or decoded, the image view keeps whatever it already
        // showed.
        if (image != null) {
            img_loading.setImageBitmap(image);
        }

        // The context is cast to Activity to reach android.R.id.content, so the overlay sits above
        // the existing screen.
        ViewGroup viewGroup = ((Activity)action.DialogManager().getContext()).findViewById(android.R.id.content);
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        viewGroup.addView(mView, l);
    }

    @Override
    public void Close() {
        if (!isActivation) return;
        isActivation = false;

        // The view is detached from the parent Show added it to, so a later Show can attach it
        // again.
        ViewGroup group = (ViewGroup) mView.getParent();
        group.removeView(mView);
    }
}
