package com.belbetor.authentication.register

import android.view.View
import com.velrivex.design.widgets.PopUpBottomSheet
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.signup.PreSignupResponse
import com.belbetor.common.AuthType
import com.belbetor.securityverify.SecurityVerifyActivity

/**
 * With actionId 0, instance is a PopUpBottomSheet and input the clicked View; otherwise instance
 * is a SignUpFragment and input a PreSignupResponse.
 */
class SignUpResponseHandler(private val instance: Any?, private val actionId: Int) : Function1<Any, Unit> {
    override fun invoke(input: Any) {
        val v = input
        when (actionId) {
            0 -> {
                val it = instance as PopUpBottomSheet
                v as View
                it.dismiss()
            }
            else -> {
                val p = v as PreSignupResponse
                val fragment = instance as SignUpFragment
                // Any code other than 200 shows the error sheet and no verification is started.
                if (p.code != 200) {
                    fragment.showErrorSheet(p.code, p.message)
                } else {
                    val uiState = fragment.viewModel.state.value
                    // Kept on the fragment so SignUpSubmitHandler can fall back to it when
                    // verification returns no token.
                    fragment.presignupToken = p.token
                    // Only the identifier for the selected mode is forwarded; the other one is
                    // sent as an empty string.
                    val isEmailMode = uiState.authType == AuthType.Email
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
                    // Email mode requires both phone and email verification; phone mode drops
                    // email and sets withDrawWhitelist instead.
                    val securityItems = if (isEmailMode) {
                        SecurityItems(
                            phoneVerify = true,
                            emailVerify = true,
                            ga = false,
                            withDrawWhitelist = false
                        )
                    } else {
                        SecurityItems(
                            phoneVerify = true,
                            emailVerify = false,
                            ga = false,
                            withDrawWhitelist = true
                        )
                    }
                    // A null pre-signup token is sent as an empty string.
                    fragment.securityVerifyLauncher.launch(
                        SecurityVerifyActivity.newIntent(
                            fragment.requireContext(),
                            securityItems,
                            BizType.REGISTER,
                            bizParams = mapOf(
                                Pair("token", fragment.presignupToken ?: "")
                            ),
                            isSignUp = true,
                            signUpParam = mapOf(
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
