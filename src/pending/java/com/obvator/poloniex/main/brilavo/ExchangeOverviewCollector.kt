/*
 * Bridges a flow of points overviews to one ExchangeOverviewAction, which is reused for every
 * value.
 */
package com.obvator.poloniex.main.brilavo

import com.velrivex.poloniex.domain.model.BrilavoUserPointsOverview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class ExchangeOverviewCollector(
    private val flow: Flow<BrilavoUserPointsOverview>,
    activity: BrilavoExchangeCurrencyActivity
)
{
    private val action = ExchangeOverviewAction(activity)

    /**
     * With collectLatest, a newer overview cancels the handling of the previous one if it is still
     * running.
     */
    suspend fun collectOverview() = flow.collectLatest { action.emit(it) }
}
