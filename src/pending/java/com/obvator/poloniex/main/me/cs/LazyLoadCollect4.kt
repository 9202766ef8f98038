/*
 * Collects the flow with the handler from lazyLoadCollector4, and collectLatest cancels the
 * handling of a value when a newer value arrives.
 */
package com.obvator.poloniex.main.me.cs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun lazyLoadCollect4(
    scope: CoroutineScope,
    flow: Flow<Any?>,
    fragment: NoteFragment,
) {
    flow.collectLatest(
        lazyLoadCollector4(scope, fragment)
    )
}
