/*
 * Runs the passkey verification screen: it fetches a challenge, watches the signed-in customer's
 * profile and sends a signed passkey assertion with device context for verification, writing each
 * result into UiState. The three public calls are independent, but passkeyVerify needs the
 * PasskeyChallenge that getChallenge stores in state. Failures are not kept in state; their
 * messages go out once through toastEvents.
 */
package com.belbetor.securityverify.passkey

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.customer.CustomerResult
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.DeviceContextItem
import com.velrivex.poloniex.domain.model.PasskeyChallengeItem
import com.velrivex.poloniex.domain.model.PasskeyVerifyItem
import com.velrivex.poloniex.domain.model.passkey.PasskeyChallenge
import com.velrivex.poloniex.domain.utils.extensions.ifEmptyDefault
import com.renbetec.vulcan.VulcanSdk
import com.renbetec.vulcan.core.VTokenGenerator
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import org.json.JSONObject
import timber.log.Timber

/**
 * bizType seeds the default state and goes with the challenge request, while extraParams is passed
 * unchanged into the verify request.
 */
class PasskeyVerifyViewModel(
    application: Application,
    private val bizType: BizType,
    private val extraParams: Map<String, Any>?,
    private val loginManager: LoginManager,
    private val customerManager: CustomerManager,
) : BaseViewModel<PasskeyVerifyViewModel.UiState>(application) {

    /**
     * challenge, customer and authToken stay null until getChallenge, getUserProfile and a
     * successful passkeyVerify fill them in.
     */
    data class UiState(
        val bizType: BizType,
        val showLoading: Boolean,
        val challenge: PasskeyChallenge?,
        val authToken: String?,
        val customer: Customer?,
    )

    /**
     * A Channel built with no capacity makes each send wait for a collector, and receiveAsFlow
     * hands each message to only one collector, so a toast is shown once rather than replayed.
     */
    private val _toastChannel = Channel<String?>()
    val toastEvents = _toastChannel.receiveAsFlow()

    override fun defaultUiState() = UiState(
        bizType = bizType,
        showLoading = false,
        challenge = null,
        authToken = null,
        customer = null
    )

    /**
     * Clears showLoading on both success and failure, but never sets it; only passkeyVerify turns
     * loading on.
     */
    fun getChallenge() {
        viewModelScope.launch {
            loginManager
                .passkeyGetChallenge(
                    PasskeyChallengeItem(
                        3,
                        bizType = bizType.value
                    )
                )
                .collect { response ->
                    if (response.isSuccess) {
                        mutableState.update {
                            it.copy(
                                showLoading = false,
                                challenge = response.data
                            )
                        }
                    } else {
                        mutableState.update { it.copy(showLoading = false) }
                        sendToastError(response.message)
                    }
                }
        }
    }

    /**
     * Only CustomerResult.Success updates customer and other results are ignored; an upstream
     * error is logged by catch, which also ends this observation.
     */
    fun getUserProfile() {
        viewModelScope.launch {
            customerManager.customerRepository.observeCustomerResult()
                .asFlow()
                .catch { Timber.e(it.localizedMessage) }
                .collect { customerResult ->
                    if (customerResult is CustomerResult.Success) {
                        mutableState.update {
                            it.copy(customer = customerResult.customer)
                        }
                    }
                }
        }
    }

    /**
     * Sending from its own coroutine keeps the collect blocks that call this from waiting on the
     * channel.
     */
    private fun sendToastError(message: String?) {
        viewModelScope.launch { _toastChannel.send(message) }
    }

    /**
     * 使用 passkey 验证
     */
    fun passkeyVerify(responseJson: String, challenge: PasskeyChallenge) {
        // getJSONObject and getString throw JSONException when a key is missing, so responseJson
        // must hold id and a response object with authenticatorData, signature and clientDataJSON.
        viewModelScope.launch {
            mutableState.update { it.copy(showLoading = true) }
            val json = JSONObject(responseJson)
            val responseObject = json.getJSONObject("response")
            // The user id comes from the challenge argument, not from the challenge held in state.
            val userId = challenge.user.id.ifEmptyDefault("")
            val authenticatorData = responseObject.getString("authenticatorData")
            val signature = responseObject.getString("signature")
            val clientDataJSON = responseObject.getString("clientDataJSON")
            val rawId = json.getString("id")

            // These four device fields stay empty unless the SDK branch below fills them; a
            // missing or null entry in its map also leaves the field empty.
            var p0 = ""
            var ch = ""
            var k0 = ""
            var vToken = ""

            val vulcanSdk = VulcanSdk.a()
            if (vulcanSdk.e()) {
                val tds: Map<String, Any?> = vulcanSdk.b(110)
                p0 = tds["p0"] as String? ?: ""
                ch = tds["cHash"] as String? ?: ""
                k0 = tds["k0"] as String? ?: ""
                vToken = tds["vToken"] as String? ?: ""
            }
            // vToken is tried from up to three sources in turn, and each is used only when the one
            // before left it empty.
            if (TextUtils.isEmpty(vToken)) {
                vToken = VTokenGenerator.d().getVToken(getApplication())
            }
            if (TextUtils.isEmpty(vToken)) {
                if (TextUtils.isEmpty(VTokenGenerator.d().c())) {
                    VTokenGenerator.d().a()
                }
                vToken = VTokenGenerator.d().c()
            }

            val deviceContext: DeviceContextItem =
                DeviceContextItem(p0 = p0, cHash = ch, k0 = k0, vToken = vToken)
            // Arguments are positional, so this order must match PasskeyVerifyItem's constructor.
            val verifyItem: PasskeyVerifyItem =
                PasskeyVerifyItem(
                    userId,
                    authenticatorData,
                    signature,
                    clientDataJSON,
                    rawId,
                    deviceContext,
                    extraParams
                )
            // Every emitted response clears showLoading; on success authToken can still become
            // null when response.data is null, and on failure authToken keeps its earlier value.
            loginManager
                .passkeyVerify(verifyItem)
                .collect { response ->
                    mutableState.update { it.copy(showLoading = false) }
                    if (response.isSuccess) {
                        mutableState.update {
                            it.copy(authToken = response.data?.authToken)
                        }
                    } else {
                        sendToastError(response.message)
                    }
                }
        }
    }
}
