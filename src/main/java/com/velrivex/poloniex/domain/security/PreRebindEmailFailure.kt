/*
 * Emits a single failure result into the calling flow builder's collector.
 */
package com.velrivex.poloniex.domain.security

import com.velrivex.poloniex.domain.model.Result
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result<String>>.emitPreRebindEmailFailure() {
    emit(Result.Failure())
}
