/*
 * Supplies the subscribe-order parts of a shared spot-earn list view model. Orders are fetched
 * from SpotEarnManager using the currency and product type in the current state, and loaded pages
 * are merged into the shown list. Results are sorted newest first by createTime. UiState holds the
 * list, the filters and the loading flags, and its fromId gives the cursor for the next fetch.
 */
package com.obvator.poloniex.main.earn.activity

import android.app.Application

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.spotearn.EarnInterestType
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductType
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnSubscribeOrder
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager

import kotlinx.coroutines.flow.Flow

class EarnSubscribeActivityViewModel(
    application: Application,
    spotEarnManager: SpotEarnManager,
): ISpotEarnActivityViewModel<SpotEarnSubscribeOrder, EarnSubscribeActivityViewModel.UiState>(
    application = application,
    spotEarnManager = spotEarnManager,
) {
    override fun appendLoadMoreList(result: Result<List<SpotEarnSubscribeOrder>>): Result<List<SpotEarnSubscribeOrder>> {
        // A failure is returned unchanged, and the displayed list is not merged in.
        return when (result) {
            is Result.Success -> {
                // New items come before existing ones, so distinctBy keeps the new copy of a
                // duplicate id. For example, displayed [A,B] plus page [B',C] gives [B',C,A,B],
                // which deduplicates to [B',C,A] before sorting.
                val new = result.value + (state.value.displayList ?: emptyList())
                val newList = new.distinctBy { it.id }.sortedByDescending { it.createTime }
                Result.Success(newList)
            }

            is Result.Failure -> result
        }
    }

    /**
     * The filters are read from state when this is called, so the state must be updated before
     * fetching. fromId is passed as the orderId cursor.
     */
    override suspend fun fetchSpotEarnSubscribeOrder(fromId: String?): Flow<Result<List<SpotEarnSubscribeOrder>>> {
        return spotEarnManager.listSpotEarnSubscribeOrder(
            currencyCode = state.value.selectedCurrencyCode,
            productType = state.value.productType,
            orderId = fromId
        )
    }

    override fun sortListResult(result: Result<List<SpotEarnSubscribeOrder>>): Result<List<SpotEarnSubscribeOrder>> {
        return when (result) {
            is Result.Success -> {
                val newList = result.value.sortedByDescending { it.createTime }
                Result.Success(newList)
            }

            is Result.Failure -> {
                result
            }
        }
    }

    data class UiState(
        override val displayList: List<SpotEarnSubscribeOrder>? = null,
        override val productType: SpotEarnProductType? = null,
        override val interestType: EarnInterestType = EarnInterestType.INTEREST,
        override val selectedCurrencyCode: String? = null,
        override val isLoading: Boolean = false,
        override val canLoadMore: Boolean = false,
    ): IUiState<SpotEarnSubscribeOrder>(
        displayList = displayList,
        productType = productType,
        selectedCurrencyCode = selectedCurrencyCode,
        interestType = interestType,
        isLoading = isLoading,
        canLoadMore = canLoadMore
    ) {
        /**
         * The list is kept newest first, so this is the oldest loaded order's id. It is null when
         * the list is null or empty.
         */
        override val fromId: String?
            get() = displayList?.lastOrNull()?.id

        override fun update(
            selectedCurrencyCode: String?,
            productType: SpotEarnProductType?,
            interestType: EarnInterestType,
            isLoading: Boolean,
            displayList: List<SpotEarnSubscribeOrder>?,
            canLoadMore: Boolean
        ): IUiState<SpotEarnSubscribeOrder> {
            // copy keeps the concrete UiState type behind the IUiState return.
            return this.copy(
                displayList = displayList,
                productType = productType,
                interestType = interestType,
                selectedCurrencyCode = selectedCurrencyCode,
                isLoading = isLoading,
                canLoadMore = canLoadMore
            )
        }
    }

    /**
     * The starting state has no list or filters, INTEREST as the interest type, no loading and no
     * further pages.
     */
    override fun defaultUiState(): UiState {
        return UiState()
    }
}
