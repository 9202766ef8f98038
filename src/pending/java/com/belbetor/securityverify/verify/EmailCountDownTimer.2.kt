package com.belbetor.securityverify.verify

import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import com.velrivex.design.extensions.getThemeColorOrNull
import com.belbetor.commonui.R

/**
 * This runs 60000 ms in 1000 ms steps, so the label counts down roughly from 59 to 1 before
 * onFinish.
 */
class EmailCountDownTimer(private val fragment: SecurityVerifyFragment) : CountDownTimer(60000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        fragment.apply {
            // Only detachment is checked, and the color is skipped when context is null.
            if (isDetached)  return@apply
            context?.let {
                binding.emailLayout.getBtnAction().setTextColor(ContextCompat.getColor(it, R.color.design_GRY500))
            }
            // Integer division truncates. For example, 42500 ms remaining shows "42".
            binding.emailLayout.getBtnAction().text = fragment.getString(
                R.string.resend_format, (millisUntilFinished / 1000).toString()
            )
            // A no-op listener blocks resending while the countdown runs.
            binding.emailLayout.getBtnAction().setOnClickListener { }
        }
    }

    override fun onFinish() {
        fragment.apply {
            if (isDetached)  return@apply
            // The color changes only if the theme attribute resolves.
            context?.let { getThemeColorOrNull(it, R.attr.design_light_green900__green800)?.let { it1 ->
                binding.emailLayout.getBtnAction().setTextColor(it1)
            }}
            binding.emailLayout.getBtnAction().text = fragment.getString(R.string.send_code)
            // This restores a working resend action with flag 5 once the countdown ends.
            binding.emailLayout.getBtnAction().setOnClickListener(SecurityVerifyClickListener(fragment, 5))
        }
    }
}
