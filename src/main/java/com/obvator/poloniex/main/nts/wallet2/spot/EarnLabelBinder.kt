/*
 * Stores each incoming earn label on the fragment, then writes it to earnLabelText through
 * maskUnless with the fragment's hideSmallBalances flag.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.velrivex.design.extensions.maskUnless
import com.obvator.poloniex.databinding.FragmentWalletSpotBinding
import kotlinx.coroutines.CoroutineScope

class EarnLabelBinder(
    private val scope: CoroutineScope,
    private val fragment: WalletSpotFragment,
) {
    suspend fun accept(s: String?) {
        // A null label is stored as null and also clears the text.
        fragment.earnLabel = s
        (fragment.binding as FragmentWalletSpotBinding).earnLabelText.text = s?.let { binding -> binding.maskUnless(fragment.hideSmallBalances) }
    }
}
