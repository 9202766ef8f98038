package com.belbetor.spotearn.assetdetails

import com.velrivex.poloniex.domain.navigation.NavigationManager
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.reactive.asFlow

/**
 * Opens the earn subscribe route for the loaded item's product id and currency, using empty
 * strings when no item is loaded, and suspends until navigation completes.
 */
internal suspend fun EarnAssetDetailsFragment.setUpViewsSubscribeBlock() {
    navigationManager.handleInternalUri(
        NavigationManager.getEarnSubscribeUri(
            viewModel.state.value.assetItem?.productId ?: "",
                viewModel.state.value.assetItem?.subscribeCurrencyName ?: ""
        ),
    ).asFlow()
        .collect()
}
