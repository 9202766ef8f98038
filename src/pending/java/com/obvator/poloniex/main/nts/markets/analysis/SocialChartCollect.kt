/*
 * Renders each list the flow emits via updateSocialChart, suspending until the flow ends or is
 * cancelled.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import com.velrivex.poloniex.domain.model.MediaBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun HotDataController.collectSocialChart(flow: Flow<List<MediaBean>>) {
    flow.collectLatest { data -> updateSocialChart(data) }
}
