/*
 * Shows the fragment's loading dialog on true and dismisses it on false, then resets showLoading
 * in the view model state.
 */
package com.obvator.poloniex.main.brilavo

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ObserveDataDialogCollector(
    private val fragment: BrilavoAssetsFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.loadingDialog?.show()
        } else {
            fragment.loadingDialog?.dismiss()
        }
        // Runs for both values, even when loadingDialog is null, so every handled value clears
        // showLoading.
        fragment.viewModel.mutableState.update { it.copy(showLoading = null) }
    }
}
