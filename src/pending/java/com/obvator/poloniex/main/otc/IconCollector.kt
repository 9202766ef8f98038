/*
 * Handles one icon value by starting a Glide image load into the fragment's icon view.
 */
package com.obvator.poloniex.main.otc

import com.bumptech.glide.Glide
import com.obvator.poloniex.R
import kotlinx.coroutines.CoroutineScope

class IconCollector(
    private val scope: CoroutineScope,
    private val fragment: OtcOrderBuyDetailFragment
) {
    // Loads the icon URL, showing the default currency icon meanwhile.
    suspend operator fun invoke(it: String) {
        // The request is tied to the icon view, and into replaces any earlier request on that same
        // view.
        Glide.with(fragment.binding.icon)
            .load(it)
            .placeholder(R.drawable.design_svg_currency_default_icon)
            .into(fragment.binding.icon)
    }
}
