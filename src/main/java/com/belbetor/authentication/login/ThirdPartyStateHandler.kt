/*
 * Routes a result into the login view model. The integer type fixed at construction decides how
 * the untyped value is cast and applied. Some types store third-party state, send an authorization
 * over the captcha channel, or push an MFA login result. Types 3 to 9 only end loading, and type
 * 10 may adopt the detected country.
 */
package com.belbetor.authentication.login

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.countrycode.CountriesList
import com.velrivex.poloniex.domain.model.thirdparty.ThirdAuth
import com.velrivex.poloniex.domain.model.thirdparty.ThirdInitState
import com.velrivex.poloniex.domain.model.thirdparty.ThirdLogin
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.velrivex.poloniex.domain.login.LoginResult

class ThirdPartyStateHandler(
    val viewModel: LoginViewModel,
    val type: Int,
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (type) {
            0 -> {
                // A value of the wrong class for this type throws ClassCastException here, and so
                // do the casts below.
                val state = obj as ThirdInitState
                viewModel.clearLoadingState()
                // The state is kept for the third-party authorization that follows.
                viewModel.thirdPartyAuthState = state.state
            }
            1 -> {
                val auth = obj as ThirdAuth
                // The send runs in a coroutine because a channel send can suspend, and loading is
                // cleared without waiting for it.
                viewModel.viewModelScope.launch {
                    viewModel.captchaChannel.send(auth)
                }
                viewModel.clearLoadingState()
            }
            2 -> {
                val login = obj as ThirdLogin
                viewModel.clearLoadingState()
                viewModel.viewModelScope.launch {
                    // A third-party login goes on to the MFA its security items ask for.
                    viewModel.updateLoginResult(LoginResult.MfaNeeded(login.mfas, login.token, login.email, login.phone))
                }
            }
            3, 4, 5, 6, 7, 8, 9 -> {
                // 失败回调：结束加载状态
                viewModel.mutableState.update { it.copy(isLoading = false) }
            }
            10 -> {
                obj as CountriesList
                val selected = viewModel.state.value.countryInfo
                val iPerhaps = obj.currentCountry
                // The detected country is applied only when nothing valid is selected or the codes
                // already match, so a valid selection with a different code stays as it is.
                if (selected == null || !selected.isValid || selected.countryCode == iPerhaps?.countryCode) {
                    viewModel.setCountryCode(obj.currentCountry)
                }
            }
            else -> {
                // Any other type expects the country list, which this view model does not keep;
                // only the loading ends.
                obj as List<*>
                viewModel.clearLoadingState()
            }
        }
    }
}
