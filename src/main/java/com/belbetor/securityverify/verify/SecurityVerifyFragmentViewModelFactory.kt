/*
 * Creates the verification view model for ViewModelProvider from the arguments and managers
 * captured at construction.
 */
package com.belbetor.securityverify.verify

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.mfa.MfaManager
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.security.SecurityCenterManager

class SecurityVerifyFragmentViewModelFactory(
    private val application: Application,
    private val securityItems: SecurityItems?,
    private val bizType: BizType,
    private val map: Map<String, @JvmSuppressWildcards Any>?,
    private val extraMap: Map<String, @JvmSuppressWildcards Any>?,
    private val returnCode: Boolean,
    private val userMap: Map<String, @JvmSuppressWildcards Any>?,
    private val mfaManager: MfaManager,
    private val securityCenterManager: SecurityCenterManager,
    private val customerManager: CustomerManager,
    private val mobileBaseUrl: String
) : ViewModelProvider.AndroidViewModelFactory(application){

    /**
     * modelClass is ignored. Every request returns a SecurityVerifyFragmentViewModel under an
     * unchecked cast to T, so asking this factory for any other view model class fails with a
     * ClassCastException where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call builds a new instance. ViewModelProvider keeps the created model in its store,
        // so one screen normally triggers this once.
        return SecurityVerifyFragmentViewModel(
            application,
            securityItems,
            bizType,
            map,
            extraMap,
            returnCode,
            userMap,
            mfaManager,
            securityCenterManager,
            customerManager,
            mobileBaseUrl
        ) as T
    }
}
