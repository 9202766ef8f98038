/*
 * Runs the pre-change-password call on the repository's service and emits its SecurityItemData
 * result as it comes.
 */
package com.velrivex.poloniex.data.security

import com.velrivex.poloniex.domain.model.PreChangePasswordItem
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SecurityItemData
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Result<SecurityItemData>>.preChangePasswordFlow(
    repository: DataSecurityCenterRepository,
    item: PreChangePasswordItem
) {
    // A Failure from the service reaches the collector unchanged, just as a Success does.
    val result = repository.service.preChangePassword(item)
    emit(result)
}
