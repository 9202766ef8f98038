/*
 * Writes the current time, formatted by DEFAULT_STATE, into the refresh label.
 */
package com.obvator.poloniex.main.state

internal suspend fun CoinStateFragment.updateTimestamp() = binding.run {
    tvRefreshTime.text = DEFAULT_STATE.format(System.currentTimeMillis())
    layStateList.removeScrollY()
}
