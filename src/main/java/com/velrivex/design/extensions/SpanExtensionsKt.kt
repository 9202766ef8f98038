/*
 * Extensions that style or attach click handling to a SpannableString, always from index 0 to its
 * length. The plain setters return Unit, while clickable and withLinkColor return the same string
 * so calls can be chained.
 */
package com.velrivex.design.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * A null onClickAction still leaves the text clickable and tracked, but no action runs.
 */
fun SpannableString.click(underlined: Boolean = true, onClickAction: (() -> Unit)?) {
    setSpan(
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClickAction?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                // The super call applies the paint's link colour and underline first, so
                // underlined = false turns only the underline off and keeps the link colour.
                super.updateDrawState(ds)
                ds.isUnderlineText = underlined
            }
        }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

/**
 * click for chained building: spans the whole string, underlined, and returns it.
 */
fun SpannableString.clickable(onClickAction: () -> Unit): SpannableString = apply { click(true, onClickAction) }

/**
 * Colours the whole string with an already resolved color and returns it.
 */
fun SpannableString.withLinkColor(context: Context, @ColorInt color: Int): SpannableString = apply {
    setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/**
 * The colour resource is resolved with no theme.
 */
fun SpannableString.setForegroundColor(context: Context, @ColorRes color: Int) {
    setSpan(
        ForegroundColorSpan(
            ResourcesCompat.getColor(
                context.resources,
                color,
                null
            )
        ), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

fun SpannableString.setBold() {
    setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun SpannableString.setAbsoluteSize(size: Int) {
    // Text inserted at the start takes this size, but text appended at the end does not.
    setSpan(AbsoluteSizeSpan(size), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}
