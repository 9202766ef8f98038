/*
 * Handles two kinds of result, chosen by id. Id 0 treats the input as the clicked view and
 * dismisses the given bottom sheet. Any other id takes a pre-signup response. A non-200 code goes
 * to the fragment's error handling. A success saves the token on the fragment and opens security
 * verification for the email or the phone, matching the current auth type.
 */
package com.belbetor.authentication.register

import android.view.View
import com.velrivex.design.widgets.PopUpBottomSheet
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.signup.PreSignupResponse
import com.belbetor.common.AuthType
import com.belbetor.securityverify.SecurityVerifyActivity

class SignUpResponseHandler(private val instance: Any?, private val actionId: Int) : Function1<Any, Unit> {
    override fun invoke(input: Any) {
        val v = input
        when (actionId) {
            0 -> {
                val it = instance as PopUpBottomSheet
                // The cast throws if the input is not a View, even though the view itself is not
                // used.
                v as View
                it.dismiss()
            }
            else -> {
                val p = v as PreSignupResponse
                val fragment = instance as SignUpFragment
                if (p.code != 200) {
                    fragment.handleSignUpError(p.code, p.message)
                } else {
                    val uiState = fragment.viewModel.state.value
                    // The token is stored before the launch below, which reads it back.
                    // SignUpSubmitHandler also uses it later when verification returns no token.
                    fragment.presignupToken = p.token
                    val isEmailMode = uiState.authType == AuthType.Email
                    // Only the field for the current mode is taken. The other field stays null and
                    // is later sent as an empty string.
                    val email = if (isEmailMode) {
                        p.data?.email
                    } else {
                        null
                    }
                    val phone = if (isEmailMode) {
                        null
                    } else {
                        p.data?.phone
                    }
                    // Every listed item must be verified: the email in email mode, the phone in
                    // phone mode.
                    val securityItems = if (isEmailMode) {
                        SecurityItems(
                            needVerifyAll = true,
                            email = true,
                            google = false,
                            phone = false
                        )
                    } else {
                        SecurityItems(
                            needVerifyAll = true,
                            email = false,
                            google = false,
                            phone = true
                        )
                    }
                    // A missing token is sent as an empty string. For example, in phone mode with
                    // a phone in the response and no email, userParam gets that phone and an empty
                    // email.
                    fragment.securityVerifyLauncher.launch(
                        SecurityVerifyActivity.newIntent(
                            fragment.requireContext(),
                            securityItems,
                            BizType.REGISTER,
                            businessParam = mapOf(
                                Pair("token", fragment.presignupToken ?: "")
                            ),
                            returnCode = true,
                            userParam = mapOf(
                                "email" to (email ?: ""),
                                "phone" to (phone ?: "")
                            )
                        )
                    )
                }
            }
        }
    }
}
