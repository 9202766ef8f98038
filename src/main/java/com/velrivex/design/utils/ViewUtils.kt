/*
 * Static view helpers for click handling, visibility, unit conversion, screen size, density bucket
 * and the soft keyboard. The conversions and screen size read Resources.getSystem() display
 * metrics rather than a context's. getScreenDensity uses the given context's metrics.
 */
package com.velrivex.design.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.velrivex.design.extensions.MultiModeClickListener

class ViewUtils {
    companion object {

        fun View.onClick(function: () -> Unit) {
            this.setOnClickListener(MultiModeClickListener(2, function))
        }

        @JvmName("onClickOf")
        fun onClick(view: View, function: () -> Unit) = view.onClick(function)

        fun visible(vararg views: View) = views.forEach { it.visibility = View.VISIBLE }

        fun gone(vararg views: View) = views.forEach { it.visibility = View.GONE }

        fun pixelsToDp(px: Float): Float {
            // Divides by densityDpi/160 and rounds to a whole dp. At 480 dpi, 100 px becomes 33.
            return Math.round(px.toFloat() / (Resources.getSystem().displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT.toFloat())).toFloat()
        }

        /**
         * Multiplies by densityDpi/160 and rounds, so 10 dp at 480 dpi is 30 px.
         */
        fun dpToPixels(dp: Float): Int {
            return Math.round(
                dp * (Resources.getSystem().displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT.toFloat())
            )
        }

        fun pixelsToSp(px: Float): Float {
            // Uses scaledDensity, so the user's font scale applies. The result is not rounded.
            return px.toFloat() / Resources.getSystem().displayMetrics.scaledDensity
        }

        fun spToPixels(sp: Float): Int {
            // toInt truncates the float result rather than rounding it.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics
            ).toInt()
        }

        /**
         * Read on every access, so the value follows the current display metrics.
         */
        val screenWidth
            get() = Resources.getSystem().displayMetrics.widthPixels

        val screenHeight
            get() = Resources.getSystem().displayMetrics.heightPixels

        fun getScreenDensity(context: Context): Density {
            val density = context.resources.displayMetrics.density
            // Exact float matches only. A density such as 2.625 falls through to Default.
            return when {
                density == 0.75f -> Density.Ldpi
                density == 1.0f -> Density.Mdpi
                density == 1.5f -> Density.Hdpi
                density == 2.0f -> Density.Xhdpi
                density == 3.0f -> Density.Xxhdpi
                density == 4.0f -> Density.XxxHdpi
                else -> Density.Default
            }
        }

        /**
         * The keyboard is requested only if the view accepts focus. A null InputMethodManager is
         * skipped.
         */
        fun showKeyboard(activity: Activity, view: View) {
            val imm =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (view.requestFocus()) {
                imm?.showSoftInput(view, 0)
            }
        }

        /**
         * Uses the decor view's window token, so the keyboard hides whichever view in the activity
         * has focus.
         */
        fun hideKeyboard(activity: Activity) {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                activity.window.decorView.rootView.windowToken,
                0
            )
        }

        fun showKeyboard(view: View) {
            val imm =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (view.requestFocus()) {
                imm?.showSoftInput(view, 0)
            }
        }

        fun hideKeyboard(view: View) {
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                view.windowToken,
                0
            )
        }
    }
}
