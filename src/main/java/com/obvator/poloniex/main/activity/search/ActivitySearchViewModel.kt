/*
 * Hilt-injected view model for the search activity; it holds no UI state, since its state type is
 * Unit.
 */
package com.obvator.poloniex.main.activity.search

import android.app.Application
import com.belbetor.common.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ActivitySearchViewModel @Inject constructor(
    application: Application
) : BaseViewModel<Unit>(application) {

    override fun defaultUiState() {
    }
}
