/*
 * Sends a pre-rebind-phone item to the repository's service and emits the Result<String> it
 * returns unchanged; unlike the email step, no token is pulled out here.
 */
package com.velrivex.poloniex.data.security

import com.velrivex.poloniex.domain.model.PreRebindPhoneItem
import com.velrivex.poloniex.domain.model.Result
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Result<String>>.preRebindPhoneFlow(
    repository: DataSecurityCenterRepository,
    item: PreRebindPhoneItem
) {
    val result = repository.service.preRebindPhone(item)
    emit(result)
}
