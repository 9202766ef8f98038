/*
 * Builds the reset-password view model from the application and three injected collaborators, for
 * use with ViewModelProvider.
 */
package com.belbetor.authentication.resetpassword

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager
import com.velrivex.poloniex.domain.resetpassword.ResetPasswordManager
import com.belbetor.authentication.utils.HumanMachineCheckUtil

class ResetPasswordViewModelFactory(
    val application: Application,
    val countryCodeManager: CountryCodeManager,
    val resetPasswordManager: ResetPasswordManager,
    val humanMachineCheckUtil: HumanMachineCheckUtil
) : ViewModelProvider.AndroidViewModelFactory(application) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ResetPasswordViewModel(
            application,
            countryCodeManager,
            resetPasswordManager,
            humanMachineCheckUtil
        ) as T
    }
}
