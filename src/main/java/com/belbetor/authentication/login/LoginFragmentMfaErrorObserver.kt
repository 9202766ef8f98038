/*
 * Handles results from the view model that need MFA and chooses among a warning dialog, the
 * passkey screen and the regular MFA path. A result with neither email nor phone only shows the
 * third-party warning dialog. Otherwise passkey is used when the account has it enabled and the
 * device supports it. Any other result is rebuilt as LoginResult.MfaNeeded and passed to
 * onMfaNeeded.
 */
package com.belbetor.authentication.login

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.velrivex.poloniex.domain.login.LoginResult
import com.belbetor.authentication.R
import com.belbetor.authentication.thirdparty.ThirdLoginWarnDialog
import com.belbetor.common.utils.PasskeyUtils
import kotlinx.coroutines.flow.collectLatest

// File: LoginFragmentMfaErrorObserver.kt
internal suspend fun LoginFragment.observeMfaError() {
    this@observeMfaError.viewModel.mfaError.collectLatest { result ->
                    if (result.email.isNullOrBlank() && result.phone.isNullOrBlank()) {
                        return@collectLatest ThirdLoginWarnDialog(requireContext()).dialog.show()
                    }

                    val passkeyEnabled = result.mfas.passkey
                    // Because && short-circuits, the device check runs only when passkey is
                    // enabled.
                    val deviceSupported = passkeyEnabled && PasskeyUtils.isPasskeySupported(requireContext())

                    if (passkeyEnabled && deviceSupported) {
                        // Email is used when it is not blank, otherwise the phone. The early
                        // return guarantees that at least one of them is not blank.
                        val userInfo = result.email?.takeIf { it.isNotBlank() } ?: result.phone ?: ""
                        val params = Bundle().apply {
                            putString("ARG_AUTH_TOKEN", result.token)
                            putString("ARG_USER_INFO", userInfo)

                            // Codes come from the current screen state, not from the result, and
                            // are added whenever the result has a phone, even when email is the
                            // user info.
                            if (!result.phone.isNullOrBlank()) {
                                putString("ARG_COUNTRY_CODE", viewModel.state.value.countryInfo?.countryCode)
                                putString("ARG_MOBILE_CODE", viewModel.state.value.countryInfo?.mobileCode)
                            }
                        }
                        findNavController().navigate(R.id.passkeyLoginAction, params)
                    }else {
                        onMfaNeeded(LoginResult.MfaNeeded(result.mfas,result.token,result.email,result.phone))
                    }

                }
}
