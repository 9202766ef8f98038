/*
 * AndroidViewModelFactory whose create ignores the requested class and always builds a
 * ChangePasswordViewModel from the injected Application and managers.
 */
package com.belbetor.securitycenter.changepassword

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager

class ChangePasswordViewModelFactory(
    val application: Application,
    val securityCenterManager: SecurityCenterManager,
    val customerManager: CustomerManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call builds a new ChangePasswordViewModel; keeping it across configuration changes
        // is left to the ViewModelProvider that calls this.
        return ChangePasswordViewModel(
            application,
            securityCenterManager,
            customerManager
        ) as T
    }
}
