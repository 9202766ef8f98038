/*
 * AndroidViewModelFactory subclass that builds PasskeyEnableViewModel from the application, the
 * two managers and the passkey type it was given.
 */
package com.belbetor.passkey.create

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager

class PasskeyEnableViewModelFactory(
    private val application: Application,
    private val loginManager: LoginManager,
    private val type: Int,
    private val securityCenterManager: SecurityCenterManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted; each request yields a new PasskeyEnableViewModel with the
        // same type.
        return PasskeyEnableViewModel(application, loginManager, type, securityCenterManager) as T
    }
}
