/*
 * Runs the passkey enable flow: it gets a server challenge, then submits the platform's
 * attestation result, and reports back through a state flow plus three one-shot event flows.
 * getSecurityItems can come first: if no security items are required it requests a challenge
 * itself with no token, otherwise it passes the items to the caller. The token given to
 * getChallenge is kept and sent along with create. Each request sets the loading flag before
 * starting and clears it on every emitted value.
 */
package com.belbetor.passkey.create

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.PasskeyChallengeItem
import com.velrivex.poloniex.domain.model.PasskeyCreateItem
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.model.passkey.PasskeyChallenge
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class PasskeyEnableViewModel(
    application: Application,
    private val loginManager: LoginManager,
    val enableMode: Int,
    private val securityCenterManager: SecurityCenterManager
) : BaseViewModel<PasskeyEnableViewModel.UiState>(application) {

    data class UiState(
        val showLoading: Boolean,
        val countryInfo: Any? = null,
        val userInfo: Any? = null,
        val passkeyChallenge: PasskeyChallenge?
    )

    override fun defaultUiState() = UiState(showLoading = false, passkeyChallenge = null)

    /**
     * Set by getChallenge and read by create, then cleared after any create response, so a
     * repeated create without a new challenge sends null.
     */
    private var authToken: String? = null

    /**
     * These channels have default capacity, so each send suspends until a collector takes the
     * event, and each event reaches only one collector.
     */
    private val successChannel = Channel<Boolean>()
    val successFlow = successChannel.receiveAsFlow() //创建成功

    private val errorChannel = Channel<Pair<String, String?>>()
    val errorFlow = errorChannel.receiveAsFlow() // 错误code

    private val toastChannel = Channel<String?>()
    val toastFlow = toastChannel.receiveAsFlow() // 错误提示

    fun getChallenge(authToken: String?) {
        this.authToken = authToken
        viewModelScope.launch {
            mutableState.update { it.copy(showLoading = true) }
            loginManager.passkeyGetChallenge(PasskeyChallengeItem(1, authToken))
                .collect { value ->
                    mutableState.update { it.copy(showLoading = false) }
                    if (value.isSuccess) {
                        mutableState.update { it.copy(passkeyChallenge = value.data) }
                    } else {
                        sendToastError(value.message)
                    }
                }
        }
    }

    fun create(attestationObject: String, clientData: String, passKeyId: String) {
        viewModelScope.launch {
            mutableState.update { it.copy(showLoading = true) }
            loginManager.passkeyCreate(
                PasskeyCreateItem(
                    attestationObject,
                    clientData,
                    passKeyId,
                    authToken
                )
            ).collect {
                mutableState.update { it.copy(showLoading = false) }
                authToken = null
                // Success is decided only by the code string "200"; a null code is reported as
                // "-1".
                if (it.code == "200") {
                    successChannel.send(true)
                } else {
                    errorChannel.send(Pair(it.code ?: "-1", it.messsge))
                }
            }
        }
    }

    fun getSecurityItems(onSuccess: (securityItem: SecurityItems) -> Unit) {
        viewModelScope.launch {
            securityCenterManager.getSecurityItems(BizType.CREATE_PASSKEY).collect {
                when (it) {
                    is Result.Success -> {
                        // When every item is false, no extra verification is needed, so the
                        // challenge is requested directly with a null token.
                        if (it.value.isAllFalse()) {
                            getChallenge(null)
                        } else {
                            onSuccess(it.value)
                        }
                    }

                    is Result.Failure -> {
                        Timber.d(it.detail)
                        sendToastError(it.detail)
                    }
                }
            }
        }
    }

    /**
     * Sends from its own coroutine so that non-suspending callers can use it.
     */
    fun sendToastError(message: String?) {
        viewModelScope.launch {
            toastChannel.send(message)
        }
    }
}
