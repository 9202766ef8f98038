/*
 * Plays a clock-tick haptic pulse on the tier rate view each time a chart value is selected;
 * clearing the selection does nothing.
 */
package com.obvator.poloniex.main.earn.subscribe

import android.view.HapticFeedbackConstants
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.obvator.poloniex.widget.EarnTierRateView

class RateViewSelectionListener(
    private val rateView: EarnTierRateView
) : OnChartValueSelectedListener {

    override fun onValueSelected(entry: Entry, highlight: Highlight) {
        // The flag lets the tick play even when touch feedback is switched off in the system
        // settings.
        rateView.performHapticFeedback(
            HapticFeedbackConstants.CLOCK_TICK,
            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
    }

    override fun onNothingSelected() = Unit
}
