/*
 * Passes the view model's selected country to countryCollector whenever it changes.
 */
package com.belbetor.authentication.thirdparty

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun ThirdBindFragment.observeState() {
    // collectLatest cancels an unfinished countryCollector call when a newer country arrives.
    viewModel.state.map { it.selectedCountry }
        .distinctUntilChanged()
        .collectLatest(countryCollector)
}
