/*
 * Extension functions that act on an Activity's window: capturing the content view as a bitmap,
 * toggling the keep-screen-on flag, and setting the colours and icon appearance of the system
 * bars, each working on its own.
 */
package com.obvator.poloniex.extensions

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.view.PixelCopy
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.drawToBitmap

/**
 * Delivers the content view's pixels to callback on threadHandler's thread; it returns without
 * calling back if the window or content view is missing, and on API 26+ calls back only when the
 * copy succeeds.
 */
fun Activity.captureActivityContent(callback: (Bitmap) -> Unit, threadHandler: Handler) {
    val activityWindow = window ?: return
    val rootView = activityWindow.findViewById<View>(android.R.id.content) ?: return
    val bitmap = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888)

    // The view's offset in the window turns the source rectangle into window coordinates, e.g. a
    // 1080x1920 view at (0, 80) copies Rect(0, 80, 1080, 2000).
    val location = IntArray(2)
    rootView.getLocationInWindow(location)
    // An exception thrown while requesting the copy or posting is caught here, and the callback is
    // then never invoked.
    runCatching {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PixelCopy.request(
                activityWindow,
                Rect(location[0], location[1], location[0] + rootView.width, location[1] + rootView.height),
                bitmap,
                { copyResult -> if (copyResult == PixelCopy.SUCCESS) callback(bitmap) },
                threadHandler
            )
        } else {
            // PixelCopy is unavailable before API 26, so the view is drawn directly
            threadHandler.post { callback(rootView.drawToBitmap()) }
        }
    }
}

fun Activity.setKeepScreenOn(keepOn: Boolean) {
    keepOn.let {
        if (it) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}

fun Activity.setSystemBarColors(statusBarColorResId: Int?, navigationBarColorResId: Int?) {
    // Each value is applied only when non-null, and nothing happens if the activity has no window.
    window?.let {
        statusBarColorResId?.let { resId ->
            it.statusBarColor = resId
        }
        navigationBarColorResId?.let { resId ->
            it.navigationBarColor = resId
        }
    }
}

/**
 * Colours the status bar at the top of the screen; a null colour leaves it as it is, and a
 * non-null lightIcons switches the icons to dark (true) or light (false).
 */
fun Activity.setTopStatusBarAttr(color: Int?, lightIcons: Boolean?) {
    color?.let { window.statusBarColor = it }
    lightIcons?.let { WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = it }
}
