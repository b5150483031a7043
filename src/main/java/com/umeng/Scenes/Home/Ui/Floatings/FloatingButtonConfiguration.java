/*
 * Holds the settings for one floating button: its view, width and height, x and y offsets, gravity
 * and a notice callback. Values are read through accessor methods, and since the class has no
 * setters, they are fixed by whichever constructor builds it.
 */
package com.umeng.Scenes.Home.Ui.Floatings;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.interfaces.ICommonNotice;

public class FloatingButtonConfiguration {
    private View viewRes;
    private int width;
    private int height;
    private int x;
    private int y;
    /**
     * Zero equals Gravity.NO_GRAVITY; the no-argument constructor keeps it, while both other
     * constructors replace it.
     */
    private int gravity = 0;
    private ICommonNotice callBack;

    public View ViewRes() {
        return viewRes;
    }

    public int Width() {
        return width;
    }

    public int Height() {
        return height;
    }

    public int X() {
        return x;
    }

    public int Y() {
        return y;
    }

    public int Gravity() {
        return gravity;
    }

    public ICommonNotice CallBack() {
        return callBack;
    }

    /**
     * Sets only the size, to wrap content, leaving the view and callback null and x and y at zero.
     */
    public FloatingButtonConfiguration() {
        width = ViewGroup.LayoutParams.WRAP_CONTENT;
        height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public FloatingButtonConfiguration(View viewRes, int width, int height, int gravity, int x, int y, ICommonNotice callBack) {
        this.viewRes = viewRes;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.gravity = gravity;
        this.callBack = callBack;
    }

    public FloatingButtonConfiguration(View viewRes, int width, int height, int x, int y, ICommonNotice callBack) {
        this.viewRes = viewRes;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        // When the caller gives no gravity, this defaults to left and top combined, unlike the
        // no-argument constructor's zero.
        this.gravity = Gravity.LEFT | Gravity.TOP;
        this.callBack = callBack;
    }
}
