/*
 * Builds NewPasswordViewModel from the strings and manager it was given, because that view model
 * needs constructor arguments a default Android factory cannot supply.
 */
package com.belbetor.authentication.resetpassword

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.resetpassword.ResetPasswordManager

@Suppress("UNCHECKED_CAST")
class NewPasswordViewModelFactory(
    private val application: Application,
    private val email: String,
    private val phone: String,
    private val emailCode: String,
    private val phoneCode: String,
    private val googleCode: String,
    private val token: String,
    private val resetPasswordManager: ResetPasswordManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * modelClass is ignored and the result is cast to T unchecked, so only NewPasswordViewModel
     * may be requested from this factory.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        NewPasswordViewModel(
            application,
            email,
            phone,
            emailCode,
            phoneCode,
            googleCode,
            token,
            resetPasswordManager
        ) as T
}
