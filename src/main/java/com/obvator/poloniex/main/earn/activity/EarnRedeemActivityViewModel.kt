/*
 * Loads redeem orders for an earn product page by page and keeps them in state newest-first by
 * createTime. Unlike the interest screen it has one source, listSpotEarnRedeemOrder, filtered by
 * the selected currency and product type from state; interestType is kept in UiState but the fetch
 * never reads it. sortListResult orders a fresh page, and appendLoadMoreList folds a further page
 * into the shown list, dropping repeated ids.
 */
package com.obvator.poloniex.main.earn.activity

import android.app.Application
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.spotearn.EarnInterestType
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductType
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnRedeemOrder
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager
import kotlinx.coroutines.flow.Flow

class EarnRedeemActivityViewModel(
    application: Application,
    spotEarnManager: SpotEarnManager
) : ISpotEarnActivityViewModel<SpotEarnRedeemOrder, EarnRedeemActivityViewModel.UiState>(
    application, spotEarnManager
) {

    override fun defaultUiState(): UiState {
        return UiState()
    }

    override fun sortListResult(result: Result<List<SpotEarnRedeemOrder>>): Result<List<SpotEarnRedeemOrder>> {
        // Non-success results are returned untouched.
        return if (result is Result.Success) {
            Result.Success(result.value.sortedByDescending { it.createTime })
        } else result
    }

    override fun appendLoadMoreList(result: Result<List<SpotEarnRedeemOrder>>): Result<List<SpotEarnRedeemOrder>> {
        return if (result is Result.Success) {
            val currentList = state.value.displayList ?: emptyList()
            val newList = result.value
            // Because the page comes before the shown list, distinctBy keeps the page's copy of a
            // repeated id; e.g. shown [r1 t9] plus page [r1 t9, r2 t7] gives [r1, r2] with r1
            // taken from the page.
            val mergedList = (newList + currentList).distinctBy { it.id }
            // Re-sorting after the merge keeps the newest-first order that fromId relies on, even
            // when a page overlaps the list or arrives out of order.
            val sortedList = mergedList.sortedByDescending { it.createTime }
            Result.Success(sortedList)
        } else result
    }

    override suspend fun fetchSpotEarnSubscribeOrder(fromId: String?): Flow<Result<List<SpotEarnRedeemOrder>>> {
        return spotEarnManager.listSpotEarnRedeemOrder(
            state.value.selectedCurrencyCode,
            state.value.productType,
            fromId
        )
    }

    /**
     * Mirrors the interest UiState with redeem orders as items; the defaults give a null list, no
     * filters, not loading and no further pages.
     */
    data class UiState(
        override val displayList: List<SpotEarnRedeemOrder>? = null,
        override val productType: SpotEarnProductType? = null,
        override val interestType: EarnInterestType = EarnInterestType.INTEREST,
        override val selectedCurrencyCode: String? = null,
        override val isLoading: Boolean = false,
        override val canLoadMore: Boolean = false
    ) : IUiState<SpotEarnRedeemOrder>(
        displayList,
        selectedCurrencyCode,
        productType,
        interestType,
        isLoading,
        canLoadMore
    ) {

        // Once sorted, the last item is the oldest by createTime and gives the id. It is null
        // for a null or empty list.
        override val fromId: String?
            get() = displayList?.lastOrNull()?.id

        override fun update(
            selectedCurrencyCode: String?,
            productType: SpotEarnProductType?,
            interestType: EarnInterestType,
            isLoading: Boolean,
            displayList: List<SpotEarnRedeemOrder>?,
            canLoadMore: Boolean
        ): IUiState<SpotEarnRedeemOrder> {
            // Returns a new copy with all six fields swapped, leaving the old state as it was.
            return copy(
                displayList = displayList,
                productType = productType,
                interestType = interestType,
                selectedCurrencyCode = selectedCurrencyCode,
                isLoading = isLoading,
                canLoadMore = canLoadMore
            )
        }
    }
}
