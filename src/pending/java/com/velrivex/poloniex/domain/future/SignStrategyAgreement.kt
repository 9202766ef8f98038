package com.velrivex.poloniex.domain.future

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

/**
 * Signs the agreement and notifies the caller; failures are passed to
 * [onError] as code and message.
 */
internal suspend fun StrategyCreateViewModel.signAgreement(
    onError: ((String, String) -> Unit)?,
    onSigned: () -> Unit,
) {
    // onSigned runs for each emitted value; after a failure only onError runs, with the mapped
    // code.
    futureRepository.signStrategyAgreement()
        .asFlow()
        .catch { error -> reportError(error, onError) }
        .collectLatest { onSigned() }
}
