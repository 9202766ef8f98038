/*
 * Stores the fetched flag in UI state, then saves it to shared preferences, which apply() writes
 * asynchronously.
 */
package com.obvator.poloniex.main.earn

import kotlinx.coroutines.flow.update
import timber.log.Timber

internal fun SpotEarnProductVM.onAutoSubscribeSwitch(b: Boolean) {
    Timber.d("checkEarnAutoSubscribeSwitch = $b")
    mutableState.update {
        it.copy(enableEarnAutoSwitch = b)
    }
    sharedPreferences.edit().putBoolean("auto_earn_state_switch", b).apply()
}
