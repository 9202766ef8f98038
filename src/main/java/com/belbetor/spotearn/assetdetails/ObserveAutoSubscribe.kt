/*
 * Copies the view model's autoSubscribe value onto the switch on the main thread; collectLatest
 * drops an unfinished update when a newer value arrives.
 */
package com.belbetor.spotearn.assetdetails

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

internal suspend fun EarnAssetDetailsFragment.observeAutoSubscribe() = withContext(Dispatchers.Main) {
    viewModel.state.map { it.autoSubscribe }
        .collectLatest { autoSubscribe ->
            binding.autoSubscribeSwitch.isChecked = autoSubscribe
        }
}
