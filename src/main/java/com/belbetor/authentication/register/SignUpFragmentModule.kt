/*
 * Dagger @Provides methods that build the sign-up ViewModelProvider.Factory and a
 * HumanMachineCheckUtil from the fragment and the domain managers. Neither method has a scope
 * annotation, so each request calls it again and gets a new object.
 */
package com.belbetor.authentication.register

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.belbetor.authentication.utils.HumanMachineCheckUtil
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.login.datasource.LoginRepository
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.signup.SignupManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory and the human check that SignUpFragment injects.
 */
@Module
class SignUpFragmentModule {

    /**
     * Gives SignUpViewModelFactory the activity's application rather than the fragment itself.
     * requireActivity throws IllegalStateException if the fragment is not attached to an activity.
     */
    @Provides
    fun viewModelFactory(
        fragment: SignUpFragment,
        signupManager: SignupManager,
        countryCodeManager: CountryCodeManager,
        sharedPreferences: SharedPreferences,
        humanMachineCheckUtil: HumanMachineCheckUtil,
        sessionManager: SessionManager,
        customerManager: CustomerManager,
        securityCenterManager: SecurityCenterManager
    ): ViewModelProvider.Factory =
        SignUpViewModelFactory( fragment.requireActivity().application, signupManager, countryCodeManager, sharedPreferences, humanMachineCheckUtil, sessionManager, customerManager, securityCenterManager)

    /**
     * Takes the fragment's context, so this also needs the fragment attached; requireContext
     * throws otherwise.
     */
    @Provides
    fun humanMachineUtil(
        fragment: SignUpFragment,
        sharedPreferences: SharedPreferences,
        loginRepository: LoginRepository
    ): HumanMachineCheckUtil =
        HumanMachineCheckUtil(fragment.requireContext(), sharedPreferences, loginRepository)
}
