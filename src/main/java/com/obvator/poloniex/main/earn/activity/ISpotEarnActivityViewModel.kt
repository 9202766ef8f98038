/*
 * Holds the state of a paged list of spot earn records and keeps it up to date: the list shown,
 * the currency, product and interest filters, and the loading and paging flags. A refresh starts
 * when the model is built and again after every filter change, and loads the first page through
 * the subclass's fetch and sort. loadMore fetches the next page from the state's fromId and has
 * the subclass merge it into the list. Failures are pushed into a channel that the UI reads once
 * per error.
 */
package com.obvator.poloniex.main.earn.activity

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.spotearn.EarnInterestType
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductType
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * S is the item type and T the concrete state; the unchecked casts hold only if T's update returns
 * a T.
 */
abstract class ISpotEarnActivityViewModel<S, T : ISpotEarnActivityViewModel.IUiState<S>>(
    application: Application,
    val spotEarnManager: SpotEarnManager
) : BaseViewModel<T>(application) {
    /**
     * The default channel has no buffer, so send suspends until the flow below is collected.
     */
    private val _toastError = Channel<Pair<Int, String?>>()
    val toastError = _toastError.receiveAsFlow()

    init {
        refresh()
    }

    fun loadMore() {
        // A last page with fewer than 100 items clears canLoadMore, so no further request is made.
        if (!state.value.canLoadMore) {
            return
        }
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // With collectLatest, a new emission cancels any block still handling the one
                // before it.
                fetchSpotEarnSubscribeOrder(state.value.fromId).map {
                    appendLoadMoreList(it)
                }.collectLatest {
                    // For example, 100 items shown and a merged list of 200 give 100, so more may
                    // follow; a merged list of 150 gives 50 and ends paging.
                    it.onSuccess { list ->
                        // A page holds 100 items; a full new page means more may follow
                        val canLoadMore = (list.size - (state.value.displayList?.size ?: 0) == 100)
                        mutableState.update { state ->
                            @Suppress("UNCHECKED_CAST")
                            state.update(
                                displayList = list,
                                canLoadMore = canLoadMore
                            ) as T
                        }
                    }.onFailure { code, message ->
                        sendToastError(code, message)
                    }
                }
            }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // isLoading is raised before the fetch and cleared at every emission, whether it
                // succeeded or failed.
                mutableState.update {
                    @Suppress("UNCHECKED_CAST")
                    it.update(
                        isLoading = true
                    ) as T
                }
                // Passing no fromId requests the first page, which then replaces the shown list.
                fetchSpotEarnSubscribeOrder().map {
                    sortListResult(it)
                }.collectLatest {
                    mutableState.update { state ->
                        @Suppress("UNCHECKED_CAST")
                        state.update(
                            isLoading = false
                        ) as T
                    }
                    // Only a first page of exactly 100 items allows loadMore.
                    it.onSuccess { list ->
                        mutableState.update { state ->
                            @Suppress("UNCHECKED_CAST")
                            state.update(
                                displayList = list,
                                canLoadMore = (list.size == 100)
                            ) as T
                        }
                    }.onFailure { code, message ->
                        sendToastError(code, message)
                    }
                }
            }
        }
    }

    /**
     * The filter is stored before the refresh, so the reload runs with the new selection.
     */
    fun selectCurrency(code: String?) {
        mutableState.update {
            @Suppress("UNCHECKED_CAST")
            it.update(selectedCurrencyCode = code) as T
        }
        refresh()
    }

    fun selectInterestType(interestType: EarnInterestType) {
        mutableState.update {
            @Suppress("UNCHECKED_CAST")
            it.update(interestType = interestType) as T
        }
        refresh()
    }

    fun selectProductType(productType: SpotEarnProductType?) {
        mutableState.update {
            @Suppress("UNCHECKED_CAST")
            it.update(productType = productType) as T
        }
        refresh()
    }

    /**
     * Sending in a coroutine keeps callers from blocking while no one reads the channel.
     */
    fun sendToastError(code: Int, message: String?) {
        viewModelScope.launch {
            _toastError.send(Pair(code, message))
        }
    }

    /**
     * fromId is null for the first page; loadMore passes the state's cursor.
     */
    abstract suspend fun fetchSpotEarnSubscribeOrder(fromId: String? = null):
            Flow<Result<List<S>>>

    abstract fun sortListResult(result: Result<List<S>>): Result<List<S>>

    /**
     * The result is treated as the whole list, old items included, and it replaces displayList.
     */
    abstract fun appendLoadMoreList(result: Result<List<S>>): Result<List<S>>

    abstract class IUiState<S>(
        open val displayList: List<S>?,
        open val selectedCurrencyCode: String?,
        open val productType: SpotEarnProductType?,
        open val interestType: EarnInterestType = EarnInterestType.INTEREST,
        open val isLoading: Boolean,
        open val canLoadMore: Boolean
    ) {
        // This is the cursor for the next page, read by loadMore.
        abstract val fromId: String?

        abstract fun update(
            selectedCurrencyCode: String? = this.selectedCurrencyCode,
            productType: SpotEarnProductType? = this.productType,
            interestType: EarnInterestType = this.interestType,
            isLoading: Boolean = this.isLoading,
            displayList: List<S>? = this.displayList,
            canLoadMore: Boolean = this.canLoadMore
        ): IUiState<S>
    }
}
