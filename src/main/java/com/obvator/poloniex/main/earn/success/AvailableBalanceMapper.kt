/*
 * Fills the balance field of an earn success-screen state from a spot account overview; the two
 * classes run the same lookup, one for the redemption state and one for the subscribe state. Each
 * is a function object that takes a state and returns a copy with only the balance replaced.
 */
package com.obvator.poloniex.main.earn.success

import com.velrivex.poloniex.domain.model.SpotAccountOverview

internal class AvailableBalanceMapper(
    private val overview: SpotAccountOverview,
    private val currency: String?,
) : (EarnRedemptionSuccessViewModel.UiState) -> EarnRedemptionSuccessViewModel.UiState {

    override fun invoke(state: EarnRedemptionSuccessViewModel.UiState): EarnRedemptionSuccessViewModel.UiState {
        // Takes the first asset whose currency equals the stored one; a null currency, no match or
        // a null available value all give a null balance.
        val balance = overview.assets
            .find { it.currency == currency }
            ?.available
            ?.toBigDecimal()

        return state.copy(balance = balance)
    }
}

internal class AvailableBalanceMapper2(
    private val overview: SpotAccountOverview,
    private val currency: String?,
) : (EarnSubscribeSuccessViewModel.UiState) -> EarnSubscribeSuccessViewModel.UiState {

    override fun invoke(state: EarnSubscribeSuccessViewModel.UiState): EarnSubscribeSuccessViewModel.UiState {
        // Same lookup and null rules as the redemption mapper.
        val balance = overview.assets
            .find { it.currency == currency }
            ?.available
            ?.toBigDecimal()

        return state.copy(balance = balance)
    }
}
