package com.belbetor.spotearn.assetdetails

import android.net.Uri
import com.belbetor.common.analytics.DataAnalysis
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.reactive.asFlow

/**
 * When an asset item is loaded, logs the more-button event with its token and searches earn for
 * that token; with no item, no event fires and the search term is empty.
 */
internal suspend fun EarnAssetDetailsFragment.setUpViewsSearchBlock() {
    var symbol = ""
    viewModel.state.value.assetItem?.let {
        DataAnalysis.trackEvent(
            "app_earnOrder_newUserOder_moreButton_click",
            mapOf(
                "Token" to it.subscribeCurrencyName
            )
        )
        symbol = it.subscribeCurrencyName ?: ""
    }
    navigationManager.handleInternalUri(Uri.parse("earn?search=${symbol}"))
        .asFlow()
        .collect()
}
