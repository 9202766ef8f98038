/*
 * Reacts to a new last-day profit by calling the fragment's updateLastProfit.
 */
package com.obvator.poloniex.main.earn

import com.velrivex.poloniex.domain.model.Money

internal suspend fun SpotEarnProductFragment.onLastProfitChanged(profit: Money) {
    updateLastProfit()
}
