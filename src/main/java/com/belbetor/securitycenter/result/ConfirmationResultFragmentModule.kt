/*
 * Builds the ViewModelProvider.Factory for ConfirmationResultFragment from the BizType stored in
 * the fragment's arguments. That type picks a screen title and a success toast message from string
 * resources. Both strings, the application and the type then go into an
 * UnbindConfirmationViewModelFactory.
 */
package com.belbetor.securitycenter.result

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.model.BizType
import com.belbetor.securitycenter.R
import dagger.Module
import dagger.Provides

@Module
class ConfirmationResultFragmentModule {
    @Provides
    fun viewModelFactory(
        fragment: ConfirmationResultFragment
    ): ViewModelProvider.Factory =
        with(fragment.arguments?.getSerializable("ARG_BIZ_TYPE") as BizType) {
            val application = fragment.requireActivity().application
            // Only these four types get text; any other BizType falls to an empty title, and the
            // message below follows the same rule.
            val title = when (this) {
                BizType.UNBIND_GA -> fragment.getString(R.string.remove_google_authenticator)
                BizType.UNBIND_PHONE -> fragment.getString(R.string.remove_phone)
                BizType.REBIND_EMAIL -> fragment.getString(R.string.change_email)
                BizType.REBIND_PHONE -> fragment.getString(R.string.change_phone)
                else -> ""
            }
            val confirmationToastMessage = when (this) {
                BizType.UNBIND_GA -> fragment.getString(R.string.remove_google_authenticator_success)
                BizType.UNBIND_PHONE -> fragment.getString(R.string.remove_phone_verification_success)
                BizType.REBIND_EMAIL -> fragment.getString(R.string.change_email_verification_success)
                BizType.REBIND_PHONE -> fragment.getString(R.string.phone_changed)
                else -> ""
            }
            UnbindConfirmationViewModelFactory(
                application,
                title,
                this,
                confirmationToastMessage
            )
        }
}
