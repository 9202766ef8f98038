/*
 * Builds a BindingDataViewModel from the held Application and managers for whatever class is
 * requested.
 */
package com.belbetor.securitycenter.bindingdata

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.mfa.MfaManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager

class BindingDataViewModelFactory(
    val application: Application,
    val securityCenterManager: SecurityCenterManager,
    val mfaManager: MfaManager
) :
    ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * The unchecked cast is valid only when the requested class is BindingDataViewModel or a
     * supertype of it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BindingDataViewModel(
            application,
            securityCenterManager,mfaManager
        ) as T
    }
}
