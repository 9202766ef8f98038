/*
 * Submits a phone rebind item through the repository's service and emits the returned
 * Result<String> unchanged as one value.
 */
package com.velrivex.poloniex.data.security

import com.velrivex.poloniex.domain.model.RebindPhoneItem
import com.velrivex.poloniex.domain.model.Result
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Result<String>>.rebindPhoneFlow(
    repository: DataSecurityCenterRepository,
    item: RebindPhoneItem
) {
    val result = repository.service.rebindPhone(item)
    emit(result)
}
