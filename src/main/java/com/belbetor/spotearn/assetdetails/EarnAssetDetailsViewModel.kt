package com.belbetor.spotearn.assetdetails

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.getIcon
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAssetItem
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductType
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager
import com.velrivex.poloniex.domain.spotearn.SpotEarnSessionHandler
import com.belbetor.common.BaseViewModel
import com.belbetor.common.utils.isDarkThemeEnabled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext

class EarnAssetDetailsViewModel(
    application: Application,
    private val productId: String,
    private val currencyName: String?,
    private val earnManager: SpotEarnManager,
    private val sharedPreferences: SharedPreferences,
    private val publicMarketsManager: PublicMarketsManager
) : BaseViewModel<EarnAssetDetailsViewModel.UiState>(application) {

    /**
     * This channel has no buffer, so each send waits until a collector takes the value.
     * receiveAsFlow hands each value to just one collector.
     */
    private val autoSubscribeToastChannel = Channel<Boolean?>()
    val autoSubscribeToastFlow = autoSubscribeToastChannel.receiveAsFlow()

    data class UiState(val assetItem: SpotEarnAssetItem?, val autoSubscribe: Boolean, val tickerIcon: String?)

    private val toastChannel = Channel<Pair<Int, String>>()

    private var tickerIconJob: Job? = null
    val toastFlow = toastChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            // Signed-in sessions stream the earn assets into the manager; other sessions stream
            // nothing.
            earnManager.sessionManager
                .observeSession()
                .onBackpressureLatest()
                // The handler answers each session with the asset stream (a Flowable) or an empty one.
                .switchMap { @Suppress("UNCHECKED_CAST") (SpotEarnSessionHandler(earnManager, 0)(it) as Flowable<Any>) }
                .subscribeOn(Schedulers.io())
                .asFlow()
                // Errors from the asset stream are swallowed
                .catch { }
                .collect()
        }
        viewModelScope.launch {
            // This product's asset item (the order's, when an order id came in currencyName),
            // emitted again whenever the earn assets change; its currency's icon is looked up.
            earnManager.getSpotEarnAssetItem(productId, currencyName?.takeIf { it.isNotEmpty() })
                .catch { }
                .collectLatest {
                    it.onSuccess { item ->
                        mutableState.update { state -> state.copy(assetItem = item) }
                        item.subscribeCurrencyName?.let(::getTickerIcon)
                    }.onFailure(::sendErrorToast)
                }
        }
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // The status is fetched again only when the asset item changes, so other state
                // updates such as tickerIcon do not repeat the request.
                this@EarnAssetDetailsViewModel.state.distinctUntilChangedBy { it.assetItem }
                    .filter {
                        it.assetItem?.productType == SpotEarnProductType.FLEXIBLE &&
                            it.assetItem.autoSubscribeEnable
                    }
                    .flatMapLatest {
                        earnManager.newTradeRepository.getCoinPrecision(productId)
                            .asFlow()
                            .flowOn(Dispatchers.IO)
                    }.collectLatest {
                        it.onSuccess { entity -> mutableState.update { state -> state.copy(autoSubscribe = entity.autoSubscribeEnable) } }
                            .onFailure(::sendErrorToast)
                    }
            }
        }
    }

    /**
     * Launching lets non-suspending failure callbacks send into the unbuffered channel without
     * blocking.
     */
    private fun sendErrorToast(code: Int, msg: String?) {
        viewModelScope.launch {
            toastChannel.send(code to msg.orEmpty())
        }
    }

    fun toggleAutoSubscribeToast(toggled: Boolean?) {
        viewModelScope.launch {
            autoSubscribeToastChannel.send(toggled)
        }
    }

    fun autoSubscribe(autoSubscribe: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // If no asset item has loaded yet, an empty product id is passed.
                earnManager.autoSubscribeFlow(state.value.assetItem?.productId ?: "",autoSubscribe)
                    .collectLatest {
                        // A stored change updates the switch state and confirms it; a failure puts
                        // the switch back and shows the error.
                        it.onSuccess {
                            mutableState.update { state -> state.copy(autoSubscribe = autoSubscribe) }
                            toggleAutoSubscribeToast(autoSubscribe)
                        }.onFailure { code, msg ->
                            toggleAutoSubscribeToast(null)
                            sendErrorToast(code, msg)
                        }
                    }
            }
        }
    }

    override fun defaultUiState(): UiState {
        return UiState(null, false,null)
    }

    /**
     * Each call cancels the previous collector and starts another that runs until viewModelScope is cancelled. The
     * dark-theme setting is read again on every market emission.
     */
    fun getTickerIcon(currencyName: String) {
        tickerIconJob?.cancel()
        tickerIconJob = viewModelScope.launch {
            withContext(Dispatchers.Default) {
                publicMarketsManager.processor.asFlow().collectLatest { data ->
                    mutableState.update {
                        it.copy(
                            tickerIcon = data.getIcon(
                                currencyName, sharedPreferences.isDarkThemeEnabled()
                            )
                        )
                    }
                }

            }
        }
    }
}
