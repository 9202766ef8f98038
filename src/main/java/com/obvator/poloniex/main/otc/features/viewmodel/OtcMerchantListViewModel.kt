/*
 * Loads merchants page by page and publishes the merged rows, a has-more flag and a refresh-stop
 * flag through the UI state. getMerchantData picks one of two repository calls by isBlockedMode
 * and passes each result to applyPageData, which advances page. Block-change and follow-change
 * streams from OtcManager both reset page and isFirstPage, then reload with a loading dialog. Load
 * failures go out on errorFlow.
 */
package com.obvator.poloniex.main.otc.features.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.OtcBasePageBean
import com.velrivex.poloniex.domain.model.otc.OtcMerchant
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.otc.OtcManager
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class OtcMerchantListViewModel @Inject constructor(
    application: Application,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    otcManager: OtcManager
) : BaseViewModel<OtcMerchantListViewModel.UiState>(application) {

    data class UiState(
        val haveMoreData: Boolean?,
        val showData: List<OtcMerchant>?,
        val stopFresh: Boolean?
    )

    /**
     * Channel() defaults to rendezvous capacity, so the send in getMerchantData's catch suspends
     * until an errorFlow collector takes the message, and receiveAsFlow gives each message to only
     * one collector.
     */
    private val errorChannel = Channel<String>()
    val errorFlow: Flow<String> = errorChannel.receiveAsFlow()

    /**
     * While isFirstPage is true, applyPageData replaces the shown rows instead of appending to
     * them.
     */
    var isFirstPage = true
    var page = 1
    /**
     * true loads pages with getOrderDetail and false with getOrderHistoryPage.
     */
    var isBlockedMode = true

    init {
        viewModelScope.launch {
            // catch only logs, so after an error this stream ends and later block changes no
            // longer trigger reloads. getMerchantData launches its own coroutine, so collectLatest
            // cannot cancel a load already started.
            otcManager.streamMerchantBlockChange()
                .asFlow()
                .catch {
                    Timber.d(it.message)
                }
                .collectLatest {
                    page = 1
                    isFirstPage = true
                    getMerchantData(true)
                }
        }

        viewModelScope.launch {
            // Shares page and isFirstPage with the block-change collector above.
            otcManager.streamMerchantFollowChange()
                .asFlow()
                .catch {
                    Timber.d(it.message)
                }
                .collectLatest {
                    page = 1
                    isFirstPage = true
                    getMerchantData(true)
                }
        }
    }

    /**
     * null fields mean no page has loaded yet.
     */
    override fun defaultUiState(): UiState {
        return UiState(
            haveMoreData = null,
            showData = null,
            stopFresh = null
        )
    }

    /**
     * Each successful load advances page, so the next call asks for the following page. New rows
     * go after earlier ones. haveMoreData compares the rows shown with the server total: with
     * remoteCount 45 and 20 rows it is true, and at 45 rows it is false.
     */
    private fun applyPageData(newMerchant: List<OtcMerchant>, remoteCount: Int) {
        page++
        val previous = mutableState.value.showData
        // On the first page the rows already shown are dropped instead of merged
        val mergedList = if (previous != null && !isFirstPage) previous + newMerchant else newMerchant
        mutableState.update {
            UiState(
                haveMoreData = mergedList.size < remoteCount,
                showData = mergedList,
                stopFresh = true
            )
        }
    }

    /**
     * page only advances after a successful result, so calls made before that result arrives
     * request the same page.
     */
    fun getMerchantData(showLoading: Boolean) {
        viewModelScope.launch {
            val pageData: Flow<OtcBasePageBean<OtcMerchant>> = if (isBlockedMode) {
                newTradeSystemRepository.getOrderDetail(page).asFlow()
            } else {
                newTradeSystemRepository.getOrderHistoryPage(page).asFlow()
            }
            pageData
                .onStart {
                    if (showLoading) {
                        showLoadingDialog()
                    }
                }
                .catch {
                    // On failure page and rows stay unchanged, so a retry asks for the same page.
                    // A null message is sent as an empty string.
                    if (showLoading) {
                        hideLoadingDialog()
                    }
                    errorChannel.send(it.message ?: "")
                }
                .collectLatest {
                    if (showLoading) {
                        hideLoadingDialog()
                    }
                    // A null list counts as empty, but page still advances.
                    applyPageData(it.list ?: emptyList(), it.count)
                }
        }
    }
}
