/*
 * Keeps the fiat estimate under the price field in step with the quote-to-fiat rate: each new
 * distinct rate redraws the ticker info and, when the typed price is positive, rewrites inputFiat
 * as price times rate.
 */
package com.obvator.poloniex.main.ticketreminder.spot

import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.main.ticketreminder.viewmodel.SpotPriceRemindViewModel
import java.math.BigDecimal
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

internal suspend fun SpotPriceReminderFragment.observePriceHint() {
    val viewModel = viewModel as SpotPriceRemindViewModel
    // Null rates are dropped and repeats skipped, and collectLatest cancels an unfinished run when
    // a newer rate arrives.
    viewModel.state.mapNotNull { it.quoteCurrencyToFiatRate }.distinctUntilChanged().collectLatest {
        viewModel.state.value.ticker?.let {
            showTicketInfo(it)
        }

        if (binding.price.englishSafeDouble() > 0) {
            val value = binding.price.text.toString()
            // The conversion happens only when the pair's first flag is true; for example, a price
            // of "2.5" at rate 4 becomes 10.0, formatted for quoteCurrency.
            viewModel.state.value.quoteCurrencyToFiatRate?.let { pair ->
                if (pair.first && value.isNotEmpty()) {
                    binding.inputFiat.text = FormatUtils.formatApproxCurrency(
                        viewModel.quoteCurrency,
                        BigDecimal(value).multiply(pair.second).toDouble()
                    )
                }
            }
        }
    }
}
