/*
 * Turns login and signup outcomes published by the managers into one UI state, and relays country
 * codes on request. Two coroutines started at construction collect the managers' flows on the
 * default dispatcher and write into mutableState. Each coroutine changes only its own field, so
 * neither overwrites the other. isRestrictRegionCheck can be called at any time and forwards every
 * emitted country-code value into the manager's channel.
 */
package com.belbetor.authentication

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.login.LoginResult
import com.velrivex.poloniex.domain.signup.SignUpData
import com.velrivex.poloniex.domain.signup.SignupManager
import com.belbetor.common.BaseViewModel
import com.belbetor.common.utils.PasskeyUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AuthenticationViewModel(
    application: Application,
    private val loginManager: LoginManager,
    private val signupManager: SignupManager,
    private val countryCodeManager: CountryCodeManager,
) : BaseViewModel<AuthenticationViewModel.UiState>(application) {

    /**
     * loginSuccess pairs the mapped result with the Int that came with it in the login flow; a
     * null pair means no login event has arrived yet.
     */
    data class UiState(
        val loginSuccess: Pair<LoginSuccessType?, Int>?,
        val signUpSuccess: SignUpData?,
    )

    sealed class LoginSuccessType {
        data class Success(val account: String?) : LoginSuccessType()
        data class PasskeyEnable(val account: String?) : LoginSuccessType()
    }

    init {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                loginManager.loginSuccessState.collectLatest {
                    // Any other LoginResult maps to null, but the state is still updated, so the
                    // Int from that event is kept.
                    val successType = when (val loginResult = it.first) {
                        is LoginResult.LoginSuccess -> {
                            LoginSuccessType.Success(loginResult.userInfo?.defaultMaskName)
                        }

                        is LoginResult.PasskeyEnable -> {
                            // A passkey offer reaches the UI only when the device supports
                            // passkeys; otherwise it becomes a plain success with the same
                            // account.
                            if (PasskeyUtils.isPasskeySupported(application)) {
                                LoginSuccessType.PasskeyEnable(loginResult.account)
                            } else {
                                LoginSuccessType.Success(loginResult.account)
                            }
                        }

                        else -> null
                    }
                    // update applies the copy atomically, so the two collectors changing different
                    // fields at the same time don't lose each other's writes.
                    mutableState.update { state ->
                        state.copy(loginSuccess = Pair(successType, it.second))
                    }
                }
            }
        }

        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                signupManager.signupSuccessState.collectLatest {
                    mutableState.update { state ->
                        state.copy(signUpSuccess = it)
                    }
                }
            }
        }
    }

    /**
     * Both fields start as null, meaning no event has arrived.
     */
    override fun defaultUiState() = UiState(null, null)

    fun isRestrictRegionCheck() {
        viewModelScope.launch {
            countryCodeManager.repository.getCountryCodes().collectLatest {
                // collectLatest cancels a send that is still pending when a newer value is
                // emitted, so only the latest value is delivered.
                countryCodeManager.channel.send(it)
            }
        }
    }

}
