/*
 * Builds SignUpViewModel for the lifecycle library, handing over the application and the managers
 * and helpers this factory was constructed with.
 */
package com.belbetor.authentication.register

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.signup.SignupManager
import com.belbetor.authentication.utils.HumanMachineCheckUtil

/**
 * Extends AndroidViewModelFactory so it can be passed where that factory type is expected, while
 * overriding create with its own construction.
 */
class SignUpViewModelFactory(
    private val application: Application,
    private val signupManager: SignupManager,
    private val countryCodeManager: CountryCodeManager,
    private val sharedPreferences: SharedPreferences,
    private val humanMachineCheckUtil: HumanMachineCheckUtil,
    private val sessionManager: SessionManager,
    private val customerManager: CustomerManager,
    private val securityCenterManager: SecurityCenterManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * Returns a new SignUpViewModel cast to T whatever modelClass is requested, so this factory
     * should only be used to obtain SignUpViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SignUpViewModel(
            application,
            signupManager,
            countryCodeManager,
            sharedPreferences,
            humanMachineCheckUtil,
            sessionManager,
            customerManager,
            securityCenterManager
        ) as T
    }
}
