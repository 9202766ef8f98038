/*
 * Keeps the currency choice in sync with a flow of codes while the owner is at least in
 * minActiveState. Each emission stores the code (null becomes empty), refreshes the summary and
 * label, and rebuilds the popup entries.
 */
package com.obvator.poloniex.main.strategy

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.wallet.bean.PopCurrencyBean
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private fun StrategyTradeBotFragment.collectCurrency(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<String?>,
) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(state = minActiveState) {
            flow.collectLatest {
                currency = it.orEmpty()
                updateAssetSummary()
                binding.tvCurrency.setText(it)
                items.clear()
                // The first entry mirrors sortField, so it may repeat BTC or USDT; each entry is
                // selected only when it equals currency.
                items.add(PopCurrencyBean(sortField, currency == sortField, true))
                items.add(PopCurrencyBean("BTC", currency == "BTC", true))
                items.add(PopCurrencyBean("USDT", currency == "USDT", true))
                items.add(PopCurrencyBean(requireContext().getString(R.string.more), false, false))
                // This is skipped when no popup exists.
                currencyPopWindow?.notifyAdapterChanged()
            }
        }
    }
}
