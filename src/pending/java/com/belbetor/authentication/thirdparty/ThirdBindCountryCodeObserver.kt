/*
 * Sends the first ready state's country code to countryCodeSink.
 */
package com.belbetor.authentication.thirdparty

import kotlinx.coroutines.flow.i
import kotlinx.coroutines.flow.take

internal suspend fun ThirdBindFragment.observeCountryCode() {
    val state = (viewModel as ThirdBindViewModel).state
    // take(1) stops after the first match, so later state changes are ignored.
    ThirdBindCountryCodeFlow(ThirdBindStateFilterFlow(state).take(1))
        .i(countryCodeSink())
}
