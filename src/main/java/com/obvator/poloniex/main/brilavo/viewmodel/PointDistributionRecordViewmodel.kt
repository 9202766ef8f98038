/*
 * Keeps the state for a paged list of point distribution records and a list of projects to choose
 * from. On creation it collects a project list from the repository, puts a blank entry first and
 * stores it in projectInfos. Each call to getBrilavoPointDistributionRecord loads the next page of
 * 20 records for projectId and fills in icon URLs for the current theme. It then either replaces
 * showData or appends to it, depending on isFirstPage, which this class never changes itself.
 */
package com.obvator.poloniex.main.brilavo.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.BrilavoCommonProjectInfo
import com.velrivex.poloniex.domain.model.BrilavoDistributionPointDetail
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
import timber.log.Timber

class PointDistributionRecordViewmodel @Inject constructor(application: Application, val tradeSystemRepository: NewTradeSystemRepository, val publicMarketsManager: PublicMarketsManager, val sharedPreferences: SharedPreferences) :
    BaseViewModel<PointDistributionRecordViewmodel.UiState>(application) {

    /**
     * All fields start as null, and stopRefresh is set to true after each page load, whether it
     * succeeds or fails.
     */
    data class UiState(
        val projectInfos: List<BrilavoCommonProjectInfo>?,
        val showData: List<BrilavoDistributionPointDetail>?,
        val netError: String?,
        val haveMoreData: Boolean?,
        val stopRefresh: Boolean?
    )

    init {
        /**
         * On failure the error is only logged, so projectInfos stays null.
         */
        viewModelScope.launch {
            tradeSystemRepository.getServerTime().asFlow().catch {
                Timber.e(it.message)
            }.collectLatest {
                val newProjectList = it.toMutableList()
                // The blank entry goes at index 0, ahead of every fetched project.
                newProjectList.add(0, BrilavoCommonProjectInfo("", ""))
                mutableState.update { state ->
                    state.copy(projectInfos = newProjectList)
                }
            }
        }
    }

    var projectId: String? = null

    override fun defaultUiState() = PointDistributionRecordViewmodel.UiState(null, null, null, null,null)

    /**
     * Paging starts at 1, and each request moves it forward by one, even when the request fails.
     */
    var pageIndex = 1

    /**
     * While this is true, each load replaces showData instead of adding to it.
     */
    var isFirstPage = true

    fun getBrilavoPointDistributionRecord() {
        viewModelScope.launch {
            // With pageIndex at 1, this asks for page 1 with a size of 20 and leaves pageIndex at
            // 2.
            tradeSystemRepository.queryTradeVolume(projectId, pageIndex++, 20).asFlow().catch {
                mutableState.update { state ->
                    state.copy(netError = it.message,stopRefresh = true)
                }
            }.collectLatest {
                // The records are changed in place before they are stored in the state.
                it.records.forEach { item ->
                    //币种图标
                    val tickerIcon = publicMarketsManager.tickerIcons[item.spotsSymbol]
                    // The URL is null when the symbol has no entry in tickerIcons.
                    item.spotsSymbolIconUrl = tickerIcon?.getIconUrl(sharedPreferences.isDarkThemeEnabled())
                    //积分图标的值
                    val customParam = BrilavoHelpUtil.helpItems.firstOrNull { s -> s.brilavoProjectId == item.brilavoProjectId }

                    item.rewardPointsSymbolUrl = if (sharedPreferences.isDarkThemeEnabled()) {
                        customParam?.customParam?.projectImg?.nightLink
                    } else {
                        customParam?.customParam?.projectImg?.dayLink
                    }
                }
                var newData = it.records
                val oldData = mutableState.value.showData
                // On the first page earlier rows are discarded; otherwise the newly fetched
                // records are placed after the rows already shown.
                if (oldData != null && !isFirstPage){
                    newData = oldData.plus(newData)
                }
                mutableState.update { state ->
                    state.copy(
                        showData = newData,
                        haveMoreData = (it.currentPage < it.totalPage),
                        stopRefresh = true
                    )
                }
            }
        }
    }
}
