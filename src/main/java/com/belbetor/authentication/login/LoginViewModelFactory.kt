/*
 * Builds LoginViewModel for an AndroidViewModelFactory-based provider, passing the application and
 * every dependency it was given to the view model's constructor.
 */
package com.belbetor.authentication.login

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.cms.CmsManager
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.belbetor.authentication.utils.HumanMachineCheckUtil

class LoginViewModelFactory(
    val application: Application,
    val loginManager: LoginManager,
    val resetPasswordUrl: String,
    val countryCodeManager: CountryCodeManager,
    val securityCenterManager: SecurityCenterManager,
    val sessionManager: SessionManager,
    val loginWith: Int,
    val loginAccount: String?,
    val humanMachineCheckUtil: HumanMachineCheckUtil,
    val cmsManager: CmsManager,
    val repository: NewTradeSystemRepository,
) : ViewModelProvider.AndroidViewModelFactory(application){


    /**
     * Ignores modelClass and always returns a new LoginViewModel cast to T, so callers must
     * request LoginViewModel only. The cast is unchecked, so a mismatch is not detected here.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LoginViewModel(
            application,
            loginManager,
            resetPasswordUrl,
            countryCodeManager,
            securityCenterManager,
            sessionManager,
            loginWith,
            loginAccount,
            humanMachineCheckUtil,
            cmsManager,
            repository
        ) as T
    }
}
