/*
 * Loads the image at a URL into the asset icon view with Glide, showing a default currency
 * drawable meanwhile.
 */
package com.obvator.poloniex.main.otc

import com.bumptech.glide.Glide
import com.obvator.poloniex.R

internal suspend fun OtcConfirmOrderFragment.bindCoinIcon(url: String) {
    Glide
        .with(binding.assetIcon)
        .load(url)
        .placeholder(R.drawable.design_svg_currency_default_icon)
        .into(binding.assetIcon)
}
