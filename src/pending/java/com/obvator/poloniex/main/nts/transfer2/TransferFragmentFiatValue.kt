/*
 * Formats a fiat amount in the currency stored in shared preferences, with its symbol, and puts it
 * into the approximate-value text.
 */
package com.obvator.poloniex.main.nts.transfer2

import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.Money
import com.obvator.poloniex.R
import com.obvator.poloniex.extensions.getCurrency

internal fun TransferFragment.showFiatValue(money: Money) {
    // requireContext throws if the fragment is not attached, so call this only while attached.
    binding.tvFiat.text = getString(
        R.string.approx_fiat_value_format,
        MoneyFormatter.format(
            requireContext(),
            money.amount,
            sharedPreferences.getCurrency(),
            MoneyFormatter.CurrencyType.FIAT,
            MoneyFormatter.MoneyFormat.SYMBOL,
            true,
            compact = false
        )
    )
}
