/*
 * Uses Glide to load a currency icon into the fragment's icon view, showing the default currency
 * drawable until the image is ready.
 */
package com.obvator.poloniex.main.earn.subscribe

import com.bumptech.glide.Glide
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.SpotEarnSubscribeControllerBinding

class TickerIconLoader(private val fragment: SpotEarnSubscribeFragment) {
    /**
     * The fragment must be attached when this is called, because requireContext throws otherwise.
     */
    fun load(currency: String?) {
        Glide
            .with(fragment.requireContext())
            .load(currency)
            .placeholder(R.drawable.design_svg_currency_default_icon)
            .into((fragment.binding as SpotEarnSubscribeControllerBinding).ivIcon)
    }
}
