/*
 * Renders each list the flow emits via updateMentionChart, suspending until the flow ends or is
 * cancelled.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import com.velrivex.poloniex.domain.model.MediaBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun HotDataController.collectMentionChart(flow: Flow<List<MediaBean>>) {
    flow.collectLatest { data -> updateMentionChart(data) }
}
