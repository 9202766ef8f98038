/*
 * Counts down a maintenance window in one-second ticks, writing zero-padded days, hours, minutes
 * and seconds into the controller's maintenance views on each tick, and hides the maintenance
 * layout when the count reaches zero.
 */
package com.obvator.poloniex.main.futures.trade

import android.os.CountDownTimer
import android.view.View
import com.obvator.poloniex.databinding.FutureTradeControllerBinding
import java.util.Locale

class FutureTradeCutDownTimer(millisInFuture: Long, private val controller: FutureTradeController) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        (controller.binding as FutureTradeControllerBinding).llInMaintenance.visibility = View.GONE
    }

    override fun onTick(millisUntilFinished: Long) {
        // Whole seconds left are split into units. For example, 90061000 ms gives 90061 s, which
        // is 1 day, 1 hour, 1 minute and 1 second. Days are not wrapped, so they can run past two
        // digits.
        val millis = millisUntilFinished / 1000
        val seconds = millis % 60
        val minutes = millis / 60 % 60
        val hours = millis / (60 * 60) % 24
        val days = millis / (24 * 60 * 60)
        (controller.binding as FutureTradeControllerBinding).tvMaintenanceDay.text = String.format(Locale.getDefault(), "%02d", days)
        (controller.binding as FutureTradeControllerBinding).tvMaintenanceHour.text = String.format(Locale.getDefault(), "%02d", hours)
        (controller.binding as FutureTradeControllerBinding).tvMaintenanceMinute.text = String.format(Locale.getDefault(), "%02d", minutes)
        (controller.binding as FutureTradeControllerBinding).tvMaintenanceSecond.text = String.format(Locale.getDefault(), "%02d", seconds)
    }
}
