/*
 * Loads the base currency icon, picked per dark-theme setting, and replaces the amount input's
 * filters.
 */
package com.obvator.poloniex.main.strategy.invest

import com.bumptech.glide.Glide
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.obvator.poloniex.R
import com.obvator.poloniex.utils.CashierInputFilter
import com.belbetor.common.utils.isDarkThemeEnabled

internal suspend fun StrategyInvestFragment.kuMexInfoCollector(info: KuMexInfo) {
    publicMarketsManager.getIconUrl(
        info.baseCurrencySafe, sharedPreferences.isDarkThemeEnabled()
    )?.let {
        Glide.with(binding.currencyIcon)
            .load(it)
            .placeholder(R.drawable.design_svg_currency_default_icon)
            .into(binding.currencyIcon)
    }
    binding.amountInput.filters = arrayOf(CashierInputFilter(4))
}
