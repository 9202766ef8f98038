/*
 * Gives the container fragment a view model with no UI state, because defaultUiState returns Unit.
 */
package com.obvator.poloniex.main.activity.cm.container

import android.app.Application
import com.belbetor.common.BaseViewModel
import javax.inject.Inject

class CMActivityContainerViewModel @Inject constructor(application: Application) :
    BaseViewModel<Unit>(application) {
    override fun defaultUiState(): Unit {
        return Unit
    }
}
