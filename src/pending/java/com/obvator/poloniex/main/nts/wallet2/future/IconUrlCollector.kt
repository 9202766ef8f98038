/*
 * Loads the icon at the given URL into the fragment's currency icon view with Glide, showing the
 * default currency drawable until the image is ready.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import com.bumptech.glide.Glide
import com.obvator.poloniex.R
import kotlinx.coroutines.CoroutineScope

class IconUrlCollector(
    private val scope: CoroutineScope,
    private val fragment: WalletFutureFragment
)
{
    suspend operator fun invoke(url: String) {
        Glide.with(fragment.binding.root).load(url)
            .placeholder(R.drawable.design_svg_currency_default_icon)
            .into(fragment.binding.ivCurrencyIcon)
    }
}
