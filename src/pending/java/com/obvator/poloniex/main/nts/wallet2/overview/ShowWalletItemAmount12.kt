/*
 * Puts the text in the wallet item's first value and returns the fragment.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

internal suspend fun showWalletItemAmount12(fragment: WalletOverviewFragment, text: String) = fragment.apply {
	binding.walletItem.setValues(first = text)
}
