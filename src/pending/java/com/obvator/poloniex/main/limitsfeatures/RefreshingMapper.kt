package com.obvator.poloniex.main.limitsfeatures

import io.reactivex.functions.Function

/**
 * Pulls a state's isRefreshing flag, which drives the controller's swipe-refresh spinner.
 */
internal object RefreshingMapper : Function<LimitsFeaturesState, Boolean> {
    override fun apply(it: LimitsFeaturesState): Boolean = it.isRefreshing
}
