/*
 * Turns a tap on the special KYC option into one-shot navigation or error events.
 * onSpecialKycClicked wraps the repository's Rx call in a loading dialog, bridges it into a flow,
 * and maps its optional SpecialKycState to a route, while failures become messages instead. Both
 * event kinds travel through buffered channels read as flows, so each event reaches a single
 * collector once rather than being replayed like UI state.
 */
package com.obvator.poloniex.main.kyc

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.SpecialKycState
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class KycCertificationMethodViewModel @Inject constructor(
    app: Application,
    private val repository: NewTradeSystemRepository
) : BaseViewModel<KycCertificationMethodViewModel.UiState>(app) {

    override fun defaultUiState() = UiState()

    /**
     * Carries no screen data; this screen's output goes through routeFlow and messageFlow instead.
     */
    data class UiState(val placeholder: Boolean = false)

    /**
     * BUFFERED lets send return without waiting for a collector until the buffer fills.
     */
    private val _routeChannel = Channel<SpecialKycRoute>(Channel.BUFFERED)
    val routeFlow: Flow<SpecialKycRoute> = _routeChannel.receiveAsFlow()

    private val _messageChannel = Channel<String>(Channel.BUFFERED)
    val messageFlow: Flow<String> = _messageChannel.receiveAsFlow()

    sealed class  SpecialKycRoute {
        data class ToResult(val state: SpecialKycState): SpecialKycRoute()
        object ToFirstFragment : SpecialKycRoute()
    }

    fun onSpecialKycClicked() {
        viewModelScope.launch {
            repository.getMarketList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showLoadingDialog()
                }
                .doFinally {
                    hideLoadingDialog()
                }
               .asFlow()
               .catch {
                   Timber.e(it, "getSpecialAuthInfo error")
                   _messageChannel.send(it.message ?: "")
               }.collectLatest { optional ->
                   val specialKycState = (optional as java.util.Optional<*>).orElse(null) as SpecialKycState?
                   if (specialKycState == null) {
                       _routeChannel.send(SpecialKycRoute.ToFirstFragment)
                  } else {
                       _routeChannel.send(SpecialKycRoute.ToResult(specialKycState))
                  }
               }
        }
    }
}
