/*
 * Drives a screen that lists the user's OTC payment methods and deletes, enables or disables them.
 * List data lives in UiState, while one-shot results such as toasts, operation outcomes and the
 * security items needed before a delete go through effectChannel. Each action turns an Rx source
 * into a Flow inside viewModelScope, hides any loading dialog it showed on both the success and
 * error paths, and reloads the list after a successful change. MFA results from mfaResultManager
 * also trigger a reload or a failure effect.
 */
package com.obvator.poloniex.main.otc.features.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.OtcPaymentDetail
import com.velrivex.poloniex.domain.model.PoloResult
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.model.otc.OtcDeletePaymentMethod
import com.velrivex.poloniex.domain.model.otc.OtcPaymentMethodId
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.otc.OtcManager
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import com.obvator.poloniex.main.mfa.MfaResultManager
import com.obvator.poloniex.main.otc.features.payments.C2CPaymentEffect
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow

class MyPayMethodViewModel @Inject constructor(
    application: Application,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val addressManager: WithdrawalAddressManager,
    private val otcManager: OtcManager,
    private val mfaResultManager: MfaResultManager,
) : BaseViewModel<MyPayMethodViewModel.UiState>(application) {
    /**
     * A default Channel is rendezvous, so send suspends the calling coroutine until the collector
     * of effectFlow takes the effect. receiveAsFlow hands each effect to only one collector.
     */
    private val effectChannel = Channel<C2CPaymentEffect>()
    val effectFlow = effectChannel.receiveAsFlow()

    /**
     * dataList stays null until the first successful load. stopFresh becomes true when a list
     * request ends, whether it succeeds or fails.
     */
    data class UiState(
        val dataList: List<OtcPaymentDetail>?,
        val netError: String?,
        val stopFresh: Boolean?
    )

    init {
        // Runs for the ViewModel's whole lifetime. onBackpressureLatest keeps only the newest
        // pending result, and collectLatest cancels the handling of an older result when a newer
        // one arrives.
        viewModelScope.launch {
            //监听mfa验证结果
            mfaResultManager.resultProcessor
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .collectLatest {
                    when (it.first) {
                        9, 11 -> {
                            // Only results whose first value is 9 or 11 are handled here. A null
                            // second value is ignored. Otherwise it is read as a Boolean: true
                            // reloads the list and false sends a failed OperationEffect.
                            it.second?.let { isSuccess ->
                                if (isSuccess as Boolean) {
                                    getMyPaymentMethodList()
                                } else {
                                    effectChannel.send(C2CPaymentEffect.OperationEffect(false))
                                }
                            }
                        }
                        else -> {}
                    }
                }
        }

    }

    override fun defaultUiState() = UiState(dataList = null, netError = null, stopFresh = false)


    /**
     * Each call launches its own request. On error the old dataList is kept and netError is set.
     * On success dataList is replaced, but any earlier netError is not cleared.
     */
    fun getMyPaymentMethodList() {
        viewModelScope.launch {
            newTradeSystemRepository.getAddressVerifyStatus()
                .asFlow()
                .catch { throwable ->
                    mutableState.update {
                        it.copy(
                            netError = throwable.message,
                            stopFresh = true
                        )
                    }
                }
                .collectLatest { resp ->
                    mutableState.update {
                        it.copy(dataList = resp, stopFresh = true)
                    }
                }
        }

    }

    fun getSecurityItems(detail: OtcPaymentDetail) {
        // The dialog is shown before the launch. Both the catch branch and the collect branch hide
        // it, so neither outcome leaves it open.
        showLoadingDialog()
        viewModelScope.launch {
            addressManager.queryAddressesByBizType(BizType.DEL_OTC_PAYMENT)
                .asFlow()
                .catch { throwable ->
                    hideLoadingDialog()
                    // A throwable with no message produces a toast with an empty string.
                    effectChannel.send(C2CPaymentEffect.ToastErrorEffect(throwable.message ?: ""))
                }
                .collectLatest {
                    hideLoadingDialog()
                    // The security items are passed back through an effect, not applied here. The
                    // deletion itself happens later, in delOtcPayMethod.
                    when (it) {
                        is PoloResult.Failure -> {
                            effectChannel.send(C2CPaymentEffect.ToastErrorEffect(it.errorMessage ?: ""))
                        }
                        is PoloResult.Success<*> -> {
                            // The items are paired with the payment detail, so the receiver knows
                            // which method the verification belongs to.
                            val data = Pair(it.data as SecurityItems, detail)
                            effectChannel.send(C2CPaymentEffect.SecurityItemDelEffect(data))
                        }
                    }
                }
        }
    }


    fun delOtcPayMethod(id: String, authToken: String) {
        viewModelScope.launch {
            // The token is sent as the confirmation code under the single key "authToken".
            val confirmCode = mapOf("authToken" to authToken)
            showLoadingDialog()
            newTradeSystemRepository.deleteOtcPaymentMethod(
                OtcDeletePaymentMethod(
                    id,
                    confirmCode,
                )
            ).asFlow()
                .catch { throwable ->
                    hideLoadingDialog()
                    effectChannel.send(C2CPaymentEffect.ToastErrorEffect(throwable.message ?: ""))
                }
                .collectLatest {
                    hideLoadingDialog()
                    // A true response sends a successful OperationEffect and then refreshes the
                    // list. A false response only reports failure.
                    if (it) {
                        effectChannel.send(C2CPaymentEffect.OperationEffect(true))
                        //删除操作后 再次获取列表
                        getMyPaymentMethodList()
                    } else {
                        effectChannel.send(C2CPaymentEffect.OperationEffect(false))
                    }
                }
        }
    }

    //开启收款方式
    fun turnOnPaymentMethod(id: String) {
        showLoadingDialog()
        viewModelScope.launch {
            newTradeSystemRepository.getOtcPaymentMethod(OtcPaymentMethodId(id))
                .asFlow()
                .catch { throwable ->
                    hideLoadingDialog()
                    effectChannel.send(C2CPaymentEffect.ToastErrorEffect(throwable.message ?: ""))
                }
                .collectLatest {
                    hideLoadingDialog()
                    // This follows the same pattern as deletion: true means success plus a list
                    // reload, false means a failed OperationEffect, and errors become a toast.
                    if (it) {
                        effectChannel.send(C2CPaymentEffect.OperationEffect(true))
                        getMyPaymentMethodList()
                    } else {
                        effectChannel.send(C2CPaymentEffect.OperationEffect(false))
                    }
                }
        }
    }

    //关闭收款方式
    fun turnOffPaymentMethod(id: String) {
        showLoadingDialog()
        viewModelScope.launch {
            newTradeSystemRepository.getOtcPaymentDetail(OtcPaymentMethodId(id))
                .asFlow()
                .catch { throwable ->
                    hideLoadingDialog()
                    effectChannel.send(C2CPaymentEffect.ToastErrorEffect(throwable.message ?: ""))
                }
                .collectLatest {
                    hideLoadingDialog()
                    // This works the same way as turnOnPaymentMethod. The list is reloaded only
                    // when the response is true.
                    if (it) {
                        effectChannel.send(C2CPaymentEffect.OperationEffect(true))
                        getMyPaymentMethodList()
                    } else {
                        effectChannel.send(C2CPaymentEffect.OperationEffect(false))
                    }
                }
        }
    }

}
