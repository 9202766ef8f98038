/*
 * Shows a negative toast for each value emitted by the view model's trigger flow.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.collectLatest

internal suspend fun WalletEarnFragment.collectTriggerMessages() {
    // A null message falls back to a generic error string formatted with the code.
    viewModel.triggerFlow.collectLatest { (code, message) ->
        PoloToast.show(
            requireContext(),
            message
                ?: getString(R.string.something_went_wrong_try_again, code),
            iconId = R.drawable.design_svg_polotoast_negative,
        )
    }
}
