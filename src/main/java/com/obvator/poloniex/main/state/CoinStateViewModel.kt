/*
 * Backs a screen listing per-currency deposit and withdrawal state. getStateList combines the
 * repository's margin-rate stream with ticker icons, keeps the first element in currencyStates and
 * calls applyFilters. applyFilters narrows that list by searchKeyword and the two UiState flags
 * and publishes showList. isSignedIn follows the session stream and picks which repository call
 * getStateDetails uses. Toast messages and a bare load-finished signal leave through two channels
 * exposed as flows.
 */
package com.obvator.poloniex.main.state

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.model.state.CurrencyState
import com.velrivex.poloniex.domain.model.state.CurrencyStateDetail
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.belbetor.common.BaseViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.rxkotlin.Flowables
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext
import timber.log.Timber

class CoinStateViewModel constructor(
    application: Application,
    private val tradeSystemRepository: NewTradeSystemRepository,
    private val sessionManager: SessionManager,
    private val publicMarketsManager: PublicMarketsManager,
) : BaseViewModel<CoinStateViewModel.UiState>(application) {

    /**
     * Created without capacity, so send suspends until a collector receives, and receiveAsFlow
     * hands each message to only one collector.
     */
    private val _toastChannel = Channel<String?>()
    val toastFlow = _toastChannel.receiveAsFlow()

    private val _stateListChannel = Channel<Unit>()
    val stateListFlow = _stateListChannel.receiveAsFlow()

    var isSignedIn: Boolean = false
    var searchKeyword: String? = null
    var currencyStates: List<CurrencyState> = emptyList()

    init {
        viewModelScope.launch {
            // collectLatest keeps the flag equal to the session's latest isFullySignedIn value for
            // the ViewModel's lifetime.
            sessionManager.observeSession().asFlow().collectLatest {
                isSignedIn = it.isFullySignedIn
            }
        }
    }

    override fun defaultUiState(): UiState = UiState(
        showList = emptyList(),
        showOnlyError = false,
        hideSuspend = false,
    )

    // Filters the loaded states by search keyword and the current toggle flags
    fun applyFilters() {
        var showList = if (searchKeyword.isNullOrBlank()) {
            currencyStates
        } else {
            // Case-insensitive substring match on the currency name, so keyword "bt" keeps "BTC".
            currencyStates.filter { it.currency.lowercase().contains(searchKeyword?.lowercase() ?: "") }
        }
        // Keeps entries whose deposit or withdrawal value is not 1. hideSuspend below keeps only
        // entries with both at 1, so with both flags on the list ends up empty.
        state.value.showOnlyError.let {
            if (it) {
                showList = showList.filterNot {
                    it.depositEnable == 1 && it.withdrawalEnable == 1
                }
            }
        }
        state.value.hideSuspend.let {
            if (it) {
                showList = showList.filter {
                    it.depositEnable == 1 && it.withdrawalEnable == 1
                }
            }
        }
        updateState { it.copy(showList = showList) }
    }

    fun getStateList() {
        viewModelScope.launch {
            val stateFlow = tradeSystemRepository.getMarginRates().toFlowable(BackpressureStrategy.LATEST)
            // combineLatest emits only after both sources have emitted, then again on each new
            // value from either. Only the first element of each pair is used, so icon updates just
            // re-run filtering.
            Flowables.combineLatest(
                stateFlow,
                publicMarketsManager.getTickersIcons(),
            ).asFlow()
                .catch {
                    // On any upstream failure the stored list is cleared and the load signal is
                    // still sent, so waiting UI can proceed. The message then goes out as a toast.
                    Timber.i(it)
                    currencyStates = emptyList()
                    _stateListChannel.send(Unit)
                    sendToastError(it.localizedMessage)
                }
                .collectLatest { pair ->
                    _stateListChannel.send(Unit)
                    currencyStates = pair.first
                    applyFilters()
                }
        }
    }

    /**
     * Sends from a separate coroutine so the caller does not suspend while nobody collects toasts.
     */
    private fun sendToastError(message: String?) {
        viewModelScope.launch {
            _toastChannel.send(message)
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getStateDetails(currencyName: String): Flow<List<CurrencyStateDetail>> = withContext(Dispatchers.IO) {
        // Only creating the flow runs on Dispatchers.IO. Its emissions run in the collector's
        // context.
        val flow = if (isSignedIn) {
            tradeSystemRepository.getTickers(currencyName).asFlow()
        } else {
            (tradeSystemRepository.getCoinFee(currencyName) as Observable<List<CurrencyStateDetail>>).asFlow()
        }
        flow
    }

    suspend fun subscribeState(currencyName: String, blockChain: String, channelList: List<Int>, type: Int): Flow<VoidEntity> = withContext(Dispatchers.IO) {
        tradeSystemRepository.queryBatchOrders(currencyName, blockChain, channelList, type).asFlow()
    }

    suspend fun unsubscribeState(currencyName: String, blockChain: String, type: Int): Flow<VoidEntity> = withContext(Dispatchers.IO) {
        tradeSystemRepository.queryFlashExchange(type, currencyName, blockChain).asFlow()
    }

    data class UiState(
        val showList: List<CurrencyState>,
        val showOnlyError: Boolean,
        val hideSuspend: Boolean,
    )
}
