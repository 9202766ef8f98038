/*
 * Carries the constructor arguments of PasskeyLoginViewModel so that a ViewModelProvider can build
 * it.
 */
package com.belbetor.passkey.login

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.login.LoginManager

class PasskeyLoginViewModelFactory(
    private val application: Application,
    private val loginManager: LoginManager,
    private val authToken: String,
    private val userInfo: String,
    private val countryCode: String,
    private val mobileCode: String
): ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * modelClass is ignored. A PasskeyLoginViewModel is always cast to T, hence the suppressed
     * warning.
     */
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PasskeyLoginViewModel(
            application, loginManager, authToken, userInfo, countryCode, mobileCode
        ) as T
    }
}
