/*
 * Reacts to login-state errors from the view model by picking the next login step. One flow type
 * opens the passkey screen with the auth token and the entered user info. Another reveals the
 * password fields so the user can go on with a password.
 */
package com.belbetor.authentication.login

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.belbetor.authentication.R
import com.belbetor.common.utils.isValidPhone
import kotlinx.coroutines.flow.collectLatest

// File: LoginFragmentLoginStateErrorObserver.kt
internal suspend fun LoginFragment.observeLoginStateError() {
    // With collectLatest, any handling still running for an older value is cancelled when a new
    // one arrives.
    this@observeLoginStateError.viewModel.loginStateError.collectLatest { type ->
                    when (type.flowType) {
                        1 -> {
                            Bundle().apply {
                                putString("ARG_AUTH_TOKEN", type.authToken)
                                putString("ARG_USER_INFO", viewModel.state.value.userInfo)
                                // Country and mobile codes are added only when the entered user
                                // info is a valid phone, so an email login reaches the passkey
                                // screen without them.
                                if (viewModel.state.value.userInfo?.isValidPhone() == true) {
                                    putString("ARG_COUNTRY_CODE", viewModel.state.value.countryInfo?.countryCode)
                                    putString("ARG_MOBILE_CODE", viewModel.state.value.countryInfo?.mobileCode)
                                }
                            }.also { params ->
                                findNavController().navigate(R.id.passkeyLoginAction, params)
                            }
                        }
                        // Any flow type other than 1 or 2 is ignored.
                        2 -> {
                            binding.passwordGroup.visibility = View.VISIBLE
                        }
                    }

                }
}
