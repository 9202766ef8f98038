/*
 * Counts down a post-only period in one-second ticks and writes the remaining days, hours, minutes
 * and seconds into the controller's binding. When it finishes, it reloads the current pair and
 * fires cancelOrderEvent, which hides the countdown.
 */
package com.obvator.poloniex.main.nts.markets

import android.os.CountDownTimer
import com.obvator.poloniex.extensions.setOrPostValue
import java.util.Locale

class PostOnlyCountDownTimer(
    millisInFuture: Long,
    private val controller: NTSMarketDetailController
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // For example 90,061,000 ms gives 90,061 s, so seconds 1, then 1,501 min gives minutes 1,
        // then 25 h gives hours 1 and days 1, each shown as "01"; over 99 days prints three
        // digits.
        var dif = millisUntilFinished / 1000L

        val setSecond = dif % 60

        dif /= 60
        val setMinute = dif % 60

        dif /= 60
        val setHour = dif % 24

        val setDay = dif / 24

        with(controller) {
            binding.apply {
                dayText.text = String.format(Locale.getDefault(), "%02d", setDay)
                hourText.text = String.format(Locale.getDefault(), "%02d", setHour)
                minuteText.text = String.format(Locale.getDefault(), "%02d", setMinute)
                secondText.text = String.format(Locale.getDefault(), "%02d", setSecond)
            }
        }
    }

    override fun onFinish() {
        with(controller) {
            viewModel.switchSymbol(viewModel.currentSymbol, true)
            viewModel.cancelOrderEvent.setOrPostValue(true)
        }
    }
}
