/*
 * Sends a third-party authorization body to the service and exposes the reply as a single-value
 * flow.
 */
package com.velrivex.poloniex.data.security

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.thirdparty.ThirdAuth
import com.velrivex.poloniex.domain.model.thirdparty.ThirdAuthBody
import kotlinx.coroutines.flow.flow

/**
 * Nothing is sent until the flow is collected.
 */
fun DataSecurityCenterRepository.thirdAuth(body: ThirdAuthBody) =
    flow<Result<ThirdAuth>> { emit(service.thirdAuth(body)) }
