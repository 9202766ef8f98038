/*
 * Emits the service's thirdHtx Result, typed as ThirdParty, once each time the flow is collected.
 */
package com.velrivex.poloniex.data.security

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.thirdparty.ThirdParty
import kotlinx.coroutines.flow.flow

fun DataSecurityCenterRepository.thirdHtx() =
    flow<Result<ThirdParty>> { emit(service.thirdHtx()) }
