package com.velrivex.design.extensions

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.velrivex.design.R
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
 * The same lookup with the context passed in.
 */
@ColorInt
fun getThemeColor(resId: Int, context: Context, @ColorRes fallback: Int): Int =
    context.getThemeColor(resId, fallback)

/**
 * The theme's color for the attribute, whether it holds a color reference or an inline color.
 */
@ColorInt
fun Context.getThemeAttrColor(attributeId: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attributeId, typedValue, true)
    return if (typedValue.resourceId != 0) ContextCompat.getColor(this, typedValue.resourceId) else typedValue.data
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
 * The same lookup with the context passed in.
 */
@JvmName("getThemeColorOrNullOf")
fun getThemeColorOrNull(context: Context, attributeId: Int): Int? = context.getThemeColorOrNull(attributeId)

/**
 * The theme colour for the attribute, or null when it does not resolve to a colour.
 */
fun Context.resolveAttrColor(attributeId: Int): Int? = getThemeColorOrNull(attributeId)

/**
 * The theme colour for the attribute, or defaultColor when it does not resolve to a colour.
 */
@ColorInt
fun Context.resolveAttrColor(attributeId: Int, @ColorRes defaultColor: Int): Int = getThemeColor(attributeId, defaultColor)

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

@Suppress("DEPRECATION")
fun Context.vibrate2() {
    (getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.apply {
        // API 26 and above use a one-shot effect; older versions use the deprecated millisecond
        // overload. Both reuse the wobble animation length.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            VibrationEffect.createOneShot(resources.getInteger(R.integer.design_wobble_animation_length.toInt()).toLong(), VibrationEffect.DEFAULT_AMPLITUDE).also(::vibrate)
        } else {
            vibrate(resources.getInteger(R.integer.design_wobble_animation_length.toInt()).toLong())
        }
    }
}

/**
 * The theme colour of [attributeId] in [context], or null when it does not resolve to a colour resource.
 */
@ColorInt
fun getColorFromAttr(context: Context, attributeId: Int): Int? = context.getThemeColorOrNull(attributeId)
