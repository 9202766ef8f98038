/*
 * Drives the resend button in the fragment's phone layout from a countdown. Each tick greys the
 * button, shows the seconds left and swaps in a do-nothing click listener. Finishing restores the
 * theme colour, the send-code label and a SecurityVerifyClickListener. Both callbacks return early
 * once the fragment is detached.
 */
package com.belbetor.securityverify.verify

import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import com.velrivex.design.extensions.getThemeColorOrNull
import com.belbetor.commonui.R

/**
 * The phone code's resend countdown, as EmailCountDownTimer is the email code's: runs 60 seconds
 * with a tick each second, then the action resends the SMS code again.
 */
internal class PhoneCountDownTimer(private val fragment: SecurityVerifyFragment):
    CountDownTimer(60000, 1000) {

    override fun onFinish() {
        if (fragment.isDetached) return
        // The colour is set only when a context exists and the theme resolves the attribute;
        // otherwise the grey from onTick stays, while the text and listener still reset.
        fragment.context?.getThemeColorOrNull(
            R.attr.design_light_green900__green800
        )?.let { color ->
            fragment.binding.phoneLayout.getBtnAction().setTextColor(color)
        }
        fragment.binding.phoneLayout.getBtnAction().text = fragment.getString(R.string.send_code)
        fragment.binding.phoneLayout.getBtnAction().setOnClickListener(
            SecurityVerifyClickListener(
                fragment,
                2
            )
        )
    }

    override fun onTick(millisUntilFinished: Long) {
        if (fragment.isDetached) return
        fragment.context?.let { context ->
            fragment.binding.phoneLayout.getBtnAction().setTextColor(
                ContextCompat.getColor(context, R.color.design_GRY500)
            )
        }
        // Integer division truncates, so 59,400 ms left shows as 59.
        fragment.binding.phoneLayout.getBtnAction().text =
            fragment.getString(R.string.resend_format, (millisUntilFinished / 1000).toString())
        fragment.binding.phoneLayout.getBtnAction().setOnClickListener { /** noop **/ }
    }
}
