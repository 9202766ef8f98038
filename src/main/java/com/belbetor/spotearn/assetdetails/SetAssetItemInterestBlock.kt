package com.belbetor.spotearn.assetdetails

import android.net.Uri
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.reactive.asFlow

/**
 * Asks navigationManager to open the earn interest route and suspends until the returned stream
 * completes, ignoring its items.
 */
internal suspend fun EarnAssetDetailsFragment.setAssetItemInterestBlock() {
    navigationManager.handleInternalUri(Uri.parse("/activity/earn/interest"))
        .asFlow()
        .collect()
}
