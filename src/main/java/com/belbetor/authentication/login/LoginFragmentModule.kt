/*
 * Supplies the login screen's dependencies from the injected fragment. The first is a view model
 * factory assembled from domain managers and values read from the fragment; the second is a human
 * check built with the fragment's context. Both methods read from the fragment, so it must already
 * be attached to an activity when they run.
 */
package com.belbetor.authentication.login

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.belbetor.authentication.utils.HumanMachineCheckUtil
import com.velrivex.poloniex.domain.cms.CmsManager
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.login.datasource.LoginRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.velrivex.poloniex.domain.session.SessionManager
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * Provides the view model factory and the human check that LoginFragment injects.
 */
@Module
class LoginFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: LoginFragment,
        loginManager: LoginManager,
        @Named("API_BASE_URL") apiBaseUrl: String,
        countryCodeManager: CountryCodeManager,
        securityCenterManager: SecurityCenterManager,
        sessionManager: SessionManager,
        humanMachineCheckUtil: HumanMachineCheckUtil,
        cmsManager: CmsManager,
        repository: NewTradeSystemRepository
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment has no activity yet.
        val application: Application = fragment.requireActivity().application
        // Appends the path unchanged, so a base of "base" gives "base/resetPassword".
        val resetPasswordUrl = "$apiBaseUrl/resetPassword"
        // Defaults to 0 both when the fragment has no arguments and when the key is missing, since
        // Bundle.getInt returns 0 then.
        val loginWith = fragment.arguments?.getInt("login_with") ?: 0
        // Stays null if there are no arguments or no such key.
        val loginAccount = fragment.arguments?.getString("login_account")
        return LoginViewModelFactory(application, loginManager,
            resetPasswordUrl, countryCodeManager, securityCenterManager, sessionManager, loginWith,
            loginAccount, humanMachineCheckUtil, cmsManager, repository)
    }

    @Provides
    fun humanMachineUtil(
        fragment: LoginFragment,
        sharedPreferences: SharedPreferences,
        loginRepository: LoginRepository
    ): HumanMachineCheckUtil =
        HumanMachineCheckUtil(fragment.requireContext(), sharedPreferences, loginRepository)
}
