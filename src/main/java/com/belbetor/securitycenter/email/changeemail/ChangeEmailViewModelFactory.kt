/*
 * Supplies ChangeEmailViewModel with the application, both managers and the token, arguments the
 * default Android factory cannot pass.
 */
package com.belbetor.securitycenter.email.changeemail

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.mfa.MfaManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager

class ChangeEmailViewModelFactory(
    val application: Application,
    val mfaManager: MfaManager,
    val securityCenterManager: SecurityCenterManager,
    val token: String
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * The requested modelClass is ignored, and a ChangeEmailViewModel is always returned, cast
     * unchecked to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ChangeEmailViewModel(application, mfaManager, securityCenterManager, token) as T
}
