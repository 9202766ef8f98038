package com.obvator.poloniex.main.strategy.dialog

import android.view.ContextThemeWrapper
import android.view.View
import com.obvator.poloniex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Futures grid bot (create/copy): the TP/SL sheet hands back the take-profit price and its price
 * source first, then the stop-loss price and its source.
 */
@RunWith(RobolectricTestRunner::class)
class StrategyTpslPriceSheetTest {

    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light
    )

    @Test
    fun confirmHandsBackTakeProfitThenStopLossWithTheirPriceSources() {
        var confirmed: List<Any?>? = null
        val sheet = StrategyTpslPriceSheet(context, 1, 2, null, "30000", true, "25000", false) { tp, tpIsMark, sl, slIsMark ->
            confirmed = listOf(tp, tpIsMark, sl, slIsMark)
        }
        sheet.bottomSheet.show()
        sheet.bottomSheet.findViewById<View>(R.id.positive_button)!!.performClick()

        assertEquals(listOf("30000", true, "25000", false), confirmed)
    }
}
