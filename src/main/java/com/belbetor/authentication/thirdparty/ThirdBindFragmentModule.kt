/*
 * Dagger module for the third-party bind screen; each provider method hands its arguments to the
 * static method of the matching factory class, which builds the object and rejects a null result.
 */
package com.belbetor.authentication.thirdparty

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.belbetor.authentication.utils.HumanMachineCheckUtil
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.login.datasource.LoginRepository
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory and the human check that ThirdBindFragment injects, through the
 * factories named after it.
 */
@Module
class ThirdBindFragmentModule {

    /**
     * Takes a HumanMachineCheckUtil, a type the humanMachineUtil method below also provides, so
     * the human check exists before the view-model factory is built.
     */
    @Provides
    fun viewModelFactory(
        fragment: ThirdBindFragment,
        loginManager: LoginManager,
        countryCodeManager: CountryCodeManager,
        securityCenterManager: SecurityCenterManager,
        humanMachineCheckUtil: HumanMachineCheckUtil
    ): ViewModelProvider.Factory = ThirdBindFragmentModule_ViewModelFactoryFactory.viewModelFactory(
        this, fragment, loginManager, countryCodeManager, securityCenterManager, humanMachineCheckUtil)

    /**
     * The fragment is passed only for its context, so it must be attached when this runs or
     * requireContext throws.
     */
    @Provides
    fun humanMachineUtil(
        fragment: ThirdBindFragment,
        sharedPreferences: SharedPreferences,
        loginRepository: LoginRepository
    ): HumanMachineCheckUtil =
        ThirdBindFragmentModule_HumanMachineUtilFactory.humanMachineUtil(this, fragment, sharedPreferences, loginRepository)
}
