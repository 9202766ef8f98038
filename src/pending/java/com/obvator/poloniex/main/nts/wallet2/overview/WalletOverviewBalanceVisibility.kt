/*
 * Applies one show-or-hide choice across the overview: stores it in shouldReload, sets amount
 * visibility on the four account items, swaps the eye icon and sets the total text from
 * selectedCurrency.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import com.velrivex.design.extensions.maskUnless
import com.obvator.poloniex.R

internal fun WalletOverviewFragment.applyBalanceVisibility(isShow: Boolean) {
    shouldReload = isShow
    binding.spotItem.setAmountVisible(isShow)
    binding.futuresItem.setAmountVisible(isShow)
    binding.earnItem.setAmountVisible(isShow)
    binding.copytradeItem.setAmountVisible(isShow)
    binding.ivEye.setImageResource(
        if (isShow) R.drawable.ic_earn_account_eye
        else R.drawable.ic_earn_account_eye_close
    )
    binding.tvAssets.text = selectedCurrency?.maskUnless(isShow)
}
