/*
 * Passes the unbind item to the repository's phone-unbind service call and emits its String Result
 * once into the collector.
 */
package com.velrivex.poloniex.domain.model.thirdparty

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.UnbindItem
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result<String>>.unbindPhone(
    repository: DataSecurityCenterRepository,
    item: UnbindItem
) {
    emit(repository.service.unbindPhone(item))
}
