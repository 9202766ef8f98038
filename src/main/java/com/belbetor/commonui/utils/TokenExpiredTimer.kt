/*
 * A three-second countdown that updates the manager's sheet button each second and dismisses the
 * sheet when it finishes.
 */
package com.belbetor.commonui.utils

import android.os.CountDownTimer
import com.belbetor.commonui.R

class TokenExpiredTimer(
    private val manager: TokenExpiredManager,
) : CountDownTimer(3_000, 1_000) {

    override fun onFinish() = manager.bottomSheet.dismiss()

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 2,400 ms left shows "(2)".
        val second = millisUntilFinished / 1_000
        val bottomSheet = manager.bottomSheet
        val text = bottomSheet.context.getString(R.string.understand_btn) + " ($second)"
        bottomSheet.binding.okButton.text = text
    }

}
