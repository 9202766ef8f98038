/*
 * Collects the social flow only while owner is at least minActiveState, cancelling below it and
 * restarting on return; suspends until owner is destroyed.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.MediaBean
import kotlinx.coroutines.flow.Flow

internal suspend fun HotDataController.observeSocialChart(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<List<MediaBean>>
) {
    owner.repeatOnLifecycle(minActiveState) { collectSocialChart(flow) }
}
