/*
 * Builds a cold flow that emits one failure result each time it is collected.
 */
package com.velrivex.poloniex.domain.security

import com.velrivex.poloniex.domain.model.Result
import kotlinx.coroutines.flow.flow

internal fun unbindEmailFailureFlow() = flow<Result<String>> { emit(Result.Failure()) }
