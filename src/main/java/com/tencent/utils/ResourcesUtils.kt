package com.tencent.utils

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import com.umeng.Scenes.Start.Context.ApplicationContextController

/** The app's resources by name, looked up on the main context. */
object ResourcesUtils {
    @JvmStatic
    fun GetResourcesID(name: String, type: String): Int {
        val context = ApplicationContextController.MainContext()!!
        return context.resources.getIdentifier(name, type, context.packageName)
    }

    @JvmStatic
    fun GetIDByResourcesID(name: String): Int {
        return GetResourcesID(name, "id")
    }

    @JvmStatic
    fun GetLayoutResourcesID(name: String): Int {
        return GetResourcesID(name, "layout")
    }

    @JvmStatic
    fun GetDrawableByResourcesID(name: String): Drawable {
        return ApplicationContextController.MainContext()!!.getDrawable(GetResourcesID(name, "drawable"))!!
    }

    @JvmStatic
    fun GetLayoutByResourcesID(name: String): View {
        return GetLayoutByResourcesID(GetLayoutResourcesID(name))
    }

    @JvmStatic
    fun GetLayoutByResourcesID(layoutId: Int): View {
        return LayoutInflater.from(ApplicationContextController.MainContext()).inflate(layoutId, null)
    }
}
