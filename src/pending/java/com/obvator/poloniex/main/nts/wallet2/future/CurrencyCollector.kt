/*
 * Writes a non-null currency's code and full name into the fragment's two text views, while a null
 * currency leaves both views unchanged.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import com.velrivex.poloniex.domain.model.NewCurrency
import kotlinx.coroutines.CoroutineScope

class CurrencyCollector(
    private val scope: CoroutineScope,
    private val fragment: WalletFutureFragment
)
{
    suspend operator fun invoke(currency: NewCurrency?) {
        currency?.let { currency ->
            fragment.binding.tvCurrency.setText(currency.currency)
            fragment.binding.tvCurrencyName.setText(currency.fullName)
        }
    }
}
