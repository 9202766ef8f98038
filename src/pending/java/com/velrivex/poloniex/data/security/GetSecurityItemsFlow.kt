/*
 * Asks the repository's service for the security items of one business type and passes that single
 * result, success or failure alike, to the collector.
 */
package com.velrivex.poloniex.data.security

import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SecurityItems
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Result<SecurityItems>>.getSecurityItemsFlow(
    repository: DataSecurityCenterRepository,
    bizType: BizType
) {
    val result = repository.service.getSecurityItems(bizType)
    emit(result)
}
