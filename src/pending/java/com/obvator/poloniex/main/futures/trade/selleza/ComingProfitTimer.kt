/*
 * Countdown that ticks every second and writes the remaining time into the fragment's countdown
 * text; when it finishes it hides the coming-profit panel and shows a RewardDialog with the
 * holding profit, confirmed through RewardConfirmAction.
 */
package com.obvator.poloniex.main.futures.trade.selleza

import android.os.CountDownTimer
import androidx.core.view.isVisible
import com.velrivex.poloniex.domain.model.HoldingPositionProfit
import com.obvator.poloniex.R
import com.obvator.poloniex.main.futures.trade.selleza.dialog.RewardDialog
import java.math.BigDecimal

class ComingProfitTimer(
    private val fragment: FuturesSelleZaFragment,
    private val profit: HoldingPositionProfit,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        fragment.binding.clComingProfit.isVisible = false
        // toPlainString prints the profit amount without exponent notation.
        RewardDialog(
            fragment.requireContext(),
            fragment.sharedPreferences,
            BigDecimal(profit.holdingProfit).toPlainString(),
            RewardConfirmAction(fragment)
        ).show()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the sub-second part, so 5999 ms remaining is shown as 5 seconds.
        val ss = timerFormat(millisUntilFinished / 1000)
        fragment.binding.tvCutDownTime.text = ss
    }

    // Formats the remaining seconds as "[days ]h:m:s".
    private fun timerFormat(second: Long): String {
        // For 90061 seconds: ss 1, minute 1501, mm 1, hour 25, hh 1, day 1, so the text is the
        // days string, a space, then 1, 1 and 1 joined by the colon resource; fields are not
        // zero-padded.
        val ss = second % 60
        val minute = second / 60
        val mm = minute % 60
        val hour = minute / 60
        val hh = hour % 24
        val day = hour / 24

        val result = StringBuilder()
        if (day > 0) {
            result.append(
                fragment.requireContext().getString(R.string.days, day.toString())
            ).append(" ")
        }
        return result.append(hh.toString()).append(fragment.requireContext().getString(R.string.colon))
            .append(mm.toString()).append(fragment.requireContext().getString(R.string.colon))
            .append(ss.toString()).toString()
    }
}
