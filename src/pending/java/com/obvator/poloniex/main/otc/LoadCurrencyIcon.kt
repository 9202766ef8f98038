/*
 * Loads a currency icon from a URL into the fragment's icon view, showing a default drawable on
 * failure.
 */
package com.obvator.poloniex.main.otc

import com.bumptech.glide.Glide
import com.obvator.poloniex.R

internal fun OtcBuyFragment.loadCurrencyIcon(iconUrl: String) {
    Glide.with(binding.currencyIcon)
        .load(iconUrl)
        .error(R.drawable.design_svg_currency_default_icon)
        .into(binding.currencyIcon)
}
