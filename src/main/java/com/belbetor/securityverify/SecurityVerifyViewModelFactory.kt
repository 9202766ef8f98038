/*
 * Creates SecurityVerifyViewModel instances from the Application and CustomerManager given to this
 * factory, for use with ViewModelProvider.
 */
package com.belbetor.securityverify

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velrivex.poloniex.domain.customer.CustomerManager

class SecurityVerifyViewModelFactory(
    private val application: Application,
    private val customerManager: CustomerManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * Each call builds a new SecurityVerifyViewModel and casts it to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SecurityVerifyViewModel(application, customerManager) as T
    }

}
