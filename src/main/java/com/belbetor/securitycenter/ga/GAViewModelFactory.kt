/*
 * Builds a GAViewModel for a ViewModelProvider, passing it the application and both domain
 * managers given at construction.
 */
package com.belbetor.securitycenter.ga

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager

class GAViewModelFactory(
    val application: Application,
    val securityCenterManager: SecurityCenterManager,
    val customerManager: CustomerManager
) : ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * Ignores modelClass and always builds a new GAViewModel, cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        GAViewModel(application, securityCenterManager, customerManager) as T
}
