/*
 * Supplies the Dagger view model factory for the new-password screen by copying the fragment's
 * argument strings into it, so the view model receives them as constructor values.
 */
package com.belbetor.authentication.resetpassword

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.resetpassword.ResetPasswordManager
import dagger.Module
import dagger.Provides

@Module
class NewPasswordFragmentModule {

    /**
     * A missing arguments bundle or key gives an empty string, so no field is ever null; the
     * literal keys match the values of the ArgKeys constants.
     */
    @Provides
    fun viewModelFactory(
        fragment: NewPasswordFragment,
        resetPasswordManager: ResetPasswordManager
    ): ViewModelProvider.Factory =
        NewPasswordViewModelFactory(
            application = fragment.requireActivity().application,
            email = fragment.arguments?.getString("ARG_EMAIL") ?: "",
            phone = fragment.arguments?.getString("ARG_PHONE") ?: "",
            emailCode = fragment.arguments?.getString("ARG_EMAIL_CODE") ?: "",
            phoneCode = fragment.arguments?.getString("ARG_SMS_CODE") ?: "",
            googleCode = fragment.arguments?.getString("ARG_GOOGLE_CODE") ?: "",
            token = fragment.arguments?.getString("ARG_TOKEN") ?: "",
            resetPasswordManager = resetPasswordManager
        )
}
