package com.obvator.poloniex.main.nts.wallet2.spot

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.collectLatest

// Shows a toast for each (code, message) event; falls back to a generic text when the message is empty.
internal suspend fun WalletSpotFragment.observeEventToasts() {
    val walletViewModel = viewModel

    walletViewModel.eventFlow.collectLatest { event ->
        val code = event.first
        val msg = event.second

        // Null and empty messages both fall back to the generic text.
        PoloToast.show(
            requireContext(),
            if (msg.isNullOrEmpty()) {
                requireContext()
                    .getString(R.string.something_went_wrong_try_again, code)
            } else {
                msg
            }
        )
    }
}
