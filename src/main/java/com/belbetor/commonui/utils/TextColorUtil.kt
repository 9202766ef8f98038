/*
 * Picks the text colour for a 24h percentage change and supplies a fixed colour palette for
 * charts.
 */
package com.belbetor.commonui.utils

import android.content.Context
import android.graphics.Color
import com.belbetor.commonui.R

object TextColorUtil {

    fun getChangeColor(
        context: Context,
        change24hPct: Double?,
    ): Int {
        // Positive values give green and negative values give red; null, zero and NaN fall through
        // to grey, because every comparison with NaN is false.
        return if (change24hPct == null) {
            context.getColor(R.color.design_GRY500)
        } else if (change24hPct > 0f) {
            context.getColor(R.color.design_GRN900)
        } else if (change24hPct < 0f) {
            context.getColor(R.color.design_RED900)
        } else {
            context.getColor(R.color.design_GRY500)
        }
    }

    /**
     * Builds a new list of fourteen parsed colours on every call, so each caller can change its
     * own copy.
     */
    fun getChartColors(): ArrayList<Int> = arrayListOf(
        Color.parseColor("#0059C4"),
        Color.parseColor("#8B3FFC"),
        Color.parseColor("#00ED04"),
        Color.parseColor("#E94359"),
        Color.parseColor("#FE8731"),
        Color.parseColor("#0173E5"),
        Color.parseColor("#57C5A2"),
        Color.parseColor("#F37986"),
        Color.parseColor("#FFC71D"),

        Color.parseColor("#63BCF7"),
        Color.parseColor("#DAC3FC"),
        Color.parseColor("#9FECB4"),
        Color.parseColor("#FBD0D3"),
        Color.parseColor("#FFE477"),
    )
}
