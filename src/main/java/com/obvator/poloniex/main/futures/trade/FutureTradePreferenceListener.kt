/*
 * Watches only the show_kline preference, which defaults to true: true shows the chart and its
 * title group, and false delegates to controller.hideKline.
 */
package com.obvator.poloniex.main.futures.trade

import android.content.SharedPreferences
import android.view.View

class FutureTradePreferenceListener(private val controller: FutureTradeController) :
  SharedPreferences.OnSharedPreferenceChangeListener {

  override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
    if ("show_kline" == key) {
      val showKLine = sharedPreferences.getBoolean("show_kline", true)
      if (showKLine) {
        controller.binding.clChart.visibility = View.VISIBLE
        controller.binding.groupShowKlineTitle.visibility = View.VISIBLE
      } else {
        controller.hideKline()
      }
    }
  }
}
