/*
 * Builds GAIntroViewModel for a ViewModelProvider, passing along the application and
 * SecurityCenterManager this factory was given.
 */
package com.belbetor.securitycenter.ga.intro

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.security.SecurityCenterManager

class GAIntroViewModelFactory(
    private val application: Application,
    private val securityCenterManager: SecurityCenterManager,
) : ViewModelProvider.AndroidViewModelFactory(application) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and returns a new GAIntroViewModel cast to T on every call, so the
        // cast holds only when T is GAIntroViewModel.
        return GAIntroViewModel(
            application = application,
            securityCenterManager = securityCenterManager,
        ) as T
    }
}
