/*
 * Shows the fragment's clBindHtx view when the flag is true and removes it from layout otherwise.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import android.view.View

internal fun applyBindHtxVisibility(booleanValue: Boolean, fragment: WalletOverviewFragment) {
    fragment.binding.clBindHtx.visibility = when (booleanValue) {
        true -> View.VISIBLE
        false -> View.GONE
    }
}
