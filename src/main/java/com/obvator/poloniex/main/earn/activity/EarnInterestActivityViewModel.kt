/*
 * Loads interest records for an earn product page by page, choosing the coupon-interest or
 * plain-interest listing by the current UI state, and keeps the shown list newest-first by
 * createTime. sortListResult orders a fresh page, while appendLoadMoreList folds a further page
 * into the list already held in state. UiState holds the filters the fetch reads, and its fromId
 * names the oldest shown item, matching the fromId cursor that fetchSpotEarnSubscribeOrder takes.
 */
package com.obvator.poloniex.main.earn.activity

import android.app.Application
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.spotearn.EarnInterestType
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnInterest
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductType
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager
import kotlinx.coroutines.flow.Flow

class EarnInterestActivityViewModel(
    application: Application,
    spotEarnManager: SpotEarnManager
) : ISpotEarnActivityViewModel<SpotEarnInterest, EarnInterestActivityViewModel.UiState>(
    application, spotEarnManager
) {

    override fun defaultUiState(): UiState {
        return UiState()
    }

    override fun sortListResult(result: Result<List<SpotEarnInterest>>): Result<List<SpotEarnInterest>> {
        // Only a success is reordered; an error or any other result passes through unchanged.
        return if (result is Result.Success) {
            Result.Success(result.value.sortedByDescending { it.createTime })
        } else result
    }

    override fun appendLoadMoreList(result: Result<List<SpotEarnInterest>>): Result<List<SpotEarnInterest>> {
        return if (result is Result.Success) {
            // A null list counts as empty, so the first merged result is just the sorted page.
            val currentList = state.value.displayList ?: emptyList()
            val newList = result.value
            // New items go first so distinctBy, which keeps the first of each id, lets a fresh
            // copy replace an older one; e.g. shown [a t5, b t4] plus page [b t4, c t3] merges to
            // [b, c, a] and sorts to [a, b, c].
            val mergedList = (newList + currentList).distinctBy { it.id }
            val sortedList = mergedList.sortedByDescending { it.createTime }
            Result.Success(sortedList)
        } else result
    }

    override suspend fun fetchSpotEarnSubscribeOrder(fromId: String?): Flow<Result<List<SpotEarnInterest>>> {
        // Coupon type reads the coupon listing, and every other type, including the default
        // INTEREST, reads the plain interest listing; both use the same currency and product
        // filters, and either filter may be null.
        return if (state.value.interestType == EarnInterestType.COUPON) {
            spotEarnManager.listSpotEarnCouponInterest(
                state.value.selectedCurrencyCode,
                state.value.productType,
                fromId
            )
        } else {
            spotEarnManager.listSpotEarnInterest(
                state.value.selectedCurrencyCode,
                state.value.productType,
                fromId
            )
        }
    }

    /**
     * Each value is kept as its own override and also handed up to IUiState, so both views of the
     * state hold the same values.
     */
    data class UiState(
        override val displayList: List<SpotEarnInterest>? = null,
        override val productType: SpotEarnProductType? = null,
        override val interestType: EarnInterestType = EarnInterestType.INTEREST,
        override val selectedCurrencyCode: String? = null,
        override val isLoading: Boolean = false,
        override val canLoadMore: Boolean = false
    ) : IUiState<SpotEarnInterest>(
        displayList,
        selectedCurrencyCode,
        productType,
        interestType,
        isLoading,
        canLoadMore
    ) {

        // The list is kept newest-first, so this is the id of the oldest item by createTime.
        // It is null when the list is null or empty.
        override val fromId: String?
            get() = displayList?.lastOrNull()?.id

        override fun update(
            selectedCurrencyCode: String?,
            productType: SpotEarnProductType?,
            interestType: EarnInterestType,
            isLoading: Boolean,
            displayList: List<SpotEarnInterest>?,
            canLoadMore: Boolean
        ): IUiState<SpotEarnInterest> {
            // Replaces all six fields at once; fromId is a getter, so it follows the new list
            // without being stored.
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
