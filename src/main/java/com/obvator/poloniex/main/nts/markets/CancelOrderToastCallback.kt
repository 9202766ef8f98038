/*
 * Shows a short toast on the chart view's context that reports how an order cancellation went,
 * with the message and icon chosen by the selector fixed at construction. The class is itself a ()
 * -> Unit, so an instance can be passed wherever a no-argument callback is expected, and it shows
 * the same toast each time it is invoked.
 */
package com.obvator.poloniex.main.nts.markets

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.chart.CandleStickChartView

class CancelOrderToastCallback(
    private val chartView: CandleStickChartView,
    private val selector: Int
) : () -> Unit {
    /**
     * Each call reads the context and resolves the string again from chartView, so the view must
     * still have its context when the callback fires.
     */
    override fun invoke() {
        when (selector) {
            // Even selectors 0, 2, 4 and 6 produce the success text with the positive icon. Odd
            // selectors 1, 3 and 5 produce the error text with the negative icon.
            0 -> {
                PoloToast.show(
                    chartView.context,
                    chartView.context.getString(R.string.trade_cancel_order_success),
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_positive
                )
            }
            1 -> {
                PoloToast.show(
                    chartView.context,
                    chartView.context.getString(R.string.trade_cancel_order_error),
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
            }
            2 -> {
                PoloToast.show(
                    chartView.context,
                    chartView.context.getString(R.string.trade_cancel_order_success),
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_positive
                )
            }
            3 -> {
                PoloToast.show(
                    chartView.context,
                    chartView.context.getString(R.string.trade_cancel_order_error),
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
            }
            4 -> {
                PoloToast.show(
                    chartView.context,
                    chartView.context.getString(R.string.trade_cancel_order_success),
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_positive
                )
            }
            5 -> {
                PoloToast.show(
                    chartView.context,
                    chartView.context.getString(R.string.trade_cancel_order_error),
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
            }
            6 -> {
                PoloToast.show(
                    chartView.context,
                    chartView.context.getString(R.string.trade_cancel_order_success),
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_positive
                )
            }
            else -> {
                // Any selector outside 0 to 6, including a negative one, falls through to the
                // error text and negative icon, so selector 7 or -1 reports a failed cancel.
                PoloToast.show(
                    chartView.context,
                    chartView.context.getString(R.string.trade_cancel_order_error),
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
            }
        }
    }
}
