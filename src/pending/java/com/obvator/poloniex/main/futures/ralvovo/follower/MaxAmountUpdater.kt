/*
 * Reads the latest view-model state each time it is invoked and writes the capped amount into the
 * amount field.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import com.velrivex.poloniex.domain.utils.FormatUtils
import java.math.BigDecimal

// Fills the amount with the smaller of the available balance and the maximum principal.
private class MaxAmountUpdater(
    private val fragment: FuturesCTFollowerConfigFragment
) : () -> Unit {

    override fun invoke() {
        val binding = fragment.binding
        val vm = fragment.viewModel
        val uiState = vm.state.value
        // A missing balance, like missing bind parameters below, is treated as zero.
        val balance = uiState.balance?.balance
            ?.let {
                BigDecimal(
                    it
                )
            }
            ?: BigDecimal.ZERO
        val uiState2 = vm.state.value
        val maxPrincipal = uiState2.bindParams?.maxPrincipal ?: BigDecimal.ZERO
        // Compared as doubles, and a tie keeps the balance: balance 50 with max 80 gives 50, while
        // balance 120 with max 80 gives 80.
        val maxAmount = if (balance.toDouble() > maxPrincipal.toDouble()) maxPrincipal else balance
        binding.amountText.setText(FormatUtils.formatFixedDecimals(maxAmount.toDouble(), 8, 2))
    }
}
