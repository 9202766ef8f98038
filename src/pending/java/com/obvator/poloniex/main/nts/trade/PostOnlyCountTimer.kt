package com.obvator.poloniex.main.nts.trade

import android.os.CountDownTimer
import android.view.View
import com.obvator.poloniex.databinding.TradeNtsControllerBinding
import java.util.Locale

/**
 * Counts down on a one-second interval and shows the time left as zero-padded day, hour, minute
 * and second fields.
 */
internal class PostOnlyCountTimer(millisInFuture: Long, val controller: TradeNtsController) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Example: 90,061,000 ms left gives 1 day, 1 hour, 1 minute, 1 second. Days are not
        // wrapped, so they can run past two digits.
        val second = millisUntilFinished / 1000 % 60
        val minute = millisUntilFinished / 1000 / 60 % 60
        val hour = millisUntilFinished / 1000 / 3600 % 24
        val day = millisUntilFinished / 1000 / (3600 * 24)
        (controller.binding as TradeNtsControllerBinding).tvDay.text =
            String.format(Locale.getDefault(), "%02d", day)
        (controller.binding as TradeNtsControllerBinding).tvHour.text =
            String.format(Locale.getDefault(), "%02d", hour)
        (controller.binding as TradeNtsControllerBinding).tvMinute.text =
            String.format(Locale.getDefault(), "%02d", minute)
        (controller.binding as TradeNtsControllerBinding).tvSecond.text =
            String.format(Locale.getDefault(), "%02d", second)
    }

    override fun onFinish() {
        // countdownFinished is set last, after the symbol, the layout and the page status are
        // already updated.
        controller.viewModel.currentSymbol.value = controller.viewModel.symbol

        (controller.binding as TradeNtsControllerBinding).postOnlyCountdownLayout.visibility = View.GONE
        controller.updatePageStatus("")

        controller.viewModel.countdownFinished.value = true
    }
}
