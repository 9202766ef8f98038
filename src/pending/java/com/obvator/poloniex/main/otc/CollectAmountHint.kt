/*
 * Forwards each emitted input type to the fragment's amount-hint update.
 */
package com.obvator.poloniex.main.otc

import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<Int>.collectAmountHint(fragment: OtcBuyFragment) =
    collect { inputType ->
        fragment.updateAmountHint(inputType)
    }
