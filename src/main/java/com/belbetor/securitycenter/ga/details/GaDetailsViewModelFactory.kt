/*
 * Creates GADetailsViewModel instances from the values captured at construction, so the view model
 * gets its QR code, secret, token and managers without a no-argument constructor.
 */
package com.belbetor.securitycenter.ga.details

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager

class GaDetailsViewModelFactory(
    private val application: Application,
    private val qrCode: String,
    private val secret: String,
    private val authToken: String,
    private val securityCenterManager: SecurityCenterManager,
    private val customerManager: CustomerManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * modelClass is not checked; a GADetailsViewModel is returned, cast to T, for any requested
     * class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        GADetailsViewModel(
            application,
            qrCode,
            secret,
            authToken,
            securityCenterManager,
            customerManager
        ) as T
}
