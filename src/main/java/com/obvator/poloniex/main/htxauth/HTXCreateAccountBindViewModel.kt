/*
 * Holds the bind result page's state, which defaults to empty strings with skip-2FA off until the
 * fragment replaces it from its arguments.
 */
package com.obvator.poloniex.main.htxauth

import android.app.Application
import com.belbetor.common.BaseViewModel
import javax.inject.Inject

class HTXCreateAccountBindViewModel @Inject constructor(
    application: Application,
) : BaseViewModel<HTXCreateAccountBindUiState>(application) {

    override fun defaultUiState(): HTXCreateAccountBindUiState {
        return HTXCreateAccountBindUiState(
            state = "",
            token = "",
            redirectUri = "",
            account = "",
            skip2faEnabled = false
        )
    }
}
