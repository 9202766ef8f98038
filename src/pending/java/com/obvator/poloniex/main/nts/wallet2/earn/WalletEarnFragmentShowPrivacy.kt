/*
 * Switches the earn screen between showing and masking its symbol, asset and currency text, and
 * swaps the eye icon to match.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import com.velrivex.design.extensions.maskUnless
import com.obvator.poloniex.R

internal fun WalletEarnFragment.showPrivacy(isPublic: Boolean) {
        // Stored so that later updates such as showSymbol mask new values the same way.
        needsRefresh = isPublic

        binding.apply {
            symbolText.text = selectedSymbol?.maskUnless(isPublic)
            assetText.text = selectedAsset?.maskUnless(isPublic)
            currencyTicker.text = selectedCurrency?.maskUnless(isPublic)

            eyeIcon.setImageResource(
                if (isPublic) {
                    R.drawable.ic_earn_account_eye
                } else {
                    R.drawable.ic_earn_account_eye_close
                },
            )
        }
    }
