package com.velrivex.design.extensions

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Vibrator
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.a_2
import com.velrivex.design.R
import com.obvator.poloniex.main.MainActivity
import java.io.File
import timber.log.Timber

/**
 * If the attribute is missing or holds an inline color rather than a reference, resourceId is 0
 * and the lookup throws, so defaultColor is returned.
 */
@ColorInt
fun Context.getThemeColor(attributeId: Int, @ColorRes defaultColor: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attributeId, typedValue, true)
    return try {
        ContextCompat.getColor(this, typedValue.resourceId)
    } catch (ex: Resources.NotFoundException) {
        Timber.e(ex, "Not found color resource by id: ${typedValue.resourceId}")
        resources.getColor(defaultColor, theme)
    }
}

/**
 * Same resolution as getThemeColor, but returns null where that returns the default.
 */
fun Context.getThemeColorOrNull(attributeId: Int): Int? {
    val typedValue = TypedValue()
    theme.resolveAttribute(attributeId, typedValue, true)
    return try {
        ContextCompat.getColor(this, typedValue.resourceId)
    } catch (ex: Resources.NotFoundException) {
        Timber.e(ex, "Not found color resource by id: ${typedValue.resourceId}")
        null
    }
}

/**
 * Returns 0 when the attribute is missing or is not a resource reference.
 */
@DrawableRes
fun Context.getThemeResourceId(attributeId: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attributeId, typedValue, true)
    return typedValue.resourceId
}

fun Context.getThemeDrawable(attributeId: Int): Drawable? {
    val typedValue = TypedValue()
    theme.resolveAttribute(attributeId, typedValue, true)
    return ContextCompat.getDrawable(this, typedValue.resourceId)
}

/**
 * Opens the launcher, as pressing Home would.
 */
fun Context.goToHomeScreen() {
    Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_HOME)
            .run(::startActivity)
}

fun MainActivity.installApk(path: String) {
    val toInstall = File(path)
    val intent = Intent(Intent.ACTION_INSTALL_PACKAGE)
    // The authority must match a FileProvider declared as "<package>.provider", or getUriForFile
    // throws IllegalArgumentException.
    val apkUri = FileProvider.getUriForFile(this, "${applicationContext.packageName}.provider", toInstall)
    intent.data = apkUri
    // Lets the installer read the content URI. The assignment replaces any flags set before.
    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    startActivity(intent)
}

@Suppress("DEPRECATION")
fun Context.vibrate2() {
    (getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.apply {
        // API 26 and above go through a_2.i; older versions use the deprecated millisecond
        // overload. Both reuse the wobble animation length.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            a_2.i(resources.getInteger(R.integer.design_wobble_animation_length.toInt())).also(::vibrate)
        } else {
            vibrate(resources.getInteger(R.integer.design_wobble_animation_length.toInt()).toLong())
        }
    }
}
