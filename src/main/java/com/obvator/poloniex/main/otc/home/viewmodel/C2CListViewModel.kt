/*
 * Loads a paged list of C2C advertisements from NewTradeSystemRepository, using the current
 * adFilter, page and cursor, and publishes the rows as UiState. One-off outcomes such as quote
 * results go out through effectChannel instead. requestAd checks an advertisement's order stats
 * before it is quoted. Trade events, and order events while the filter is for followed ads, reset
 * page to 1. They reload the list only after refresh has set refreshPending.
 */
package com.obvator.poloniex.main.otc.home.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.otc.AdvertisementDetail
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.otc.OtcManager
import com.obvator.poloniex.main.otc.home.bean.C2CListItem
import com.obvator.poloniex.main.otc.home.bean.OtcAdFilter
import com.obvator.poloniex.main.otc.home.c2c.C2CListEffect
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * The two event subscriptions start in init, so they live as long as viewModelScope.
 */
class C2CListViewModel @Inject constructor(
    application: Application,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    otcManager: OtcManager
) : BaseViewModel<C2CListViewModel.UiState>(application) {

    /**
     * While null, the list request sends an empty quote asset id and null for every other filter
     * value.
     */
    var adFilter: OtcAdFilter? = null
    /**
     * Holds the trace id taken from a 605 error and passes it with the next getOrderStats call.
     */
    private var traceId: String? = null
    /**
     * Stays false until refresh runs, so event-driven reloads in clearData do nothing before the
     * first refresh.
     */
    var refreshPending = false
    /**
     * Set when a fetch starts and cleared in both its error and success paths, so at most one list
     * request runs at a time.
     */
    private var loadingInProgress = false

    /**
     * A channel with default capacity makes send suspend until the screen collects the effect, and
     * receiveAsFlow hands each effect to one collector.
     */
    private val effectChannel = Channel<C2CListEffect>()
    val effects: Flow<C2CListEffect> = effectChannel.receiveAsFlow()

    /**
     * While true, an empty response shows the no-data row and new results replace the shown list
     * instead of being appended.
     */
    internal var firstPage = true
    /**
     * Starts at 1 and goes up by one after each non-empty response.
     */
    var page = 1
    var cursor = ""

    init {
        viewModelScope.launch {
            // onBackpressureLatest keeps only the newest event, and collectLatest cancels a
            // handler still running when the next event arrives.
            otcManager.tradeEvents.onBackpressureLatest().asFlow()
                .catch {
                    // An error is only logged, and it ends this subscription.
                    Timber.d(it.message)
                }
                .collectLatest {
                    clearData()
                }
        }
        viewModelScope.launch {
            otcManager.orderEvents.onBackpressureLatest().asFlow()
                .catch {
                    Timber.d(it.message)
                }
                .collectLatest {
                    if (adFilter?.isFollowed == true) {
                        clearData()
                    }
                }
        }
    }

    override fun defaultUiState(): UiState {
        return UiState()
    }

    /**
     * 获取广告报价
     */
    fun requestAd(detail: AdvertisementDetail) {
        // The dialog is hidden in both the error path and the success path below.
        showLoadingDialog()
        viewModelScope.launch {
            newTradeSystemRepository.getOrderStats(detail.id, traceId)
                .asFlow()
                .catch { e ->
                    hideLoadingDialog()
                    // Error 605 carries extra info; its trace id is sent with the next request
                    if (e is ApiException && "605" == e.errorCode && null != e.extend) {
                        // The elvis return re-checks extend, because the property is read again
                        // after the null test.
                        val extend = e.extend ?: return@catch
                        traceId = extend.traceId
                        effectChannel.send(C2CListEffect.HttpExpand(Pair(extend, detail)))
                    } else {
                        // Prefers the API's own message, then the exception message, then an empty
                        // string.
                        val errorMsg = (if (e is ApiException) e.errorMsg else e.message) ?: ""
                        effectChannel.send(C2CListEffect.AdQuest(errorMsg))
                    }
                }
                .collectLatest {
                    hideLoadingDialog()
                    effectChannel.send(C2CListEffect.QuoteSuccess(detail))
                }
        }
    }

    fun fetchC2CAdList(showLoading: Boolean) {
        // A call made while a fetch is running is dropped, not queued.
        if (loadingInProgress) {
            return
        }
        loadingInProgress = true
        if (showLoading) {
            showLoadingDialog()
        }
        mutableState.update {
            it.copy(loadingAnim = true)
        }
        viewModelScope.launch {
            newTradeSystemRepository.placeAdvancedOrder(
                page, cursor,
                adFilter?.tradeType.toString(), adFilter?.quoteAssetId ?: "",
                adFilter?.amount, adFilter?.isFollowed,
                adFilter?.isMerchant, adFilter?.isOnline,
                adFilter?.isThumbsUp, adFilter?.isTraded,
                adFilter?.payMethod, adFilter?.merchantTag,
                adFilter?.tradable
            )
                .asFlow()
                .catch {
                    // Any failure replaces the whole state with a single no-data row and discards
                    // the items already shown.
                    loadingInProgress = false
                    if (showLoading) {
                        hideLoadingDialog()
                    }
                    mutableState.update {
                        UiState(
                            hasMoreData = false,
                            showData = arrayListOf(C2CListItem.NoData(true)),
                            loadingAnim = false,
                            stopFresh = true
                        )
                    }
                }
                .collectLatest { bean ->
                    if (showLoading) {
                        hideLoadingDialog()
                    }
                    loadingInProgress = false
                    mutableState.update {
                        it.copy(loadingAnim = false)
                    }
                    // An empty first page shows the no-data row and leaves page unchanged.
                    if (bean.list.isNullOrEmpty() && firstPage) {
                        mutableState.update {
                            it.copy(hasMoreData = false, showData = arrayListOf(C2CListItem.NoData(false)))
                        }
                        return@collectLatest
                    }

                    val list = bean.list ?: emptyList()
                    val count = bean.count
                    page++
                    var oldList = mutableState.value.showData
                    // On the first page the new items replace the old ones instead of being
                    // appended.
                    if (firstPage) {
                        oldList = null
                    }
                    var newList: List<C2CListItem> = list.map {
                        C2CListItem.ShowData(it)
                    }
                    if (null != oldList) {
                        newList = oldList + newList
                    }
                    // For example, with count 25, 20 rows already shown and 10 more loaded, the
                    // list reaches 30, which is at least 25. The last row's bottom line is then
                    // hidden and hasMoreData becomes false.
                    if (newList.size >= count) {
                        val lastItem: C2CListItem.ShowData? =
                            newList.lastOrNull() as C2CListItem.ShowData?
                        lastItem?.advertisementDetail?.bottomLineInVisible = true
                    }
                    mutableState.update {
                        it.copy(hasMoreData = newList.size < count, showData = newList)
                    }
                }

        }
    }

    /**
     * Set by the list screen once every item the server counts is shown; stops load-more.
     */
    var noMoreData = false

    /**
     * Each call fetches the next page without the loading dialog.
     */
    fun loadMore() {
        if (!noMoreData) {
            fetchC2CAdList(false)
        }
    }

    /**
     * Resets only page. Cursor and firstPage keep their current values.
     */
    fun refresh() {
        refreshPending = true
        page = 1
        fetchC2CAdList(false)
    }

    /**
     * Runs on trade and order events. It restarts paging from page 1 and reloads only once
     * refreshPending is set.
     */
    private fun clearData() {
        page = 1
        if (refreshPending) {
            fetchC2CAdList(false)
        }
    }

    /**
     * A null field means the value has not been set yet.
     */
    data class UiState(
        val hasMoreData: Boolean? = null,
        val showData: List<C2CListItem>? = null,
        val loadingAnim: Boolean? = null,
        val stopFresh: Boolean? = null,
    )
}
