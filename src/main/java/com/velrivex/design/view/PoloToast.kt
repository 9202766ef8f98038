package com.velrivex.design.view

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignToastViewBinding

object PoloToast {

    /**
     * AUTO's 0 is only a marker and is never used as a delay. show replaces it with SHORT or LONG.
     */
    enum class Duration(val time: Long) {
        AUTO(0L),
        SHORT(3000L),
        LONG(5000L)
    }

    /**
     * Configures a new toast with the specified text and duration
     *
     * @param context context used to inflate and show the toast
     * @param textId resource ID of the text to display in the toast
     * @param duration toast display duration
     */
    fun showResource(
        context: Context,
        @StringRes textId: Int,
        duration: Duration = Duration.AUTO,
        @DrawableRes iconId: Int = -1,
    ) {
        show(context, context.getString(textId), duration, iconId)
    }

    /**
     * Configures a new toast with the specified text and duration
     *
     * @param context context used to inflate and show the toast
     * @param text text to display in the toast
     * @param duration toast display duration
     */
    fun show(
        context: Context,
        text: String,
        duration: Duration = Duration.AUTO,
        @DrawableRes iconId: Int = -1,
    ) {
        var dur: Long

        // The Toast only holds the view and is never shown. The view goes straight into the window
        // manager, so postDelayed controls its lifetime, not Toast timing.
        val toast = Toast(context)
        val toastBinding = DesignToastViewBinding.inflate(LayoutInflater.from(context))

        dur = duration.time

        // Set the text
        toastBinding.toastText.text = text

        // Add an icon if provided
        if (iconId != -1) {
            // An iconId of -1 means no icon, and GONE removes the icon's space from the layout.
            toastBinding.toastIcon.visibility = View.VISIBLE
            toastBinding.toastIcon.setImageResource(iconId)
        } else {
            toastBinding.toastIcon.visibility = View.GONE
        }

        // Assign the toast view
        toast.view = toastBinding.root

        // Automatically calculate the duration based on the number of lines in the text
        if (duration == Duration.AUTO) {
            // With unspecified width the text doesn't wrap to a parent. It spans several lines
            // only at explicit breaks or under a width cap in the layout.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            toastBinding.toastText.measure(widthSpec, heightSpec)
            val lineCount = toastBinding.toastText.lineCount
            dur = if (lineCount > 1) {
                Duration.LONG.time
            } else {
                Duration.SHORT.time
            }
        }

        // Assign the layout params and add the view to the window manager
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The default window type needs the token of an Activity context. Other contexts fail when
        // adding the view.
        wm.addView(toast.view, createLayoutParams())

        // The delay is in milliseconds and the callback runs on the view's handler.
        toast.view?.postDelayed(
            {
                dismissToast(toast, wm)
            }, dur
        )
    }

    private fun dismissToast(
        toast: Toast,
        manager: WindowManager
    ) {
        toast.view?.clearAnimation()
        // Removal can fail if the view has already detached, for example when its window is gone.
        // Such failures are swallowed so the delayed callback can't crash.
        try {
            manager.removeView(toast.view)
        } catch (error: Throwable) {
            // Ignore failures removing the view
        }
    }

    private fun createLayoutParams(): WindowManager.LayoutParams {
        return WindowManager.LayoutParams().apply {
            height = WindowManager.LayoutParams.WRAP_CONTENT
            width = WindowManager.LayoutParams.WRAP_CONTENT
            format = PixelFormat.TRANSLUCENT
            windowAnimations = R.style.Design_Theme_Toast
            // Not focusable and not touchable, so input goes to the window underneath.
            flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            gravity = (Gravity.CENTER_HORIZONTAL or Gravity.TOP)
        }
    }
}
