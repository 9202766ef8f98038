/*
 * Handles taps on the spot preference screen according to an action code fixed when the listener
 * is built. Code 0 goes back. Code 1 hides the K-line and any code outside 0 to 4 shows it, each
 * logging an analytics event. Codes 2 to 4 open an explanation dialog for one setting. Every
 * branch ends by reporting the tap to the auto-track helper.
 */
package com.obvator.poloniex.main.nts.trade.more

import android.view.View
import com.velrivex.design.widgets.SimpleTextDialog
import com.obvator.poloniex.R
import com.belbetor.common.analytics.DataAnalysis
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * One instance is made per view, and the action code picks the behaviour on every tap.
 */
class SpotPreferenceClickListener(
    private val fragment: SpotPreferenceSettingFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Hide and show share the event name and payload shape; only "status" differs, so
        // analytics can tell the two apart.
        when (action) {
            0 -> fragment.activity?.onBackPressed()
            1 -> {
                fragment.updateKLineVisibility(false)
                DataAnalysis.trackEvent(
                    "appClick_Trade",
                    mapOf("button_name" to "KLine_show_setting", "asset_type" to "Spot", "status" to "hide")
                )
            }
            2 -> showExplanation(R.string.order_confirmation, R.string.order_confirmation_detail)
            3 -> showExplanation(R.string.trade_kline_title, R.string.trade_kline_detail)
            4 -> showExplanation(R.string.margin_order, R.string.margin_order_switch_explain)
            else -> {
                fragment.updateKLineVisibility(true)
                DataAnalysis.trackEvent(
                    "appClick_Trade",
                    mapOf("button_name" to "KLine_show_setting", "asset_type" to "Spot", "status" to "show")
                )
            }
        }
        // This runs after the when block, so back navigation and dialog taps are reported too,
        // once per click.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // 弹出标题与说明文字的提示框
    private fun showExplanation(titleRes: Int, detailRes: Int) {
        // The context is taken from the fragment's binding, so the fragment's view must still
        // exist when the tap arrives.
        val context = fragment.binding.root.context
        val title = context.getString(titleRes)
        val detail = context.getString(detailRes)
        SimpleTextDialog(context, title, detail, false).showDialog()
    }
}
