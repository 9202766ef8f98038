/*
 * Returns message as a SpannableString in which the first occurrence of mfaInfo uses the semibold
 * design font and the theme's text900 colour, with a grey colour resource as the fallback.
 */
package com.belbetor.commonui.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.FontCache
import com.velrivex.design.utils.TypefaceSpan
import com.belbetor.commonui.R

fun highlightMfaInfo(context: Context, mfaInfo: String, message: String): SpannableString {
    val start = message.indexOf(mfaInfo)
    val end = start + mfaInfo.length
    val color = getThemeColor(
        resId = R.attr.design_text900,
        context = context,
        fallback = com.belbetor.commonui.R.color.design_GRY900
    )
    val spannable = SpannableString(message)
    spannable.setSpan(
        TypefaceSpan(
            FontCache.getTypeface(com.belbetor.commonui.R.font.design_sourcesans3_semibold)
        ),
        start,
        end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannable.setSpan(
        ForegroundColorSpan(
            color
        ),
        start,
        end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannable
}
