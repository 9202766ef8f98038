/*
 * Shows a toast for a pair of an integer and an optional message, using the message when present
 * and a generic retry text otherwise.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R

class WalletOverviewFragmentTotalToastHandler(val fragment: WalletOverviewFragment) {

    suspend fun invoke(pair: Pair<Int, String?>) {
        val first = pair.first
        val second = pair.second
        val context = fragment.requireContext()
        // Example: (n, "Limit reached") shows "Limit reached", while (n, null) shows the
        // something_went_wrong_try_again resource.
        val string =
                second
                        ?: fragment.requireContext().getString(R.string.something_went_wrong_try_again)
        PoloToast.show(context, string)
    }
}
