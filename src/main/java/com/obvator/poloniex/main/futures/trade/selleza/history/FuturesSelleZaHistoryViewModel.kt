/*
 * Keeps a paged list of position records for a history screen and publishes it through UiState. On
 * creation it subscribes to KuMex info updates and loads the first page. Each page from
 * newTradeSystemRepository is enriched from kuMexInfoMap with its KuMexInfo and an icon URL chosen
 * by the dark-theme setting. The page is then stored and moves the lastPositionId cursor that the
 * next call passes back.
 */
package com.obvator.poloniex.main.futures.trade.selleza.history

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.FuturesSelleZaPositionBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.belbetor.common.BaseViewModel
import com.belbetor.common.utils.isDarkThemeEnabled
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class FuturesSelleZaHistoryViewModel(
    application: Application,
    private val futureRepository: FutureRepository,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val publicMarketsManager: PublicMarketsManager,
    private val sharedPreferences: SharedPreferences
) : BaseViewModel<FuturesSelleZaHistoryViewModel.UiState>(application) {

    /**
     * Keyed by symbol and rebuilt on every emission, so symbols dropped upstream disappear; a page
     * only sees the entries present when it arrives.
     */
    private val kuMexInfoMap = mutableMapOf<String, KuMexInfo>()

    /**
     * Cursor passed to the query: null on the first call, then the id of the first item of the
     * latest non-empty page; empty pages leave it unchanged.
     */
    private var lastPositionId: Long? = null

    init {
        viewModelScope.launch {
            // Gather all KuMex info.
            futureRepository.getKuMexInfos(true)
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .asFlow()
                .collectLatest { kuMexInfos ->
                    kuMexInfoMap.clear()
                    kuMexInfos.forEach {
                        kuMexInfoMap[it.symbol] = it
                    }
                }
        }

        getMyFuturesSelleZaPosition(false)
    }

    data class UiState(
        val positionList: List<FuturesSelleZaPositionBean>?,
        val hasMoreData: Boolean?
    )

    override fun defaultUiState(): UiState {
        return UiState(null, false)
    }

    fun getMyFuturesSelleZaPosition(needAppend: Boolean) {
        viewModelScope.launch {
            // The empty catch stops the flow on error, so a failed query leaves the state and the
            // cursor as they were.
            newTradeSystemRepository.queryWithdrawRecords(2, lastPositionId, 10)
                .asFlow().catch { }
                .collectLatest { data ->
                    data.forEach { bean ->
                        val kuMexInfo: KuMexInfo? = kuMexInfoMap[bean.symbol]
                        bean.kuMexInfo = kuMexInfo
                        // Symbols without info keep kuMexInfo null and their iconUrl untouched,
                        // while a missing ticker icon gives an empty string.
                        kuMexInfo?.let {
                            val iconUrl =
                                publicMarketsManager.tickerIcons[kuMexInfo.baseCurrencySafe]?.getIconUrl(
                                    sharedPreferences.isDarkThemeEnabled()
                                ) ?: ""
                            bean.iconUrl = iconUrl
                        }
                    }

                    // todo if the items is not quite enough, continue to fetch
                    if (needAppend) {
                        // The new page goes in front of the current list; if no list is held yet,
                        // the result is null rather than the page.
                        val positionList = (state.value as UiState).positionList?.let { data.plus(it) }
                        updateState { (it as UiState).copy(positionList = positionList) }
                    } else {
                        updateState { (it as UiState).copy(positionList = data) }
                    }

                    // Set in a separate update after the list, so an empty page turns paging off
                    // whether it appended or replaced.
                    updateState { (it as UiState).copy(hasMoreData = data.isNotEmpty()) }


                    // set the first item id
                    if (data.isNotEmpty()) {
                        lastPositionId = data.first().id
                    }
                }
        }
    }


}
