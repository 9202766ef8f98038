/*
 * Builds an EmailViewModel from the stored Application and SecurityCenterManager for every
 * request.
 */
package com.belbetor.securitycenter.email

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.security.SecurityCenterManager

class EmailViewModelFactory
constructor(
    private val application: Application,
    private val securityCenterManager: SecurityCenterManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    // The cast to T is unchecked. A caller asking for another ViewModel type gets a
    // ClassCastException where it uses the result.
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EmailViewModel(application, securityCenterManager) as T
    }
}
