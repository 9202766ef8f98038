/*
 * Stores the flag on the fragment, swaps the eye icon and rewrites the wallet title and five
 * labels through maskUnless with that flag. A null source field leaves its label text null.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.velrivex.design.extensions.maskUnless
import com.obvator.poloniex.R

fun  applyHideFlag(
    value: Boolean,
    fragment: WalletSpotFragment
) {
    // Must be set before the label updates below, because they read hideSmallBalances rather than
    // value.
    fragment.hideSmallBalances = value
    fragment.binding.ivEye.setImageResource(
        if (value) R.drawable.ic_earn_account_eye else R.drawable.ic_earn_account_eye_close
    )
    fragment.binding.tickerWalletTitle.text =
        fragment.walletTitle?.maskUnless(value)

    fragment.binding.tvSelectedCurrency.text =
        fragment.selectedCurrency?.maskUnless(fragment.hideSmallBalances)

    fragment.binding.tvBalanceFilter.text =
        fragment.balanceFilter?.maskUnless(fragment.hideSmallBalances)

    fragment.binding.tvSortOrder.text =
        fragment.sortOrder?.maskUnless(fragment.hideSmallBalances)

    fragment.binding.tvMarginArrowLabel.text =
        fragment.marginArrowLabel?.maskUnless(fragment.hideSmallBalances)

    fragment.binding.tvEarnLabel.text =
        fragment.earnLabel?.maskUnless(fragment.hideSmallBalances)
}
