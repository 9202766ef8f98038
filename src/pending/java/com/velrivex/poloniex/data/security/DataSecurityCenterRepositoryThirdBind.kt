/*
 * Submits a third-party bind request and emits its Boolean Result once per collection.
 */
package com.velrivex.poloniex.data.security

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBindBody
import kotlinx.coroutines.flow.flow

/**
 * Exceptions thrown by the service call propagate to the collector.
 */
fun DataSecurityCenterRepository.thirdBind(body: ThirdBindBody) =
    flow<Result<Boolean>> { emit(service.thirdBind(body)) }
