/*
 * Counts down the given time in one-second ticks and shows the remaining duration, after a slash,
 * in the controller's countdown text.
 */
package com.obvator.poloniex.main.futures.trade

import android.os.CountDownTimer
import com.obvator.poloniex.databinding.FutureTradeControllerBinding
import com.obvator.poloniex.utils.DateUtils

class FutureTradeFundingRateTimer(millisInFuture: Long, private val controller: FutureTradeController) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        // Cancels the timer the controller currently holds, if it has one.
        controller.fundingRateTimer?.cancel()
    }

    override fun onTick(millisUntilFinished: Long) {
        (controller.binding as FutureTradeControllerBinding).tvCutdown.text = "/" + DateUtils.formatDuration(millisUntilFinished, true)
    }
}
