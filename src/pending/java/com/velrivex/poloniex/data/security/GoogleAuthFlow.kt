/*
 * Sends a Google auth item through the repository's service and emits its result unchanged, giving
 * the collector one value.
 */
package com.velrivex.poloniex.data.security

import com.velrivex.poloniex.domain.model.GoogleAuthItem
import com.velrivex.poloniex.domain.model.Result
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Result<String>>.googleAuthFlow(
    repository: DataSecurityCenterRepository,
    item: GoogleAuthItem
) {
    val result = repository.service.googleAuth(item)
    emit(result)
}
