/*
 * Puts the text in the header's second value and returns the fragment.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

internal suspend fun showAmountOne11(fragment: WalletOverviewFragment, text: String) = fragment.apply {
	binding.header.setValues(second = text)
}
