/*
 * Keeps the fiat estimate beside the price input current. Each new, distinct fiat rate in the view
 * model's state redraws the ticker info and then recomputes the entered price times that rate.
 */
package com.obvator.poloniex.main.ticketreminder.future

import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.main.ticketreminder.viewmodel.FuturePriceRemindViewModel
import java.math.BigDecimal
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

internal suspend fun observeFiatEstimate(fragment: FuturePriceReminderFragment) {
    // collectLatest cancels an unfinished pass when a newer rate arrives, and distinctUntilChanged
    // skips any rate pair equal to the previous one.
    fragment.viewModel.state.mapNotNull { s: FuturePriceRemindViewModel.UiState -> s.quoteCurrencyToFiatRate }.distinctUntilChanged().collectLatest {
        fragment.viewModel.state.value.ticker?.let { ticker ->
            fragment.showTicketInfo(ticker)
        }
        with(fragment.binding) {
            if (price.length() > 0) {
                val priceText: String = price.text.toString()
                // The pair is read again from the current state value rather than taken from the
                // emitted one, and its first flag decides whether any conversion is shown.
                val pair: Pair<Boolean, BigDecimal>? = fragment.viewModel.state.value.quoteCurrencyToFiatRate
                if (pair != null) {
                    if (pair.first) {
                        // Text that is not a number gives null and leaves inputFiat unchanged; for
                        // example, a price of 2.5 at rate 4 shows the formatted approximation of
                        // 10.0.
                        priceText.toBigDecimalOrNull()?.let { amount ->
                            inputFiat.text = FormatUtils.formatApproxCurrency(
                                fragment.viewModel.quoteCurrency, amount.multiply(pair.second).toDouble()
                            )
                        }
                    }
                }
            }
        }
    }
}
