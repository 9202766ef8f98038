/*
 * Loads the futures symbol list once when created, then pages through strategy bots and fills in
 * each bot's icon and display name from the matching symbol before storing the list in UiState.
 * Each page load, whether it succeeds or fails, sends one signal on refreshFlow. Bots loaded
 * before the symbol list arrives keep no icon or name. Stopping a bot shows a loading dialog
 * around the request and reports the outcome through the caller's callbacks.
 */
package com.obvator.poloniex.main.strategy.bot

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.viewModelScope

import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.strategy.StrategyBot
import com.belbetor.common.BaseViewModel
import com.belbetor.common.utils.isDarkThemeEnabled

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

import timber.log.Timber

class StrategyBotListViewModel @Inject constructor(
    application: Application,
    private val futureRepository: FutureRepository,
    private val publicMarketsManager: PublicMarketsManager,
    sharedPreferences: SharedPreferences
) : BaseViewModel<StrategyBotListViewModel.UiState>(application) {

    /**
     * Stays null until getKuMexInfos emits.
     */
    private var symbolList: List<KuMexInfo>? = null

    // Id of the last bot of the loaded list; 0 means nothing loaded yet
    var lastBotId: Long = 0L

    /**
     * Unbuffered, so each send in loadList suspends until a collector of refreshFlow receives it.
     */
    private val refreshChannel = Channel<Unit>()
    val refreshFlow = refreshChannel.receiveAsFlow()

    // Which list the server returns: 1 the running bots, 2 the history
    var page = 1
    /**
     * A page shorter than this marks the end of the list.
     */
    val pageSize = 20

    /**
     * Read once at construction, so a later theme change does not change the icon choice.
     */
    private val iconEnabled = sharedPreferences.isDarkThemeEnabled()

    init {
        getSymbolList()
    }

    override fun defaultUiState() = UiState(null,null)

    private fun getSymbolList() {
        viewModelScope.launch {
            // Errors are only logged, which leaves symbolList null.
            futureRepository.getKuMexInfos(true).asFlow()
                .catch { Timber.i(it) }
                .collectLatest {
                    symbolList = it
                }
        }
    }

    fun loadList(context: Context) {
        viewModelScope.launch {
            futureRepository.getStrategyBotList(page, lastBotId, pageSize).asFlow()
                .catch {
                    Timber.i(it)
                    // On failure the current list is kept and paging stops.
                    updateState { it.copy(hasMore = false) }
                    refreshChannel.send(Unit)
                }
                .collectLatest { result ->
                    result.items.forEach { bot ->
                        symbolList?.find { it.symbol == bot.symbol }?.let {
                            // Bots whose symbol has no match keep whatever icon and name they
                            // already had.
                            bot.icon = publicMarketsManager.getIconUrl(it.baseCurrencySafe,iconEnabled)
                            bot.symbolName = it.showSymbol(context)
                        }
                    }
                    var list = state.value.list ?: emptyList()
                    // The first load replaces the list; later loads put new items after the
                    // current ones.
                    list = if (lastBotId == 0L) result.items else list + result.items
                    // E.g. ids 50, 49, ..., 31 give lastBotId 31 for the next request; an empty list
                    // keeps 0, so the next load replaces again.
                    lastBotId = list.lastOrNull()?.id ?: 0L
                    // E.g. 20 items give hasMore true, while 12 give false.
                    updateState { it.copy(list = list, hasMore = result.items.size >= pageSize) }
                    refreshChannel.send(Unit)
                }

        }
    }

    fun stopStrategy(id: Long,onSucceed: () -> Unit, onError: (errorCode: String, errorMsg: String) -> Unit) {
        viewModelScope.launch {
            futureRepository.stopStrategy(id)
                .doOnSubscribe { showLoadingDialog() }
                .doFinally { hideLoadingDialog() }
                .asFlow()
                .catch { if (it is ApiException) {
                    onError(it.errorCode, it.errorMsg ?: "")
                } else {
                    onError("-1", it.localizedMessage ?: "")
                }
                }
                .collectLatest {
                    if (it) {
                        onSucceed.invoke()
                    } else {
                        // A false result from the server is also reported as an error.
                        onError("-1", "unknown error")
                    }
                }
        }
    }

    /**
     * Both fields are null until the first load finishes.
     */
    data class UiState(val list: List<StrategyBot>?,val hasMore:Boolean?)

}
