/*
 * Rebuilds the sign-up agreement text each time the lazy captcha state emits, so the highlighted
 * phrase is coloured and clickable through an AgreementUrlSpan that holds the latest value.
 * collectLatest cancels an unfinished rebuild when a newer value arrives, and the call suspends
 * until the flow completes.
 */
package com.belbetor.authentication.register

import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.FontCache
import com.belbetor.authentication.R
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SignUpFragment.observeCaptchaState() {
    viewModel.lazyCaptchaState.collectLatest {
        val beforeText = getString(R.string.agreement_tips)
        val matchText = getString(R.string.agreement_tips_highlight)
        // For example, tips "Agree to Terms" with the highlight "Terms" gives 9, so the colour and
        // link spans both cover 9 to 14.
        val spanStartIndex = beforeText.indexOf(matchText)
        binding.agreementText.run {
            val span = SpannableString(beforeText)
            // TypefaceSpan with a Typeface argument needs API 28, so older devices keep the view's
            // own font.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                span.setSpan(
                    TypefaceSpan(FontCache.getTypeface(R.font.design_sourcesans3_regular)),
                    0, beforeText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            span.setSpan(
                ForegroundColorSpan(
                    getThemeColor(
                        R.attr.design_primaryLine,
                        requireContext(),
                        R.color.design_GRN900
                    )
                ),
                spanStartIndex,
                spanStartIndex + matchText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                AgreementUrlSpan(this@observeCaptchaState, it),
                spanStartIndex,
                spanStartIndex + matchText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setText(span)
            // LinkMovementMethod passes taps to the clickable span, and the transparent highlight
            // hides the flash on tap.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }
}
