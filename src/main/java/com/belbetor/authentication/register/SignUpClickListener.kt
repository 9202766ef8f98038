/*
 * Handles clicks on the sign-up screen, with the constructor id choosing the action: toggling the
 * referral code field, submitting the form, or going to login. Submitting copies the typed account
 * and password into the view model's state before reading them back. This way the emptiness check
 * and signUp see what is on screen.
 */
package com.belbetor.authentication.register

import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.velrivex.design.view.PoloToast
import com.belbetor.authentication.R
import com.belbetor.authentication.common.UserInfoError
import com.belbetor.common.AuthType
import com.belbetor.common.analytics.DataAnalysis
import kotlinx.coroutines.flow.update

class SignUpClickListener(
    private val fragment: SignUpFragment,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> { // toggle the referral code input
                val currentVisibility = fragment.binding.referralCodeInputContainer.isVisible
                // Passes the negation of the field's current visibility, so each click flips it.
                fragment.viewModel.showOrHideReferralCodeInput(!currentVisibility, true)
            }
            1 -> { // validate the input and start the sign-up
                // Any auth type other than Email is reported as "phone". The locale falls back to
                // an empty string when none is saved.
                DataAnalysis.trackEvent(
                    "signup_create_click", mapOf(
                        "accountType" to
                                if (fragment.viewModel.state.value.authType == AuthType.Email) "email" else "phone",
                        "locale" to fragment.sharedPreferences.getString(
                            "current_languague",
                            ""
                        )
                    )
                )
                val accountText = fragment.binding.userInfoContainer.authInput.text
                // This must run before the state is read below, or the emptiness check would see
                // the previous account value.
                fragment.viewModel.mutableState.update { it.copy(userInfo = accountText) }
                fragment.viewModel.updatePassword(
                    fragment.binding.passwordWidget.passwordInput
                        .text
                )
                // an empty account is reported as an error matching the selected account type
                val account = fragment.viewModel.state.value.userInfo
                if (account.isNullOrEmpty()) {
                    val error = when (fragment.viewModel.state.value.authType) {
                        AuthType.Email -> UserInfoError.EmptyEmail
                        AuthType.Phone -> UserInfoError.EmptyPhone
                        else -> null
                    }
                    // No error is set for auth types other than Email and Phone.
                    if (error != null) {
                        fragment.viewModel.updateUserInfoError(error)
                    }
                }
                // Only the password check decides whether signUp runs. An empty account sets its
                // error but does not stop the call.
                if (fragment.viewModel.state.value.passwordState.isPasswordValid()) {
                    fragment.viewModel.signUp(
                        fragment.requireActivity(),
                        fragment.requireActivity().supportFragmentManager
                    )
                } else {
                    // An invalid password shows an error toast, and nothing is sent.
                    PoloToast.showResource(
                        fragment.requireContext(),
                        R.string.password_format_error,
                        iconId = R.drawable.design_ic_toast_error
                    )
                }
            }
            else -> { // go to login
                // Navigation happens first, and the event is then tracked with "signup" as the
                // position.
                fragment.findNavController()
                    .navigate(R.id.action_singup_to_login)
                DataAnalysis.trackEvent(
                    "login_click",
                    mapOf(
                        "position" to "signup",
                        "page" to "signupPage",
                        "locale" to fragment.sharedPreferences.getString(
                            "current_languague",
                            ""
                        )
                    )
                )
            }
        }
    }
}
