/*
 * Calls the pre-rebind-email step and emits only the token string from a successful response.
 */
package com.velrivex.poloniex.data.security

import com.velrivex.poloniex.domain.model.PreRebindEmailItem
import com.velrivex.poloniex.domain.model.Result
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Result<String>>.preRebindEmailFlow(
    repository: DataSecurityCenterRepository,
    item: PreRebindEmailItem
) {
    // Each case is rewrapped: Success keeps only value.token and Failure keeps its detail, because
    // the service's Result does not hold a String as the emitted Result<String> does.
    when(val result = repository.service.preRebindEmail(item)) {
        is Result.Success -> emit(Result.success(result.value.token))
        is Result.Failure -> emit(Result.failure(result.detail))
    }
}
