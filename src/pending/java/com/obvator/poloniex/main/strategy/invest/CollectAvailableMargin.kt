/*
 * Writes each balance's available margin into the invest screen's margin text view, after rounding
 * it down to the settle-currency precision and formatting it.
 */
package com.obvator.poloniex.main.strategy.invest

import com.velrivex.poloniex.domain.model.KuMexBalance
import com.velrivex.poloniex.domain.utils.extensions.formatDecimalDown
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectAvailableMargin(flow: Flow<KuMexBalance>,
                                   fragment: StrategyInvestFragment) {
    flow.collectLatest { balance ->
        val state = fragment.viewModel.state.value
        // Without kuMexInfo the balance is skipped and the text keeps its previous value.
        state.kuMexInfo?.let {
        fragment.binding.tvAvailableMargin.text =
            it.getBaseCurrencyFormatter(balance.availMgn?.formatDecimalDown(it.precisionBySettleCurrency))
        }
    }
}
