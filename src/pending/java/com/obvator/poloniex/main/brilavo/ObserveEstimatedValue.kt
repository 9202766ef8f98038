/*
 * Shows the estimated asset value, prefixed with "≈$", for each non-null userAssets state;
 * collectLatest drops an unfinished update when a newer value arrives.
 */
package com.obvator.poloniex.main.brilavo

import com.velrivex.design.utils.MoneyFormatter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull

internal suspend fun BrilavoAssetsFragment.observeEstimatedValue() {
    viewModel.state
        .mapNotNull { it.userAssets }
        .collectLatest { userAmount ->
            binding.estimatedValue.text = "≈$ ${
                MoneyFormatter.format(
                    requireContext(),
                    if (userAmount.isEmpty()) null else userAmount.toBigDecimal(),
                    2,
                    2,
                    true,
                    false,
                )
            }"
        }
}
