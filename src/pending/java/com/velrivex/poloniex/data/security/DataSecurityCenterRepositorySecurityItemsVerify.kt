/*
 * Exposes the security-items verification request as a cold flow that emits a single value.
 */
package com.velrivex.poloniex.data.security

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.security.SecurityVerifyRequest
import kotlinx.coroutines.flow.flow

/**
 * The service call runs again on every collection.
 */
fun DataSecurityCenterRepository.securityItemsVerify(
    body: SecurityVerifyRequest
) = flow<Result<String>> { emit(service.securityItemsVerify(body)) }
