/*
 * Counts down the time left in a maintenance window, ticking once a second into day, hour, minute
 * and second fields, and hides the maintenance layout when time runs out.
 */
package com.obvator.poloniex.main.nts.trade

import android.os.CountDownTimer
import androidx.core.view.isGone
import java.util.Locale

internal class TradeNtsCutDownTimer(
    millisInFuture: Long,
    private val controller: TradeNtsController
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onFinish() {
        controller.binding.llInMaintenance.isGone = true
    }

    override fun onTick(millisUntilFinished: Long) {
        // Remaining milliseconds become whole seconds and are split in turn; for example 90061000
        // ms gives 90061 s, which is 1 day, 1 h, 1 min and 1 s.
        var totalTime = millisUntilFinished / 1000
        val second = totalTime % 60
        totalTime /= 60
        val minute = totalTime % 60
        totalTime /= 60
        val hour = totalTime % 24

        // Days are not wrapped, so more than 99 days shows more than two digits.
        val day = totalTime / 24

        controller.binding.day.text = String.format(Locale.getDefault(), "%02d", day)
        controller.binding.hour.text = String.format(Locale.getDefault(), "%02d", hour)
        controller.binding.minute.text = String.format(Locale.getDefault(), "%02d", minute)
        controller.binding.second.text = String.format(Locale.getDefault(), "%02d", second)

    }
}
