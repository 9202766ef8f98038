/*
 * Opens a statistics dialog showing a merchant's trade counts when a stats view is clicked. The
 * mode chosen at construction selects all-time totals (modes 0 and 2) or 30-day counts (mode 1 and
 * any other value), and the OtcMerchantInfo passed in supplies the numbers. Each dialog body joins
 * a formatted buy line and a formatted sell line with a newline. After the dialog is shown, the
 * click is reported to SensorsDataAutoTrackHelper.
 */
package com.obvator.poloniex.main.otc.merchant

import android.view.View
import com.velrivex.design.widgets.SimpleTextDialog
import com.velrivex.poloniex.domain.model.otc.OtcMerchantInfo
import com.obvator.poloniex.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Counts come from the info object held since construction, not from the fragment.
 */
internal class MerchantHomeStatsClickListener(
    private val fragment: MerchantHomeFragment,
    private val info: OtcMerchantInfo,
    private val mode: Int
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Example: tradeCountBuy 12 and tradeCountSell 5 give a body made of the buy
                // string formatted with "12", a newline, then the sell string formatted with "5";
                // counts become text through toString, not locale formatting.
                SimpleTextDialog(
                    fragment.binding.root.context,
                    fragment.binding.root.context.getString(R.string.otc_total_trades),
                    fragment.binding.root.context.getString(
                        R.string.otc_total_buy_orders_unit,
                        info.tradeCountBuy.toString()
                    ) + "\n" + fragment.binding.root.context.getString(
                        R.string.otc_total_sell_orders_unit,
                        info.tradeCountSell.toString()
                    )
                ).show()
            }
            // Same layout as mode 0, but built from the monthly buy and sell counts.
            1 -> {
                SimpleTextDialog(
                    fragment.binding.root.context,
                    fragment.binding.root.context.getString(R.string.otc_30D_trades),
                    fragment.binding.root.context.getString(
                        R.string.otc_30d_buy_orders_unit,
                        info.tradeMonthCountBuy.toString()
                    ) + "\n" + fragment.binding.root.context.getString(
                        R.string.otc_30d_sell_orders_unit,
                        info.tradeMonthCountSell.toString()
                    )
                ).show()
            }
            // Mode 2 repeats mode 0's all-time dialog.
            2 -> {
                SimpleTextDialog(
                    fragment.binding.root.context,
                    fragment.binding.root.context.getString(R.string.otc_total_trades),
                    fragment.binding.root.context.getString(
                        R.string.otc_total_buy_orders_unit,
                        info.tradeCountBuy.toString()
                    ) + "\n" + fragment.binding.root.context.getString(
                        R.string.otc_total_sell_orders_unit,
                        info.tradeCountSell.toString()
                    )
                ).show()
            }
            else -> {
                // Fallback for mode 3 and any other unlisted value, repeating mode 1's 30-day buy
                // and sell counts.
                SimpleTextDialog(
                    fragment.binding.root.context,
                    fragment.binding.root.context.getString(R.string.otc_30D_trades),
                    fragment.binding.root.context.getString(
                        R.string.otc_30d_buy_orders_unit,
                        info.tradeMonthCountBuy.toString()
                    ) + "\n" + fragment.binding.root.context.getString(
                        R.string.otc_30d_sell_orders_unit,
                        info.tradeMonthCountSell.toString()
                    )
                ).show()
            }
        }
        // Reached after every branch, so each click is tracked once its dialog is shown.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
