/*
 * Holds shared data-analysis state as a singleton: a red-dot flag seeded from SharedPreferences
 * and an Rx event bus.
 */
package com.obvator.poloniex.main.nts.markets.analysis.container

import android.content.SharedPreferences
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class DataAnalysisManager @Inject constructor(
    sharedPreferences: SharedPreferences
) {

    /**
     * Defaults to true when the preference key is absent.
     */
    val redDotState = MutableStateFlow(sharedPreferences.getBoolean("show_data_analysis_red_dot", true))

    val redDotFlow = redDotState.asStateFlow()

    /**
     * A hot processor: subscribers get only the events sent after they subscribe, with no replay.
     */
    val eventPublisher: PublishProcessor<Any> = PublishProcessor.create()

}
