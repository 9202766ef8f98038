/*
 * Pulls a state's limitsFeatures list, which the controller hands to the adapter.
 */
package com.obvator.poloniex.main.limitsfeatures

import io.reactivex.functions.Function

internal object FeaturesListMapper : Function<LimitsFeaturesState, List<Any>> {
    override fun apply(it: LimitsFeaturesState): List<Any> = it.limitsFeatures
}
