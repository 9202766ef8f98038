/*
 * Loads a ranked list of strategy bots for the symbol held in UI state, adding an icon and display
 * name to each entry from a cached list of futures symbols. The init block fills that cache.
 * getBotList then fetches the ranking, adds details to items whose symbol is in the cache, updates
 * state and signals refreshFlow. Both requests run in viewModelScope, so if the ranking arrives
 * before the cache, its items get no icon or name.
 */
package com.obvator.poloniex.main.strategy.futures

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.obvator.poloniex.main.activity.cm.convert.ConvertStateReducer
import com.obvator.poloniex.main.otc.features.payments.MultiActionCallback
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

class StrategyAiListViewModel @Inject constructor(
    application: Application,
    private val futureRepository: FutureRepository,
    private val publicMarketsManager: PublicMarketsManager,
    sharedPreferences: SharedPreferences
) : BaseViewModel<StrategyAiListViewModel.UiState>(application) {

    /**
     * Stays null until the init collection delivers; while null, no item is matched.
     */
    private var symbolList: List<KuMexInfo>? = null

    /**
     * A default Channel is rendezvous, so each send suspends until a collector of refreshFlow
     * receives it.
     */
    private val refreshChannel = Channel<Unit>()

    val refreshFlow = refreshChannel.receiveAsFlow()

    /**
     * Read once at construction, so later theme changes do not affect the icon URLs chosen here.
     */
    private val preferenceFlag: Boolean = sharedPreferences.isDarkThemeEnabled()

    init {
        viewModelScope.launch {
            // Errors are only logged, leaving symbolList as it was.
            futureRepository.getKuMexInfos(true).asFlow()
                .catch { Timber.i(it) }
                .collectLatest {
                    symbolList = it
                }
        }
    }

    override fun defaultUiState(): UiState = UiState(symbol = null, list = null)

    data class UiState(
        val symbol: String?,
        val list: List<Any>?
    )

    fun getBotList(context: Context) {
        viewModelScope.launch {
            futureRepository.getStrategyRank(symbol = state.value.symbol, trendType = 3).asFlow()
                .catch {
                    Timber.i(it)
                    // The failure path also updates state and sends a refresh signal, so a
                    // collector hears of both outcomes.
                    updateState({ MultiActionCallback(20).invoke(it) as StrategyAiListViewModel.UiState })
                    refreshChannel.send(Unit)
                }
                .collectLatest {
                    // Items are changed in place before updateState, so the new state carries
                    // them; unmatched items stay as received.
                    it.forEach { item ->
                        val symbol = symbolList?.find { s -> s.symbol == item.symbol }
                        if (symbol != null) {
                            item.icon = publicMarketsManager.getIconUrl(symbol.baseCurrencySafe, preferenceFlag)
                            item.symbolName = symbol.showSymbol(context)
                        }
                    }
                    updateState({ state -> ConvertStateReducer(it, 18).invoke(state) as StrategyAiListViewModel.UiState })
                    refreshChannel.send(Unit)
                }
        }
    }
}
