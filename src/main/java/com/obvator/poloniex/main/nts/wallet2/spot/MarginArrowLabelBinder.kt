/*
 * Handles the margin arrow label the same way as the earn label: stores it on the fragment, then
 * shows it in marginArrowLabelText through maskUnless with hideSmallBalances.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.velrivex.design.extensions.maskUnless
import com.obvator.poloniex.databinding.FragmentWalletSpotBinding
import kotlinx.coroutines.CoroutineScope

class MarginArrowLabelBinder(
    private val scope: CoroutineScope,
    private val fragment: WalletSpotFragment,
) {
    suspend fun accept(s: String?) {
        fragment.marginArrowLabel = s
        (fragment.binding as FragmentWalletSpotBinding).marginArrowLabelText.text = s?.let { binding -> binding.maskUnless(fragment.hideSmallBalances) }
    }
}
