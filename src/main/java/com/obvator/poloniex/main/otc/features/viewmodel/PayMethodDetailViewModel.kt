/*
 * Runs the deletion of an OTC payment method. getSecurityItems asks the address manager which
 * security checks the DEL_OTC_PAYMENT business type needs. delOtcPayMethod then sends the delete
 * request with an auth token. The init block also listens for MFA results, so a delete finished
 * through MFA ends the same way. Every outcome reaches the screen as a one-shot effect on a shared
 * channel, and each request hides its loading dialog on both the error and result paths.
 */
package com.obvator.poloniex.main.otc.features.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import otc.callbacks.CallbackConsumer
import otc.callbacks.OtcActionFunction
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.OtcPaymentDetail
import com.velrivex.poloniex.domain.model.PoloResult
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.model.otc.OtcDeletePaymentMethod
import com.velrivex.poloniex.domain.otc.OtcManager
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.main.mfa.MfaResultManager
import com.obvator.poloniex.main.otc.features.payments.C2CPaymentEffect
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow

class PayMethodDetailViewModel @Inject constructor(
    application: Application,
    private val addressManager: WithdrawalAddressManager,
    private val otcManager: OtcManager,
    private val mfaResultManager: MfaResultManager,
) : BaseViewModel<String>(application) {

    /**
     * A default Channel() is a rendezvous channel, so send suspends until a collector takes the
     * effect, and receiveAsFlow hands each effect to only one collector.
     */
    private val _effectChannel = Channel<C2CPaymentEffect>()
    val effectFlow: Flow<C2CPaymentEffect> = _effectChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            // onBackpressureLatest drops older MFA results if the main thread lags, and
            // collectLatest cancels any unfinished handling when a newer result arrives.
            SdkHelpers.toMainThreadFlow(mfaResultManager.resultProcessor.onBackpressureLatest(), "observeOn(...)")
                .collectLatest { mfaResult ->
                    // 11 is the MFA result code for deleting a payment method
                    if (mfaResult.first == 11) {
                        // A null second value is ignored, and a non-Boolean one fails the cast.
                        // True maps to QuitEffect and false to OperationEffect(false), the same
                        // mapping delOtcPayMethod uses.
                        mfaResult.second?.let {
                            if (it as Boolean) {
                                _effectChannel.send(C2CPaymentEffect.QuitEffect)
                            } else {
                                _effectChannel.send(C2CPaymentEffect.OperationEffect(false))
                            }
                        }
                    }
                }
        }
    }

    fun delOtcPayMethod(id: String, authToken: String) {
        viewModelScope.launch {
            // The token travels inside the request object as a header map under the key
            // "authToken".
            val header = mapOf("authToken" to authToken)
            showLoadingDialog()
            // doOnNext passes each emitted result to a CallbackConsumer built around otcManager
            // before the value reaches collection below.
            otcManager.newTradeSystemRepository.deleteOtcPaymentMethod(
                OtcDeletePaymentMethod(
                    id,
                    header
                )
            ).doOnNext(CallbackConsumer(0, OtcActionFunction(otcManager, 3)))
                .asFlow()
                .catch {
                    // A null error message is shown as an empty toast text.
                    hideLoadingDialog()
                    _effectChannel.send(C2CPaymentEffect.ToastErrorEffect(it.message ?: ""))
                }.collectLatest {
                    hideLoadingDialog()
                    // The emitted value is a Boolean: true leaves the screen, and false reports a
                    // failed operation.
                    if (it) {
                        _effectChannel.send(C2CPaymentEffect.QuitEffect)
                    } else {
                        _effectChannel.send(C2CPaymentEffect.OperationEffect(false))
                    }
                }
        }
    }

    fun getSecurityItems(detail: OtcPaymentDetail) {
        showLoadingDialog()
        viewModelScope.launch {
            addressManager.queryAddressesByBizType(BizType.DEL_OTC_PAYMENT).asFlow()
                .catch {
                    hideLoadingDialog()
                    _effectChannel.send(C2CPaymentEffect.ToastErrorEffect(it.message ?: ""))
                }.collectLatest {
                    hideLoadingDialog()
                    // The SecurityItems are paired with the detail being deleted. A result that is
                    // neither Success nor Failure only hides the dialog.
                    if (it is PoloResult.Success<*>) {
                        _effectChannel.send(
                            C2CPaymentEffect.SecurityItemDelEffect(
                                Pair(it.data as SecurityItems, detail)
                            )
                        )
                    } else if (it is PoloResult.Failure) {
                        _effectChannel.send(
                            C2CPaymentEffect.ToastErrorEffect(
                                it.errorMessage ?: ""
                            )
                        )
                    }
                }
        }
    }

    /**
     * This view model keeps its String UI state empty and reports everything through effectFlow.
     */
    override fun defaultUiState() = ""
}
