/*
 * Holds no data of its own: its UI state type is String, and its default state is an empty string.
 */
package com.obvator.poloniex.main.ticketreminder.viewmodel

import android.app.Application
import com.belbetor.common.BaseViewModel
import javax.inject.Inject

class RemindRuleListContainerViewModel @Inject constructor(application: Application) : BaseViewModel<String>(application) {
    override fun defaultUiState(): String {
        return ""
    }
}
