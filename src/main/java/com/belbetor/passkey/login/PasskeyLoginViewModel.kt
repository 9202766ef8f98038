/*
 * Runs passkey sign-in in two steps. getChallenge asks LoginManager for a challenge and stores it
 * in UiState. passkeyLogin then takes the authenticator's JSON response and that challenge, adds
 * device-context values and submits the login. Both steps raise showLoading before their request
 * and clear it when results arrive. Failures go through errorFlow and toastFlow rather than state,
 * so the UI must collect these flows as well as the state.
 */
package com.belbetor.passkey.login

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.login.LoginResult
import com.velrivex.poloniex.domain.model.DeviceContextItem
import com.velrivex.poloniex.domain.model.PasskeyChallengeItem
import com.velrivex.poloniex.domain.model.PasskeyLoginItem
import com.velrivex.poloniex.domain.model.passkey.PasskeyChallenge
import com.velrivex.poloniex.domain.utils.extensions.ifEmptyDefault
import com.renbetec.vulcan.VulcanSdk
import com.renbetec.vulcan.core.VTokenGenerator
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

class PasskeyLoginViewModel(
    application: Application,
    private val loginManager: LoginManager,
    private val authToken: String, val userInfo: String,
    private val countryCode: String, val mobileCode: String
): BaseViewModel<PasskeyLoginViewModel.UiState>(application) {

    /**
     * A plain Channel() is rendezvous, so send suspends until a collector receives, and
     * receiveAsFlow gives each value to only one collector.
     */
    private val toastChannel = Channel<String?>()
    val toastFlow = toastChannel.receiveAsFlow()

    private val errorChannel = Channel<LoginResult>()
    val errorFlow = errorChannel.receiveAsFlow()

    data class UiState(
        val showLoading: Boolean,
        val passkeyChallenge: PasskeyChallenge?
    )
    override fun defaultUiState(): UiState = UiState(
        showLoading = false, passkeyChallenge = null
    )

    fun getChallenge(){
        viewModelScope.launch {
            mutableState.update { it.copy(showLoading = true)  }

            // collectLatest cancels the handling of an earlier emission, including a pending
            // errorChannel send, when a newer result arrives.
            loginManager.passkeyGetChallenge(PasskeyChallengeItem(2, authToken))
                .collectLatest { result ->
                    mutableState.update { it.copy(showLoading = false) }

                    if (result.isSuccess) {
                        // Only success writes the challenge, so a failure leaves any earlier
                        // challenge in state.
                        mutableState.update { it.copy(passkeyChallenge = result.data) }
                    } else{
                        // These codes are forwarded as login errors, everything else is shown as a toast
                        when (result.code) {
                            11019, 11456, 11445, 11017 -> {
                                errorChannel.send(
                                    LoginResult.Error(
                                        result.code,
                                        result.message
                                    )
                                )
                            }
                            else -> {
                                sendToastError(result.message)
                            }
                        }
                    }
                }
        }
    }

    fun passkeyLogin(responseJson: String, challenge: PasskeyChallenge){
        viewModelScope.launch {
            mutableState.update { it.copy(showLoading = true)  }
            // org.json throws JSONException on a missing key, so responseJson must hold a
            // top-level "id" and a "response" object with authenticatorData, signature and
            // clientDataJSON strings.
            val resp = JSONObject(responseJson)
            val res = resp.getJSONObject("response")
            val userId = challenge.user.id.ifEmptyDefault("")
            val authenticatorData = res.getString("authenticatorData")
            val signature = res.getString("signature")
            val clientDataJSON = res.getString("clientDataJSON")
            val id = resp.getString("id")
            // All four start empty and are filled only when the SDK check passes; a key absent
            // from the map also yields an empty string.
            var p0 = ""
            var cHash = ""
            var k0 = ""
            var vToken = ""
            VulcanSdk.a().let {
                if(it.e()){
                    val map = it.b(110)
                    p0 = map["p0"] ?: ""
                    cHash = map["cHash"] ?: ""
                    k0 = map["k0"] ?: ""
                    vToken = map["vToken"] ?: ""
                }
            }
            // vToken falls back in order: the SDK map, then VTokenGenerator's e(), and only if
            // that is still empty, c(), after calling a() whenever c() is empty.
            if (vToken.isEmpty()) {
                VTokenGenerator.d().apply {
                    vToken = e()
                }
            }
            if (vToken.isEmpty()) {
                if (TextUtils.isEmpty(VTokenGenerator.d().c())) {
                    VTokenGenerator.d().a()
                }
                VTokenGenerator.d().apply {
                    vToken = c()
                }
            }
            val deviceItem = DeviceContextItem(p0, cHash, k0, vToken)
            val item = PasskeyLoginItem(authToken, userId, authenticatorData, signature, clientDataJSON, id, deviceItem)
            loginManager.passkeyLogin(item, userInfo, countryCode, mobileCode)
                .collectLatest {
                    // Errors are forwarded to errorFlow, and any other result is only logged here.
                    if (it is LoginResult.Error) {
                        errorChannel.send(it)
                    } else {
                        Timber.d("login result: $it")
                    }
                    // The spinner is cleared after every emission, success or error.
                    mutableState.update { stat -> stat.copy(showLoading = false) }
                }
        }
    }

    /**
     * A separate coroutine lets the caller's collector carry on instead of suspending until the UI
     * receives the toast.
     */
    private fun sendToastError(message: String?) {
        viewModelScope.launch {
            toastChannel.send(message)
        }
    }

}
