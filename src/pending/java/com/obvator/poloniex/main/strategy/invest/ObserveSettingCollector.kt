/*
 * Labels the price setting: a null or empty first value shows the no-setting text, otherwise the
 * price type, then |, then that value.
 */
package com.obvator.poloniex.main.strategy.invest

import com.obvator.poloniex.R

internal fun StrategyInvestFragment.observeSettingCollector(pair: Pair<String?, Boolean?>) {
    if (pair.first.isNullOrEmpty()) {
        binding.tvPriceSetting.text = getString(R.string.no_setting)
    } else {
        // Null counts as false, so ("5", null) shows the last-price text followed by |5.
        binding.tvPriceSetting.text = (if (pair.second == true) {
            getString(R.string.mark_price)
        } else {
            getString(R.string.last_price)
        }) + "|" + pair.first
    }
}
