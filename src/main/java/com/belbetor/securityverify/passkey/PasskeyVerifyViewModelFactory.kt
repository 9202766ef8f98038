/*
 * Builds PasskeyVerifyViewModel instances from the Application, the BizType, the optional business
 * parameters, and the login and customer managers captured at construction.
 */
package com.belbetor.securityverify.passkey

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.model.BizType

class PasskeyVerifyViewModelFactory constructor(
    private val application: Application,
    private val bizType: BizType,
    private val businessParams: Map<String, Any>?,
    private val loginManager: LoginManager,
    private val customerManager: CustomerManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * Each call returns a new PasskeyVerifyViewModel cast to T, and businessParams is passed on
     * unchanged even when it is null.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PasskeyVerifyViewModel(
            application,
            bizType,
            businessParams,
            loginManager,
            customerManager
        ) as T
    }

}
