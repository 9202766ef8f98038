/*
 * Turns a flow of submitted ids into callbacks: each id goes to onSubmitted, and an upstream
 * failure goes to reportError as code and message.
 */
package com.velrivex.poloniex.domain.future

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

internal suspend fun Flow<Long>.collectSubmit(
    onError: ((String, String) -> Unit)?,
    onSubmitted: (Long) -> Unit,
) {
    catch { error -> reportError(error, onError) }
        .collectLatest { id -> onSubmitted(id) }
}
