/*
 * Factory that ignores the requested class and always builds a PasskeyListViewModel from the
 * stored application and managers.
 */
package com.belbetor.passkey.list

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager

class PasskeyListViewModelFactory(
    val application: Application,
    val loginManager: LoginManager,
    val securityCenterManager: SecurityCenterManager,
) : ViewModelProvider.AndroidViewModelFactory(application) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The unchecked cast only holds when modelClass is PasskeyListViewModel or a supertype of
        // it.
        return PasskeyListViewModel(
            application,
            loginManager,
            securityCenterManager
        ) as T
    }
}
