/*
 * Looks up the initial third-party state for a given thirdType code, as a single-value flow.
 */
package com.velrivex.poloniex.data.security

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.thirdparty.ThirdInitState
import kotlinx.coroutines.flow.flow

/**
 * The thirdType Int is passed to the service unchecked.
 */
fun DataSecurityCenterRepository.thirdInitState(thirdType: Int) =
    flow<Result<ThirdInitState>> { emit(service.thirdInitState(thirdType)) }
