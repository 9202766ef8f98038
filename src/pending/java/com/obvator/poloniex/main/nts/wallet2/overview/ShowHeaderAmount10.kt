/*
 * Puts the text in the header's first value and returns the fragment.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

internal suspend fun showHeaderAmount10(fragment: WalletOverviewFragment, text: String) = fragment.apply {
	binding.header.setValues(first = text)
}
