/*
 * Watches the view model's currency on the main thread and reacts to each new value.
 */
package com.belbetor.spotearn.assetdetails

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

internal suspend fun EarnAssetDetailsFragment.observeDataMain() = withContext(Dispatchers.Main) {
    // distinctUntilChanged skips state emissions whose currency is unchanged, so other state
    // changes do not repeat both calls.
    viewModel.state.map { it.currency }
        .distinctUntilChanged()
        .collect { currency ->
            currency.assetNotAvailable()
            currency.onRequestCurrencyDetails()
        }
}
