/*
 * A cold Flow wrapper: each collect call subscribes to the source anew and routes its values
 * through a fresh SpotEarnAssetItemCollector, so filtering happens at collection time with the ids
 * fixed at construction.
 */
package com.velrivex.poloniex.domain.spotearn

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAsset
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAssetItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpotEarnAssetItemFlow(
    private val source: Flow<Result<SpotEarnAsset>>,
    private val productId: String,
    private val orderId: String?
) : Flow<Result<SpotEarnAssetItem>> {
    override suspend fun collect(
        collector: FlowCollector<Result<SpotEarnAssetItem>>
    ) {
        source.collect(
            SpotEarnAssetItemCollector(
                collector,
                productId,
                orderId
            )
        )
    }
}
