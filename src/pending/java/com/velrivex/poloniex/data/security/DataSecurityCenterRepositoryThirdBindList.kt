/*
 * Fetches the list of third-party bindings as a one-element flow, with no arguments needed.
 */
package com.velrivex.poloniex.data.security

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBind
import kotlinx.coroutines.flow.flow

fun DataSecurityCenterRepository.thirdBindList() =
    flow<Result<List<ThirdBind>>> { emit(service.thirdBindList()) }
