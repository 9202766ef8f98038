/*
 * Loads one page of the airdrop ranking list, fills in each record's icons and description, and
 * publishes the result through the view model's UI state. The repository's Rx source is turned
 * into a Flow inside viewModelScope. Errors become a netError message, and each result updates
 * showData, haveMoreData and stopRefresh. The public page and isFirstLoad fields are read on every
 * call, and the dark-theme preference picks between the night and day image links.
 */
package com.obvator.poloniex.main.brilavo.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.AirdropCalendarProjectDetail
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.brilavo.util.BrilavoHelpUtil
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class AirdropCalendarViewmodel @Inject constructor(
    application: Application,
    val newTradeSystemRepository: NewTradeSystemRepository,
    val publicMarketsManager: PublicMarketsManager,
    val sharedPreferences: SharedPreferences
) : BaseViewModel<AirdropCalendarViewmodel.UiState>(application) {

    /**
     * Page number sent on each request, with a fixed page size of 20; getAirdropCalendar reads it
     * but never changes it.
     */
    var page = 1
    /**
     * While true, or while nothing is shown yet, the loaded records replace showData instead of
     * extending it.
     */
    var isFirstLoad = true

    override fun defaultUiState() = UiState()

    fun getAirdropCalendar() {
        viewModelScope.launch {
            newTradeSystemRepository.getRankingList(page, 20).asFlow()
                .catch { e ->
                    mutableState.update {
                        // On failure showData is left as it was, and only the error message and
                        // stopRefresh change.
                        it.copy(netError = e.message, stopRefresh = true)
                    }
                }
                .collectLatest { bean ->
                    for (alb in bean.projectPage.records) {
                        // The icon comes from the ticker of the first participating currency, and
                        // it is null when tickerIcons has no matching entry.
                        alb.currencyIconUrl =
                            publicMarketsManager.tickerIcons.get(alb.participateCurrencyList.firstOrNull()
                                ?: "")?.getIconUrl(sharedPreferences.isDarkThemeEnabled())
                        // The description and project icon come from the first help item with the
                        // same project name, and both stay null when there is no match.
                        val info =
                            BrilavoHelpUtil.helpItems.find { it.brilavoProjectName == alb.brilavoProjectName }
                        alb.brilavoProjectDesc = info?.desc
                        alb.brilavoProjectIcon =
                            if (sharedPreferences.isDarkThemeEnabled()) info?.customParam?.projectImg?.nightLink
                            else info?.customParam?.projectImg?.dayLink
                    }
                    // After the first load, the newly loaded records are appended to the shown data
                    val newAlbs = mutableState.value.showData?.let { showData ->
                        if (!isFirstLoad)
                            // For example, 20 shown items plus 20 new records gives 40, with the
                            // new records last.
                            showData + bean.projectPage.records
                        else
                            bean.projectPage.records
                    } ?: bean.projectPage.records
                    // For example, currentPage 2 of totalPage 3 sets haveMoreData to true, while 3
                    // of 3 sets it to false.
                    mutableState.update {
                        it.copy(
                            showData = newAlbs,
                            haveMoreData = bean.projectPage.currentPage < bean.projectPage.totalPage,
                            stopRefresh = true
                        )
                    }
                }
        }
    }

    data class UiState(
        val showData: List<AirdropCalendarProjectDetail>? = null,
        val netError: String? = null,
        val haveMoreData: Boolean? = null,
        val stopRefresh: Boolean? = null
    )
}
