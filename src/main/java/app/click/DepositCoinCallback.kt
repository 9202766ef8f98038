/*
 * Turns a raw value from one of a deposit coin list's sub-lists into a call on that adapter's
 * listeners. With source 0, a history string is matched back to a coin, and with any other source
 * a NewCurrency is forwarded as is.
 */
package app.click

import com.velrivex.poloniex.domain.model.NewCurrency
import com.obvator.poloniex.main.deposit.adapter.DepositCoinsListAdapter

/**
 * Implements (Any?) -> Unit, so it can be passed wherever a plain one-argument lambda is expected.
 */
class DepositCoinCallback(private val adapterValue: DepositCoinsListAdapter, private val source: Int) : ((Any?) -> Unit) {
    override fun invoke(model: Any?) {
        when (source) {
            0 -> (model as String).apply {
                // The first coin item whose currency code equals the string wins. If none matches,
                // historyItemClickListener is not called.
                adapterValue.coinItems.firstOrNull {
                    it.currency.currency == this
                }?.currency?.let {
                    adapterValue.historyItemClickListener.invoke(it)
                }
            }
            else -> (model as NewCurrency).let {
                adapterValue.popularItemClickListener.invoke(it)
            }
        }
    }
}
