/*
 * Passes flow to i along with what observeDataCollector builds from this scope and the fragment.
 */
package com.obvator.poloniex.main.withdrawal.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.i

internal suspend fun <T : Any> CoroutineScope.observeDataLaunchCollector(
    flow: Flow<T>,
    fragment: NewAddressFragment
) = flow.i(observeDataCollector(this, fragment))
