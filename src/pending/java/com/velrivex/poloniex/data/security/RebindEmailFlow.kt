/*
 * Submits an email rebind request through the repository's service and forwards its
 * Result<String>, success or failure, to the collector without change.
 */
package com.velrivex.poloniex.data.security

import com.velrivex.poloniex.domain.model.RebindEmailRequest
import com.velrivex.poloniex.domain.model.Result
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Result<String>>.rebindEmailFlow(
    repository: DataSecurityCenterRepository,
    request: RebindEmailRequest
) {
    val result = repository.service.rebindEmail(request)
    emit(result)
}
