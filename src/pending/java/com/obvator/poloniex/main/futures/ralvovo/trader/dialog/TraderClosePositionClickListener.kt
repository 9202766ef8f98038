/*
 * Handles clicks in the trader close-position dialog. Two modes just close the dialog, and any
 * other mode builds an order on the opposite side of the held position and submits it through the
 * activity's view model, after checking a limit price. Every path reports the click to analytics.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader.dialog

import android.view.View
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.KuMexOrderRequestEntity
import com.velrivex.poloniex.domain.utils.extensions.ifEmptyDefault
import com.obvator.poloniex.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.math.BigDecimal
import java.math.BigInteger

class TraderClosePositionClickListener(
    private val activity: TraderClosePositionDialogActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.finish()
            }
            else -> {
                val entity = KuMexOrderRequestEntity(
                    symbol = activity.position?.symbolUnified,
                    type = if (activity.isMarket) "market" else "limit",
                    side = if (activity.position?.isBuyMore == true) "sell" else "buy",
                    price = if (activity.isMarket) "" else {
                        // Empty or unparsable input becomes zero, which the range check then
                        // rejects.
                        val priceStr = activity.binding!!.priceInput.text.toString().ifEmptyDefault("0")
                        val priceDecimal = priceStr.toBigDecimalOrNull() ?: BigDecimal.ZERO
                        // Limit prices must lie strictly between 0 and 1,000,000: for example,
                        // 999999.5 passes, while 0 and 1000000 show the range toast and submit
                        // nothing.
                        if (priceDecimal <= BigDecimal.ZERO || priceDecimal >= BigDecimal.valueOf(1000000)) {
                            val minValue = "0"
                            val maxValue = "1,000,000"
                            val msg =
                                activity.getString(R.string.delegation_price_range_tips, minValue, maxValue)
                            PoloToast.show(activity, msg, iconId = R.drawable.design_svg_polotoast_negative)
                            // Tracked here because the return skips the tracking call at the end.
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                            return
                        }
                        // a zero value becomes a plain unscaled zero instead of being stripped
                        (if (priceDecimal.signum() == 0) {
                            BigDecimal(BigInteger.ZERO, 0)
                        } else {
                            // For example, "12.500" is sent as "12.5", and 1200 is sent as
                            // "1200".
                            priceDecimal.stripTrailingZeros()
                        }).toPlainString()
                    },
                )
                activity.viewModel2.submitOrder(entity)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
