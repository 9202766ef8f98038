/*
 * A ViewModel with no UI state, so its default state is just Unit.
 */
package com.obvator.poloniex.main.activity.cm.container

import android.app.Application
import com.belbetor.common.BaseViewModel
import javax.inject.Inject

class CMActivityViewModel @Inject constructor(
    application: Application
) : BaseViewModel<Unit>(application) {

    override fun defaultUiState(): Unit {
        return Unit
    }
}
