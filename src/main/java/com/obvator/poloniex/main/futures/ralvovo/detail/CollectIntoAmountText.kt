/*
 * Writes each amount from the flow into the amount text, collecting only while the owner is at
 * least in the given state.
 */
package com.obvator.poloniex.main.futures.ralvovo.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.velrivex.design.utils.MoneyFormatter
import kotlinx.coroutines.flow.Flow
import java.math.BigDecimal

internal fun CTOrderDetailFragment.collectIntoAmountText(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<BigDecimal>
) {
    // The currency is read on each emission and falls back to USDT while order is null; equal
    // bounds request exactly four decimals.
    owner.collectOnLifecycle(state, flow) { amount ->
        binding.amountText.text = MoneyFormatter.format(
            context = binding.root.context,
            amount = amount,
            currency = order?.settleCurrency ?: "USDT",
            currencyType = MoneyFormatter.CurrencyType.CRYPTO,
            moneyFormat = MoneyFormatter.MoneyFormat.SYMBOL,
            minDecimals = 4,
            maxDecimals = 4
        )
    }
}
