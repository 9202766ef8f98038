/*
 * Runs a 60-second countdown that ticks once a second and drives the resend state of the code
 * button. Each tick greys the button, shows the seconds left and blocks clicks. On finish the
 * button gets back the themed colour, the send-code label and clickability. Both callbacks stop
 * early once the fragment is detached.
 */
package com.belbetor.securitycenter.bindingdata

import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import com.velrivex.design.extensions.getThemeColorOrNull
import com.belbetor.commonui.R

internal class ResendCountDownTimer(private val fragment: BindingDataFragment) :
    CountDownTimer((60 * 1000).toLong(), 1000) {
    override fun onFinish() {
        if (fragment.isDetached) return
        fragment.context?.apply {
            // The green is applied only if the theme defines the attribute; otherwise the grey set
            // by the ticks stays.
            getThemeColorOrNull(this, R.attr.design_light_green900__green800)?.apply {
                fragment.binding.codeLayout.getBtnAction().setTextColor(this)
            }
        }
        fragment.binding.codeLayout.getBtnAction().text = fragment.getString(R.string.send_code)
        fragment.binding.codeLayout.getBtnAction().isClickable = true
    }

    override fun onTick(millisUntilFinished: Long) {
        if (fragment.isDetached) return
        fragment.context?.apply {
            fragment.binding.codeLayout.getBtnAction().setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.design_GRY500
                )
            )
        }
        fragment.binding.codeLayout.getBtnAction().text =
            fragment.getString(R.string.resend_format, (millisUntilFinished / 1000).toString())
        fragment.binding.codeLayout.getBtnAction().isClickable = false
    }
}
