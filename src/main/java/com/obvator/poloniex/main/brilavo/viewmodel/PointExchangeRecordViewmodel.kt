/*
 * This view model loads one page of exchange records at a time for the current filter and attaches
 * theme-dependent icon URLs to each record and its targets. It then publishes the records, along
 * with the project list, as UiState. getBrilavoPointDistributionRecord reads filterId, pageIndex
 * and isRefresh when it runs, so callers set these before calling it. A failed load stores the
 * error message and ends the refresh.
 */
package com.obvator.poloniex.main.brilavo.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.BrilavoExchangeRecordDetail
import com.velrivex.poloniex.domain.model.BrilavoProjectInfo
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.brilavo.util.BrilavoHelpUtil
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class PointExchangeRecordViewmodel @Inject constructor(
    application: Application,
    val tradeSystemRepository: NewTradeSystemRepository,
    val marketsManager: PublicMarketsManager,
    val preferences: SharedPreferences
) : BaseViewModel<PointExchangeRecordViewmodel.UiState>(application) {

    data class UiState(
        val projectInfos: List<BrilavoProjectInfo>?,
        val showData: List<BrilavoExchangeRecordDetail>?,
        val netError: String?,
        val haveMoreData: Boolean?,
        val stopRefresh: Boolean?
    )

    /**
     * Every field starts as null, meaning nothing has been loaded or reported yet.
     */
    override fun defaultUiState() = UiState(
        projectInfos = null,
        showData = null,
        netError = null,
        haveMoreData = null,
        stopRefresh = null
    )

    /**
     * This is post-incremented on each request, so the first call asks for page 1 and the next for
     * page 2. Nothing here resets it.
     */
    var pageIndex = 1
    /**
     * While true, each loaded page replaces showData instead of being appended to it.
     */
    var isRefresh = true

    /**
     * This is passed unchanged as the first argument of queryLoanRecords.
     */
    var filterId = "0"

    fun getBrilavoPointDistributionRecord() {
        viewModelScope.launch {
            // Page size is fixed at 20. The page counter advances when the request is built,
            // before any result arrives.
            tradeSystemRepository.queryLoanRecords(filterId, pageIndex++, 20).asFlow()
                .catch { e -> mutableState.update { it.copy(netError = e.message, stopRefresh = true) } }
                .collect {
                    // Records are changed in place before they are merged, so stored and new items
                    // carry the URLs.
                    it.records.forEach { model ->
                        val helpModel = BrilavoHelpUtil.helpItems.find { model.brilavoProjectId == it.brilavoProjectId }
                        // Falls back to an empty string when no help item shares the record's
                        // brilavoProjectId.
                        model.exchangePointsSymbolIconUrl = if (preferences.isDarkThemeEnabled()) {
                            helpModel?.customParam?.projectImg?.nightLink ?: ""
                        } else {
                            helpModel?.customParam?.projectImg?.dayLink ?: ""
                        }
                        model.targetList.forEach {
                            val currencyName = it.exchangeSymbol
                            // The URL stays null when tickerIcons has no entry for the symbol.
                            it.exchangeSymbolIconUrl =
                                marketsManager.tickerIcons[currencyName]?.getIconUrl(preferences.isDarkThemeEnabled())
                        }
                    }

                    // On refresh the loaded page replaces the shown data, otherwise it is merged with it
                    val newData = mutableState.value.showData.let { showData ->
                        if (showData == null || isRefresh) {
                            it.records
                        } else {
                            showData + it.records
                        }
                    }
                    // The list is rebuilt on every page, so three help items always give four
                    // entries.
                    val newprojectInfos = ArrayList<BrilavoProjectInfo>()
                    newprojectInfos.addAll(BrilavoHelpUtil.helpItems)
                    // Leading entry with all default values
                    newprojectInfos.add(0, BrilavoProjectInfo())
                    // haveMoreData compares pages: page 2 of 3 gives true, and page 3 of 3 gives
                    // false.
                    mutableState.update { state ->
                        state.copy(
                            projectInfos = newprojectInfos,
                            showData = newData,
                            haveMoreData = it.currentPage < it.totalPage,
                            stopRefresh = true
                        )
                    }
                }
        }
    }
}
