/*
 * Returns a PhoneViewModel built from the Application and SecurityCenterManager for any requested
 * class. Asking for another type fails with ClassCastException where the result is used.
 */
package com.belbetor.securitycenter.phone

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.security.SecurityCenterManager

class PhoneViewModelFactory(
    val application: Application,
    val securityCenterManager: SecurityCenterManager
) : ViewModelProvider.AndroidViewModelFactory(application) {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PhoneViewModel(application, securityCenterManager) as T
    }
}
