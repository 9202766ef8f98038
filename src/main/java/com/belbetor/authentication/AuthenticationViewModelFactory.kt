/*
 * Supplies AuthenticationViewModel instances built from the application and the login, sign-up and
 * country-code managers passed in at construction.
 */
package com.belbetor.authentication

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.signup.SignupManager

class AuthenticationViewModelFactory constructor(
    val application: Application,
    val loginManager: LoginManager,
    val signupManager: SignupManager,
    val countryCodeManager: CountryCodeManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * modelClass is not consulted: every call builds a new AuthenticationViewModel and casts it to
     * T unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AuthenticationViewModel(
            application,
            loginManager,
            signupManager,
            countryCodeManager
        ) as T
    }
}
