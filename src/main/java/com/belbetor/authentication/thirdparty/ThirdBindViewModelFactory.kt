/*
 * ViewModelProvider factory that builds a ThirdBindViewModel from the application and four
 * injected helpers.
 */
package com.belbetor.authentication.thirdparty

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.belbetor.authentication.utils.HumanMachineCheckUtil

class ThirdBindViewModelFactory(
    val application: Application,
    val loginManager: LoginManager,
    val countryCodeManager: CountryCodeManager,
    val securityCenterManager: SecurityCenterManager,
    val humanMachineCheckUtil: HumanMachineCheckUtil
) : ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * Ignores modelClass and always builds a ThirdBindViewModel, so the unchecked cast holds only
     * when that class or one of its supertypes is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ThirdBindViewModel(application, loginManager,
        countryCodeManager, securityCenterManager, humanMachineCheckUtil) as T
}
