/*
 * Looks up strings, string arrays, colors and drawables through the application from
 * BaseApplication.get. Callers need no context of their own, but results resolve against the
 * application context.
 */
package com.cylabex.sdk.util

import android.graphics.drawable.Drawable
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.cylabex.sdk.BaseApplication

/** The application's resources, for code that has no context at hand. */
object ResourceHelper {

    /**
     * Fills format placeholders from args; for example, "%1$s total" with "BTC" gives "BTC total".
     */
    @JvmStatic
    fun getString(@StringRes id: Int, vararg args: Any?): String = BaseApplication.get().getString(id, *args)

    @JvmStatic
    fun getStringArray(@ArrayRes id: Int): Array<String> = BaseApplication.get().resources.getStringArray(id)

    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(BaseApplication.get(), id)

    @JvmStatic
    fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(BaseApplication.get(), id)
}
