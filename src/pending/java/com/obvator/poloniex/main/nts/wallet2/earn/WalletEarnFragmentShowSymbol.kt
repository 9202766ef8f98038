/*
 * Stores and shows the selected symbol, masked unless the privacy flag says public.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import com.velrivex.design.extensions.maskUnless

internal fun WalletEarnFragment.showSymbol(symbol: String?) {
        selectedSymbol = symbol

        binding.symbolText.text = symbol?.maskUnless(needsRefresh)
    }
