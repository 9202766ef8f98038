/*
 * Wraps the public third-party bind call, which takes a ThirdBindPublicBody, in a flow emitting
 * one Result.
 */
package com.velrivex.poloniex.data.security

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBindPublic
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBindPublicBody
import kotlinx.coroutines.flow.flow

/**
 * The call is deferred until the flow is collected.
 */
fun DataSecurityCenterRepository.thirdBindPublic(body: ThirdBindPublicBody) =
    flow<Result<ThirdBindPublic>> { emit(service.thirdBindPublic(body)) }
