/*
 * Shows the has_bind_htx string as a toast, then asks the view model to reload the user profile;
 * the cast throws if viewModel is not WalletOverviewNewViewModel.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R

class WalletOverviewFragmentBindHtxHandler(val fragment: WalletOverviewFragment) {

    suspend fun invoke(value: Boolean) {
        val context = fragment.requireContext()
        val string = fragment.getString(R.string.has_bind_htx)
        PoloToast.show(context, string)
        (fragment.viewModel as WalletOverviewNewViewModel).loadUserProfile()
    }
}
