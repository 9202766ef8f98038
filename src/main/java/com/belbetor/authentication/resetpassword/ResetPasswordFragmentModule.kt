/*
 * Supplies Dagger bindings for the reset-password screen: a view model factory and the
 * HumanMachineCheckUtil it depends on. The util is built from the fragment's context, shared
 * preferences and the login repository, then passed with the country code and reset managers into
 * ResetPasswordViewModelFactory.
 */
package com.belbetor.authentication.resetpassword

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.belbetor.authentication.utils.HumanMachineCheckUtil
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager
import com.velrivex.poloniex.domain.login.datasource.LoginRepository
import com.velrivex.poloniex.domain.resetpassword.ResetPasswordManager
import dagger.Module
import dagger.Provides

@Module
class ResetPasswordFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: ResetPasswordFragment,
        countryCodeManager: CountryCodeManager,
        resetPasswordManager: ResetPasswordManager,
        humanMachineCheckUtil: HumanMachineCheckUtil
    ): ViewModelProvider.Factory =
        ResetPasswordViewModelFactory(
            fragment.requireActivity().application,
            countryCodeManager, resetPasswordManager, humanMachineCheckUtil
        )

    /**
     * With no scope annotation, each request for HumanMachineCheckUtil builds a new instance;
     * requireContext throws if the fragment is not attached at that moment.
     */
    @Provides
    fun humanMachineUtil(
        fragment: ResetPasswordFragment,
        sharedPreferences: SharedPreferences,
        loginRepository: LoginRepository
    ): HumanMachineCheckUtil =
        HumanMachineCheckUtil(fragment.requireContext(), sharedPreferences, loginRepository)
}
