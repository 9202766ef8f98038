/*
 * Drives a merchant home screen by turning repository Rx streams into coroutine flows, showing a
 * loading dialog while a request runs, and publishing results either as UiState updates or as
 * one-shot effects on a channel. The block and follow actions each choose one of two repository
 * calls by their flag. When that call emits true, they reload merchant info, and the reload closes
 * the dialog they opened. Every merchant request is keyed by merchantUid, so it must be set before
 * any action is called. A separate call zips two repository streams to decide launchPager.
 */
package com.obvator.poloniex.main.otc.merchant.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.otc.OtcMerchantInfo
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.otc.OtcManager
import com.obvator.poloniex.main.otc.merchant.C2CMerchantEffect
import com.belbetor.common.BaseViewModel
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class MerchantHomeViewModel @Inject constructor(
    application: Application,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val otcManager: OtcManager
) : BaseViewModel<MerchantHomeViewModel.UiState>(application) {

    /**
     * This is a rendezvous channel, so send suspends until the screen collects. receiveAsFlow
     * hands each effect to a single collector, and effects are not replayed to later collectors.
     */
    private val effectChannel = Channel<C2CMerchantEffect>()
    val effectFlow = effectChannel.receiveAsFlow()

    /**
     * Each request passes this value unchanged, so the screen has to assign it before calling any
     * action here.
     */
    var merchantUid: String = ""

    /**
     * All three fields start as null, which lets the screen tell data that is not loaded yet apart
     * from a false result.
     */
    override fun defaultUiState(): UiState {
        return UiState(
            null,
            null,
            null
        )
    }

    data class UiState(
        val otcMerchantInfo: OtcMerchantInfo?,
        val launchPager: Boolean?,
        val stopFresh: Boolean?
    )

    /**
     * The emitted value is used as a Boolean. On true the dialog stays open and
     * getMerchantInfo(true) closes it after the reload. On false the dialog closes and
     * OperationEffect(true) is sent. On an error the dialog closes and OperationEffect(false) is
     * sent.
     */
    fun blockMerchantChange(isBlocked: Boolean) {
        if (isBlocked) {
            viewModelScope.launch {
                newTradeSystemRepository.getTickerBySymbol(merchantUid)
                    .asFlow()
                    .onStart {
                        showLoadingDialog()
                    }
                    .catch {
                        hideLoadingDialog()
                        effectChannel.send(C2CMerchantEffect.OperationEffect(false))
                    }
                    .collectLatest {
                        if (it) {
                            getMerchantInfo(true)
                        } else {
                            hideLoadingDialog()
                            effectChannel.send(C2CMerchantEffect.OperationEffect(true))
                        }
                    }
            }
        } else {
            viewModelScope.launch {
                newTradeSystemRepository.getAddressBook(merchantUid)
                    .asFlow()
                    .onStart {
                        showLoadingDialog()
                    }
                    .catch {
                        hideLoadingDialog()
                        effectChannel.send(C2CMerchantEffect.OperationEffect(false))
                    }
                    .collectLatest {
                        if (it) {
                            getMerchantInfo(true)
                        } else {
                            hideLoadingDialog()
                            effectChannel.send(C2CMerchantEffect.OperationEffect(true))
                        }
                    }
            }
        }
    }

    /**
     * This follows the same flow as blockMerchantChange, using getWalletBalance when the flag is
     * true and getChainConfig when it is false.
     */
    fun followMerchantChange(isFollowed: Boolean) {
        if (isFollowed) {
            viewModelScope.launch {
                newTradeSystemRepository.getWalletBalance(merchantUid)
                    .asFlow()
                    .onStart {
                        showLoadingDialog()
                    }
                    .catch {
                        hideLoadingDialog()
                        effectChannel.send(C2CMerchantEffect.OperationEffect(false))
                    }
                    .collectLatest {
                        if (it) {
                            getMerchantInfo(true)
                        } else {
                            hideLoadingDialog()
                            effectChannel.send(C2CMerchantEffect.OperationEffect(true))
                        }
                    }
            }
        } else {
            viewModelScope.launch {
                newTradeSystemRepository.getChainConfig(merchantUid)
                    .asFlow()
                    .onStart { showLoadingDialog() }
                    .catch {
                        hideLoadingDialog()
                        effectChannel.send(C2CMerchantEffect.OperationEffect(false))
                    }
                    .collectLatest {
                        if (it) {
                            getMerchantInfo(true)
                        } else {
                            hideLoadingDialog()
                            effectChannel.send(C2CMerchantEffect.OperationEffect(true))
                        }
                    }
            }
        }
    }

    /**
     * Each call launches a new collection, and a later call does not cancel an earlier one that is
     * still running.
     */
    fun getMerchantInfo(showLoading: Boolean) {
        viewModelScope.launch {
            newTradeSystemRepository.getCoinDetail(merchantUid)
                .asFlow()
                .onStart {
                    if (showLoading) {
                        showLoadingDialog()
                    }
                }
                .catch {
                    effectChannel.send(C2CMerchantEffect.ToastErrorEffect(it.message.orEmpty()))
                    // stopFresh is set true on both failure and success, and nothing here resets
                    // it, so the screen can end its refresh in either case.
                    mutableState.update { v ->
                        v.copy(stopFresh = true)
                    }
                    if (showLoading) {
                        hideLoadingDialog()
                    }
                }
                .collectLatest {
                    // This hides the dialog only when showLoading is true, matching onStart. That
                    // is how the dialog left open by the block and follow actions gets closed.
                    if (showLoading) {
                        hideLoadingDialog()
                    }
                    mutableState.update { v ->
                        v.copy(otcMerchantInfo = it, stopFresh = true)
                    }
                }
        }
    }

    /**
     * 获取存量数据
     */
    fun getOtcCurrencyAndFiatList() {
        viewModelScope.launch {
            val accountObservable = newTradeSystemRepository.getHoldings()
            val summaryObservable = newTradeSystemRepository.getDepthSummary()
            // zip pairs the n-th emission of each stream, so it emits only as many values as the
            // shorter stream does. The condition reduces to t2.isNotEmpty(). For example, an empty
            // t1 with a one-item t2 gives true, while a non-empty t1 with an empty t2 gives false.
            val single = Observable.zip(
                accountObservable,
                summaryObservable
            ) { t1, t2 ->
                return@zip (t1.isNotEmpty() && t2.isNotEmpty()) || (!t1.isNotEmpty() && t2.isNotEmpty())
            }

            // On an error the message is logged and sent as a toast effect, and launchPager keeps
            // its previous value.
            single.asFlow().catch {
                Timber.e(it.message)
                effectChannel.send(C2CMerchantEffect.ToastErrorEffect(it.message.orEmpty()))
            }.collectLatest {
                mutableState.update { v ->
                    v.copy(launchPager = it)
                }
            }
        }
    }

    internal val blockedMerchants = mutableMapOf<String, Boolean>()
    internal val followedMerchants = mutableMapOf<String, Boolean>()
}
