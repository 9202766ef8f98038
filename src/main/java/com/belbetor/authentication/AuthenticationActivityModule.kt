/*
 * Dagger module that binds ViewModelProvider.Factory for the authentication activity to an
 * AuthenticationViewModelFactory built from the injected managers.
 */
package com.belbetor.authentication

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.signup.SignupManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that AuthenticationActivity injects.
 */
@Module
class AuthenticationActivityModule {

    /**
     * No scope annotation, so each request builds a new factory from activity.application.
     */
    @Provides
    fun viewModelFactory(
        activity: AuthenticationActivity,
        loginManager: LoginManager,
        signupManager: SignupManager,
        countryCodeManager: CountryCodeManager
    ): ViewModelProvider.Factory =
        AuthenticationViewModelFactory(activity.application, loginManager, signupManager, countryCodeManager)
}
