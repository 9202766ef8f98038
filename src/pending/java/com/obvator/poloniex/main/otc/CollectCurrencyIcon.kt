/*
 * Passes each emitted icon URL to the fragment's icon loader.
 */
package com.obvator.poloniex.main.otc

import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<String>.collectCurrencyIcon(fragment: OtcBuyFragment) =
    collect { iconUrl ->
        fragment.loadCurrencyIcon(iconUrl)
    }
