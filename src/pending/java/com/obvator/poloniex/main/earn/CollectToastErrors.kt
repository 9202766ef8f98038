/*
 * Shows a toast for each (code, message) pair that the view model's product flow emits.
 */
package com.obvator.poloniex.main.earn

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.collectLatest

private suspend fun SpotEarnProductFragment.collectToastErrors() {
    viewModel.productFlow.collectLatest { (code, msg) ->
        PoloToast.show(
            requireContext(),
            msg.takeUnless { it.isNullOrEmpty() } ?: requireContext().getString(R.string.something_went_wrong_try_again, code),
        )
    }
}
