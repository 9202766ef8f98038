/*
 * Loads each string the flow emits into the fragment's icon view through Glide, showing the
 * default currency drawable as a placeholder while the image loads.
 */
package com.obvator.poloniex.main.otc

import com.bumptech.glide.Glide
import com.obvator.poloniex.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class OtcOrderSellDetailIconCollector(
    private val flow: Flow<String>,
    private val fragment: OtcOrderSellDetailFragment
) {

    suspend fun run(scope: CoroutineScope) {
        // The Glide call does not suspend, so each block finishes at once, and a newer value
        // starts a fresh request on the same view.
        flow.collectLatest { value ->
            Glide.with(fragment.binding.icon)
                .load(value)
                .placeholder(R.drawable.design_svg_currency_default_icon)
                .into(fragment.binding.icon)
        }
    }
}
