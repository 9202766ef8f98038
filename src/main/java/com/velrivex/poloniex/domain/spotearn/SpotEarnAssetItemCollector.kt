/*
 * Turns a stream of whole earn-asset results into a stream of single asset items. Each success is
 * searched for the asset with the wanted product id, optionally narrowed by order id, and each
 * failure is passed on with its status and detail.
 */
package com.velrivex.poloniex.domain.spotearn

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAsset
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAssetItem
import kotlinx.coroutines.flow.FlowCollector

class SpotEarnAssetItemCollector(
    private val collector: FlowCollector<Result<SpotEarnAssetItem>>,
    private val productId: String,
    private val orderId: String?
) : FlowCollector<Result<SpotEarnAsset>> {
    override suspend fun emit(value: Result<SpotEarnAsset>) {
        when (value) {
            is Result.Success -> {
                collector.emit(
                    value.value.assets.find {
                        // A null or empty orderId matches any asset of the product; find returns
                        // the first match in list order, so among duplicates the earliest wins.
                        it.productId == productId
                            && (orderId.isNullOrEmpty() || it.id == orderId)
                    }?.let {
                        Result.Success(it)
                    } ?: Result.Failure(
                        1001,
                        "Asset item not found"
                    )
                )
            }
            is Result.Failure -> {
                collector.emit(
                    Result.Failure(
                        value.status,
                        value.detail
                    )
                )
            }
        }
    }
}
