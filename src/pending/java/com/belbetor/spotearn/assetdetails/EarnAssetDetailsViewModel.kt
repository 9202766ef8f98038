package com.belbetor.spotearn.assetdetails

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.cache.balance.CacheHelpers
import com.velrivex.poloniex.cache.preference.IndexedFunctionAdapter
import com.velrivex.poloniex.domain.model.getIcon
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAssetItem
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductType
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager
import com.velrivex.poloniex.domain.spotearn.SpotEarnSessionHandler
import com.velrivex.poloniex.domain.spotearn.SpotEarnSwitchFunction
import com.belbetor.common.BaseViewModel
import com.belbetor.common.utils.isDarkThemeEnabled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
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
    val toastFlow = toastChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            CacheHelpers.asSubscribedFlow(
                earnManager.sessionManager
                    .observe()
                    .onBackpressureLatest()
                    .switchMap(IndexedFunctionAdapter(18, SpotEarnSessionHandler(earnManager, 0))),
                "subscribeOn(...)"
            )
                // Errors from the asset stream are swallowed
                .catch { }
                .collectLatest {
                    it.onSuccess(ResultSuccessHandler(this@EarnAssetDetailsViewModel, 0))
                        .onFailure(ItemClickListener2(this@EarnAssetDetailsViewModel, 1))
                }
        }
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // The status is fetched again only when the selector's key changes, so other state
                // updates such as tickerIcon do not repeat the request.
                this@EarnAssetDetailsViewModel.state.distinctUntilChangedBy(SpotEarnSwitchFunction(22))
                    .filter {
                        it.assetItem?.productType == SpotEarnProductType.FLEXIBLE &&
                            it.assetItem.autoSubscribeEnable
                    }
                    .flatMapLatest {
                        earnManager.newTradeRepository.getCoinPrecision(productId)
                            .asFlow()
                            .flowOn(Dispatchers.IO)
                    }.collectLatest {
                        it.onSuccess(ResultSuccessHandler(this@EarnAssetDetailsViewModel, 2))
                            .onFailure(::sendErrorToast)
                    }
            }
        }
    }

    /**
     * Launching lets non-suspending failure callbacks send into the unbuffered channel without
     * blocking.
     */
    private fun sendErrorToast(code: Int, msg: String) {
        viewModelScope.launch {
            toastChannel.send(code to msg)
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
                        it.onSuccess(ResultSuccessHandler(this@EarnAssetDetailsViewModel, 1))
                            .onFailure(ItemClickListener2(this@EarnAssetDetailsViewModel, 0))
                    }
            }
        }
    }

    override fun defaultUiState(): UiState {
        return UiState(null, false,null)
    }

    /**
     * Each call starts another collector that runs until viewModelScope is cancelled. The
     * dark-theme setting is read again on every market emission.
     */
    fun getTickerIcon(currencyName: String) {
        viewModelScope.launch {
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
