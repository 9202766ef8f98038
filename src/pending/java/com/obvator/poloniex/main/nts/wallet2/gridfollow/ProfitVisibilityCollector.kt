/*
 * Shows or masks both profit figures, swaps the eye icon to match, and keeps the choice in
 * initDataSources; a null profit value sets null text.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import com.velrivex.design.extensions.maskUnless
import com.obvator.poloniex.R

internal fun WalletGridFollowFragment.onProfitVisibilityChanged(showAmount: Boolean) {
    initDataSources = showAmount
    binding.eyeImage.setImageResource(
        if (showAmount) R.drawable.ic_earn_account_eye else R.drawable.ic_earn_account_eye_close
    )
    binding.totalProfitText.text = totalProfitValue?.maskUnless(showAmount)
    binding.historyProfitText.text = historyProfitValue?.maskUnless(showAmount)
}
