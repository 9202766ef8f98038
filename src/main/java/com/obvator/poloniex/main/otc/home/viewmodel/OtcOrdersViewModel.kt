package com.obvator.poloniex.main.otc.home.viewmodel

import android.app.Application
import android.content.SharedPreferences
import com.belbetor.common.BaseViewModel
import com.obvator.poloniex.main.otc.home.bean.OtcOrderListItem
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.otc.OtcManager
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * The OTC order list: one page of [PAGE_SIZE] orders per request, filtered by side, state and
 * amount.
 */
class OtcOrdersViewModel @Inject constructor(
    application: Application,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val publicMarketsManager: PublicMarketsManager,
    private val sharedPreferences: SharedPreferences,
    private val otcManager: OtcManager,
) : BaseViewModel<OtcOrdersViewModel.UiState>(application) {

    /**
     * stopFresh turns non-null when a request fails, so the page ends its refresh.
     */
    data class UiState(
        val showData: List<OtcOrderListItem>? = null,
        val haveMoreData: Boolean? = null,
        val stopFresh: Boolean? = null,
    )

    /** True while a pull-to-refresh reloads from the first page; false while the next page loads. */
    var isRefreshing = false

    /** -1 for both sides, 1 buy, 2 sell. */
    var tradeType = -1

    var amount: String? = null

    /** -1 for every state, else the order status listed. */
    var orderStates = -1

    private var page = 1
    private val orders = ArrayList<OtcOrderListItem>()
    private val disposables = CompositeDisposable()

    override fun defaultUiState(): UiState = UiState()

    /**
     * Loads the first page when refreshing, else the next one; [showLoading] shows the loading
     * dialog while the request runs.
     */
    fun loadData(showLoading: Boolean) {
        if (isRefreshing) page = 1
        val requestPage = page
        val query = HashMap<String, String>()
        query["page"] = requestPage.toString()
        query["pageSize"] = PAGE_SIZE.toString()
        if (tradeType != -1) query["tradeType"] = tradeType.toString()
        if (orderStates != -1) query["orderStatus"] = orderStates.toString()
        amount?.takeIf { it.isNotEmpty() }?.let { query["amount"] = it }
        disposables.add(newTradeSystemRepository.submitPreferences(query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { if (showLoading) showLoadingDialog() }
            .doFinally { if (showLoading) hideLoadingDialog() }
            .subscribe({ list ->
                if (requestPage == 1) orders.clear()
                orders.addAll(list.map { OtcOrderListItem.ShowData(it) })
                page = requestPage + 1
                mutableState.update {
                    it.copy(
                        showData = if (orders.isEmpty()) listOf(OtcOrderListItem.NoData(true)) else orders.toList(),
                        haveMoreData = list.size >= PAGE_SIZE,
                    )
                }
            }, { error ->
                Timber.d(error)
                mutableState.update { it.copy(stopFresh = true) }
            }))
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
