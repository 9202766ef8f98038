/*
 * Runs the confirm step of a QR scan login. From construction it follows the session stream and
 * keeps the latest token in sessionId. verifyQrCode gathers device-context values from the Vulcan
 * SDK, with token fallbacks, and sends a LoginConfirmRequest through the manager. The outcome is
 * sent as a Result on a channel exposed as flow. If verifyQrCode runs before any session arrives,
 * sessionID goes out as an empty string.
 */
package com.obvator.poloniex.main.login

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.DeviceContextItem
import com.velrivex.poloniex.domain.model.LoginConfirmRequest
import com.velrivex.poloniex.domain.model.QrVerifyData
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.scanlogin.ScanLoginManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.renbetec.vulcan.VulcanSdk
import com.renbetec.vulcan.core.VTokenGenerator
import com.obvator.poloniex.main.home.HomeEventHandler
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

class ScanLoginAuthVM(application: Application,
                      val manager: ScanLoginManager,
                      val sessionManager: SessionManager,
                      val qrCode: String,
                      val verifyData: QrVerifyData) : BaseViewModel<ScanLoginAuthVM.UiState>(application) {

    private var sessionId: String? = null
    /**
     * Created with no buffer, so a Result is only handed over while flow is being collected.
     */
    private val channel = Channel<Result<String>>()
    /**
     * Each Result reaches just one collector, so collecting flow twice splits results between the
     * collectors.
     */
    val flow = channel.receiveAsFlow()

    init {
        // Lasts for the ViewModel's lifetime; viewModelScope cancels it when the ViewModel is
        // cleared.
        viewModelScope.launch {
            sessionManager
                    .observeSession()
                    .distinctUntilChanged { session: Session -> HomeEventHandler(11)(session) }
                    .asFlow()
                    .collectLatest {
                        // Read by verifyQrCode; stays null until the first session arrives.
                        sessionId = it.token
                    }
        }
    }

    override fun defaultUiState(): UiState {
        return UiState()
    }

    fun verifyQrCode() {
        viewModelScope.launch {
            updateState { HomeEventHandler(12)(it) as UiState }

            // All four device-context values start empty and keep that value unless the SDK branch
            // below fills them.
            var platformId = ""
            var cHash = ""
            var vToken = ""
            var k0 = ""
            val sdk = VulcanSdk.a()
            if (sdk.e()) {
                val vulcanMap = sdk.b(110);
                // Keys missing from the map give empty strings rather than nulls.
                platformId = vulcanMap["p0"] ?: ""
                cHash = vulcanMap["cHash"] ?: ""
                k0 = vulcanMap["k0"] ?: ""
                vToken = vulcanMap["vToken"] ?: ""
            }
            // Fall back to the generator's token, then to its error UUID
            if (vToken.isEmpty()) {
                vToken = VTokenGenerator.d().e()
            }
            if (vToken.isEmpty()) {
                // a() runs before c() is read, and only when c() starts out empty.
                if (TextUtils.isEmpty(VTokenGenerator.d().c())) {
                    VTokenGenerator.d().a()
                }
                vToken = VTokenGenerator.d().c()
            }

            val deviceContext = DeviceContextItem(
                platformId,
                cHash,
                k0,
                vToken
            )
            val verifyToken = verifyData.token ?: ""
            // The request's token carries the QR verify token. This user's own session token goes
            // in sessionID.
            val body = LoginConfirmRequest(token = verifyToken, sessionID = sessionId ?: "", qrCode = qrCode, deviceContextItem = deviceContext)

            manager.loginConfirm(body)
                    .catch {
                        Timber.i(it)
                        updateState { state -> state.copy(isLoading = false) }
                        channel.send(Result.failure(-1, it.message))
                    }
                    .collectLatest {
                        // collectLatest cancels this block if a newer response arrives while it is
                        // still suspended. Example: code 200 with null data sends success(""),
                        // while code 401 sends failure(401, message).
                        updateState { HomeEventHandler(13)(it) as UiState }
                        // This suspends until flow is collected, so without a collector this
                        // coroutine waits here.
                        // A response of code 200 confirms the login; any other code is a failure
                        // with its message.
                        channel.send(if (it.code == 200) Result.success(it.data.orEmpty()) else Result.failure(it.code, it.message))
                    }
        }
    }

    /**
     * isLoading defaults to false, the value defaultUiState starts from.
     */
    data class UiState(val isLoading: Boolean = false)

}
