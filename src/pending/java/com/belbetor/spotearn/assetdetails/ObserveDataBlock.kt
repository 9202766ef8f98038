package com.belbetor.spotearn.assetdetails

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs observeDataMainBlock on the main dispatcher, whatever dispatcher the caller is on.
 */
internal suspend fun EarnAssetDetailsFragment.observeDataBlock() {
    withContext(Dispatchers.Main) {
        observeDataMainBlock()
    }
}
