/*
 * Flips the chart header arrow back to its resting state when a dialog is dismissed. caseIndex
 * picks which of four controller classes to cast to. Each branch reads that controller's
 * chartHeaderAdapter and binding and calls animateArrow with false, which undoes the call with
 * true made when the dialog opens. caseIndex must match the controller's real class, or the cast
 * throws ClassCastException.
 */
package com.obvator.poloniex.main.nts.markets

import android.content.DialogInterface
import com.obvator.poloniex.databinding.MarketDetailNtsLandscapeBinding
import com.obvator.poloniex.databinding.MarketDetailsControllerBinding
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController

class ChartHeaderDismissListener(val controller: BaseMvvmController<*, *>, private val caseIndex: Int): DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        // Landscape candle controllers (0 and 2) use MarketDetailNtsLandscapeBinding, and detail
        // controllers (1 and the fallback) use MarketDetailsControllerBinding.
        when (caseIndex) {
            0 -> {
                val con = controller as FutureMarketCandleController
                val headerAdatper = con.chartHeaderAdapter
                headerAdatper.animateArrow((con.binding as MarketDetailNtsLandscapeBinding).chartHeader, false)
            }
            1 ->{
                val con = controller as FuturesMarketDetailController
                val headerAdatper = con.chartHeaderAdapter
                headerAdatper.animateArrow((con.binding as MarketDetailsControllerBinding).chartHeader, false)
            }
            2 ->{
                val con = controller as NTSMarketCandleController
                val headerAdatper = con.chartHeaderAdapter
                headerAdatper.animateArrow((con.binding as MarketDetailNtsLandscapeBinding).chartHeader, false)
            }
            else -> {
                // Any caseIndex other than 0, 1 or 2, negatives included, is treated as
                // NTSMarketDetailController.
                val con = controller as NTSMarketDetailController
                val headerAdatper = con.chartHeaderAdapter
                headerAdatper.animateArrow((con.binding as MarketDetailsControllerBinding).chartHeader, false)
            }
        }
    }
}
