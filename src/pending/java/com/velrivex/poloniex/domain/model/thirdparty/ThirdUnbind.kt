/*
 * Sends the unbind body to the repository's service and emits the returned Boolean Result once
 * into the flow collector.
 */
package com.velrivex.poloniex.domain.model.thirdparty

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.thirdparty.ThirdUnbindBody
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result<Boolean>>.thirdUnbind(
    repository: DataSecurityCenterRepository,
    body: ThirdUnbindBody
) {
    emit(repository.service.thirdUnbind(body))
}
