/*
 * Keeps the K-line views in step with the show_kline preference. A change to that key either shows
 * both views or hides them through hideKline. Changes to other keys are ignored.
 */
package com.obvator.poloniex.main.nts.trade

import android.content.SharedPreferences
import android.view.View

internal class KlineSettingListener (
    private val controller: TradeNtsController
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if ("show_kline" == key) {
            // A missing value counts as shown.
            val show = sharedPreferences.getBoolean("show_kline", true)
            if (show) {
                controller.binding.klineView.visibility = View.VISIBLE
                controller.binding.klineContainer.visibility = View.VISIBLE
            } else {
                controller.hideKline()
            }
        }
    }
}
